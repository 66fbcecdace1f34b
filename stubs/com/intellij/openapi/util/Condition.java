// Stand-in of the host IDE's Condition: a type only.
package com.intellij.openapi.util;

public interface Condition<T> {
}
