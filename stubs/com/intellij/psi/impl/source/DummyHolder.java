// Stand-in of the host IDE's DummyHolder: a throwaway PSI file with no text.
package com.intellij.psi.impl.source;

import com.intellij.psi.PsiFile;

public class DummyHolder implements PsiFile {
}
