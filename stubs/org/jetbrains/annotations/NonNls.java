// Stand-in of the host IDE's @NonNls annotation: a marker only.
package org.jetbrains.annotations;

public @interface NonNls {
}
