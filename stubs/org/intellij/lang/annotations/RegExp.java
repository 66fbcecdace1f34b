// Stand-in of the host IDE's @RegExp annotation: a marker only.
package org.intellij.lang.annotations;

public @interface RegExp {
}
