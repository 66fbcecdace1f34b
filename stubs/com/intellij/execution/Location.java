// Stand-in of the host IDE's test location type: a type only.
package com.intellij.execution;

public interface Location {
}
