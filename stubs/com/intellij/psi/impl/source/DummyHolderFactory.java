// Stand-in of the host IDE's DummyHolderFactory: makes a new holder each call.
package com.intellij.psi.impl.source;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;

public final class DummyHolderFactory {
  private DummyHolderFactory() {
  }

  public static DummyHolder createHolder(PsiManager manager, PsiElement context) {
    return new DummyHolder();
  }
}
