// Stand-in of the host IDE's @Nullable annotation: a marker only.
package org.jetbrains.annotations;

public @interface Nullable {
}
