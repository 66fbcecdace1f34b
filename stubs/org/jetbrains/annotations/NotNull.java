// Stand-in of the host IDE's @NotNull annotation: a marker only.
package org.jetbrains.annotations;

public @interface NotNull {
}
