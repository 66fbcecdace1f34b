package com.jetbrains.cidr.execution.testing;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A test found for a run: its path, the configuration that runs it, and the PSI element that
 * anchors it. The lowest sort index is preferred.
 */
public interface CidrTestScopeElement {
  @NotNull
  String getTestPath();

  @NotNull
  String getConfigName();

  @Nullable
  PsiElement getElement();

  long getSortIndex();
}
