// Stand-in of the host IDE's PSI manager: a type that the holder factory is handed.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public final class PsiManager {
  private PsiManager() {
  }

  public static PsiManager getInstance(Project project) {
    return new PsiManager();
  }
}
