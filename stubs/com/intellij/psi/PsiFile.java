// Stand-in of the host IDE's PSI file: a type only.
package com.intellij.psi;

public interface PsiFile extends PsiElement {
}
