package com.jetbrains.cidr.execution.testing;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What a test run configuration needs from a language: how tests are named on the command line and
 * how a test is found from a PSI element.
 */
public interface CidrTestRunConfigurationLanguageSupport {
  @NotNull
  @NonNls
  String getProtocolPrefix();

  @NotNull
  @NonNls
  String getPatternSeparatorInCommandLine();

  boolean isAvailable(@Nullable PsiFile file);

  @Nullable
  CidrTestScopeElement findTestObject(@Nullable PsiElement element);

  @NotNull
  GlobalSearchScope getProjectSourcesScope(@NotNull Project project);
}
