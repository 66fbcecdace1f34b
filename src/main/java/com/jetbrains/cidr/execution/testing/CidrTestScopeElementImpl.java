/*
 * Holds one found test: its path, the name of the configuration that runs it, a sort index, a
 * supplier for the PSI element that anchors it, and a properties generator made once during
 * construction. getElement asks the supplier again on each call and keeps nothing, so the anchor
 * it gives may differ from call to call or be null. The factory for virtual test paths always uses
 * sort index 0.
 */
package com.jetbrains.cidr.execution.testing;

import com.intellij.psi.PsiElement;

import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CidrTestScopeElementImpl implements CidrTestScopeElement {
  @NotNull
  @NonNls
  private final String myTestPath;
  @NotNull
  @NonNls
  private final String myConfigName;
  /**
   * Not stored after a call, and it may give null, as the tests' () -> null suppliers do.
   */
  @NotNull
  private final Supplier<? extends PsiElement> myAnchor;
  private final long mySortIndex;
  /**
   * Null when the generator function returns null, as the generators in the tests and the example
   * do.
   */
  @Nullable
  private final AbstractPropertiesGenerator myPropertiesGenerator;

  public CidrTestScopeElementImpl(@NotNull @NonNls String testPath,
                                  @NotNull @NonNls String configName,
                                  @NotNull Supplier<? extends PsiElement> anchor,
                                  long sortIndex,
                                  @NotNull Function<CidrTestScopeElementImpl, AbstractPropertiesGenerator> generator) {
    myTestPath = testPath;
    myConfigName = configName;
    myAnchor = anchor;
    mySortIndex = sortIndex;
    // The generator gets this object before the constructor returns. Keeping this assignment last
    // means the other fields are already set when it runs, but the fields of any subclass are
    // still unset.
    myPropertiesGenerator = generator.apply(this);
  }

  /**
   * A test path with no place in a file, such as one built from run metadata, gets sort index 0.
   */
  public static @NotNull CidrTestScopeElementImpl createTestScopeElementForVirtualTestPath(@NotNull @NonNls String locationPath,
                                                                                          @NotNull @NonNls String configName,
                                                                                          @NotNull Supplier<? extends PsiElement> anchor,
                                                                                          @NotNull Function<CidrTestScopeElementImpl, AbstractPropertiesGenerator> generator) {
    // With index 0, this element is picked before any element with a positive index under the
    // lowest-index-first rule; for example, 0 wins over 1.
    return new CidrTestScopeElementImpl(locationPath, configName, anchor, 0, generator);
  }

  @Override
  public @NotNull String getTestPath() {
    return myTestPath;
  }

  @Override
  public @NotNull String getConfigName() {
    return myConfigName;
  }

  @Override
  public @Nullable PsiElement getElement() {
    return myAnchor.get();
  }

  @Override
  public long getSortIndex() {
    return mySortIndex;
  }

  /**
   * Whatever the constructor's generator returned, and that may be null.
   */
  public @Nullable AbstractPropertiesGenerator getPropertiesGenerator() {
    return myPropertiesGenerator;
  }

  /**
   * Makes the run configuration's properties for an element.
   */
  public abstract static class AbstractPropertiesGenerator {
  }
}
