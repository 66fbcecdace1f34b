// Stand-in of the host IDE's PSI element: a type that carries user data.
package com.intellij.psi;

import com.intellij.openapi.util.UserDataHolder;

public interface PsiElement extends UserDataHolder {
}
