/*
 * Contract a language implements so test run configurations can resolve tests. It lists test
 * elements in a file and resolves a location path plus configuration name to scope elements. It
 * also reports index and symbol readiness and collects suite and test names.
 * getTopTestScopeElement chains the synchronous lookup into getFirstByDefaultRule, so callers that
 * need a single element get the one with the lowest sort index.
 */
package com.jetbrains.cidr.execution.testing;

import com.intellij.execution.Location;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CidrTestLanguageSupport extends CidrTestRunConfigurationLanguageSupport {
  @NotNull
  Collection<? extends CidrTestScopeElement> getElementsInFile(@NotNull PsiFile file);

  boolean isIndexing(@NotNull Project project);

  boolean areSymbolsLoaded(@NotNull Project project);

  @NotNull
  Collection<CidrTestScopeElement> findTestScopeElementsSync(@NotNull @NonNls String locationPath,
                                                             @NotNull @NonNls String configName,
                                                             @Nullable @NonNls String metainfo,
                                                             @NotNull Project project,
                                                             @NotNull GlobalSearchScope scope,
                                                             @NotNull Function<CidrTestScopeElementImpl, CidrTestScopeElementImpl.AbstractPropertiesGenerator> generator);

  /**
   * The implementation decides how to run the supplied computation; CidrTestNoIndexSupport simply
   * calls compute on the current thread.
   */
  @NotNull
  List<Location> getLocationSafe(@NotNull Project project, @NotNull Computable<List<Location>> findLocationsInScope);

  @NotNull
  ModificationTracker getLocationCacheModificationTracker(@NotNull Project project);

  boolean hasTestElement(@NotNull Project project, @Nullable @NonNls String testPath, @Nullable @NonNls String targetName);

  @NotNull
  Set<String> collectAllSuiteNames(@NotNull Project project, @Nullable Condition<String> whereCondition);

  @NotNull
  Set<String> collectTestsInSuite(@NotNull Project project, @Nullable @NonNls String suitePath);

  /**
   * Implementations without a symbol index override this to false, as CidrTestNoIndexSupport does.
   */
  default boolean usesTestIndexForNavigation() {
    return true;
  }

  @Nullable
  default CidrTestScopeElement getTopTestScopeElement(@NotNull @NonNls String locationPath,
                                                      @NotNull @NonNls String configName,
                                                      @Nullable @NonNls String metainfo,
                                                      @NotNull Project project,
                                                      @NotNull GlobalSearchScope scope,
                                                      @NotNull Function<CidrTestScopeElementImpl, CidrTestScopeElementImpl.AbstractPropertiesGenerator> generator) {
    // Returns null when the lookup yields no elements.
    return getFirstByDefaultRule(
      findTestScopeElementsSync(locationPath, configName, metainfo, project, scope, generator));
  }

  static @Nullable CidrTestScopeElement getFirstByDefaultRule(Collection<CidrTestScopeElement> elements) {
    // The empty check is required because get on the empty Optional that min returns for an empty
    // stream would throw NoSuchElementException.
    if (elements.isEmpty()) return null;
    // Picks the smallest getSortIndex. For sort indices 5, 2 and 7, the element with 2 is
    // returned. With ties, the one met first in the collection's iteration order wins.
    return elements.stream().min(Comparator.comparingLong(CidrTestScopeElement::getSortIndex)).get();
  }
}
