// Stand-in of the host IDE's search scope: a type only.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;

public final class GlobalSearchScope {
  private GlobalSearchScope() {
  }

  public static GlobalSearchScope projectScope(Project project) {
    return new GlobalSearchScope();
  }
}
