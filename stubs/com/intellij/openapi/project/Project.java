// Stand-in of the host IDE's project: a type only.
package com.intellij.openapi.project;

public interface Project {
}
