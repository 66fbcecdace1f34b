/*
 * Test language support for setups without a symbol index. Nothing is searched; instead one scope
 * element is built from the location path and the target named in the metainfo. That element is
 * stored, together with this instance's protocol prefix, on a fresh DummyHolder. findTestObject
 * and isAvailable later read that stored pair back, so a holder is recognised only by support
 * objects that use the same prefix. The index queries return empty sets, the readiness checks
 * report ready, and hasTestElement accepts any suite or test.
 */
package com.jetbrains.cidr.execution.testing;

import com.intellij.execution.Location;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.DummyHolder;
import com.intellij.psi.impl.source.DummyHolderFactory;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CidrTestNoIndexSupport implements CidrTestLanguageSupport {
  /**
   * Stores the prefix alongside the element so findCachedTestObject can reject holders created by
   * support for a different protocol.
   */
  private static final Key<Pair<String, CidrTestScopeElement>> TEST_SCOPE_ELEMENT_KEY = Key.create("TEST_SCOPE_ELEMENT_KEY");

  @NotNull
  @NonNls
  private final String myProtocolPrefix;
  @NotNull
  @NonNls
  private final String myPatternSeparatorInCommandLine;

  /**
   * Both values are kept unchanged and returned as is by getProtocolPrefix and
   * getPatternSeparatorInCommandLine.
   */
  public CidrTestNoIndexSupport(@NotNull @NonNls String protocolPrefix, @NotNull @NonNls String patternSeparatorInCommandLine) {
    myProtocolPrefix = protocolPrefix;
    myPatternSeparatorInCommandLine = patternSeparatorInCommandLine;
  }

  @Override
  public @NotNull Collection<? extends CidrTestScopeElement> getElementsInFile(@NotNull PsiFile file) {
    // Without an index no tests are discovered inside files; elements exist only when built from a
    // path.
    return Collections.emptySet();
  }

  @Override
  public boolean usesTestIndexForNavigation() {
    return false;
  }

  @Override
  public boolean isIndexing(@NotNull Project project) {
    return false;
  }

  @Override
  public boolean areSymbolsLoaded(@NotNull Project project) {
    return true;
  }

  @Override
  public @NotNull Collection<CidrTestScopeElement> findTestScopeElementsSync(@NotNull @NonNls String locationPath,
                                                                             @NotNull @NonNls String configName,
                                                                             @Nullable @NonNls String metainfo,
                                                                             @NotNull Project project,
                                                                             @NotNull GlobalSearchScope scope,
                                                                             @NotNull Function<CidrTestScopeElementImpl, CidrTestScopeElementImpl.AbstractPropertiesGenerator> generator) {
    // The result is therefore either empty or exactly one element.
    CidrTestScopeElement scopeElement = createTestScopeElementsSync(locationPath, configName, metainfo, project, scope, generator);
    return scopeElement == null ? Collections.emptyList() : Collections.singleton(scopeElement);
  }

  /**
   * Unlike findTestScopeElementsSync, configName may be null here; it then falls back to the
   * target name.
   */
  public @Nullable CidrTestScopeElement createTestScopeElementsSync(@NotNull @NonNls String locationPath,
                                                                   @Nullable @NonNls String configName,
                                                                   @Nullable @NonNls String metainfo,
                                                                   @NotNull Project project,
                                                                   @NotNull GlobalSearchScope scope,
                                                                   @NotNull Function<CidrTestScopeElementImpl, CidrTestScopeElementImpl.AbstractPropertiesGenerator> generator) {
    // Without a "target" entry in the parsed metainfo no element is built, so
    // findTestScopeElementsSync returns an empty list.
    String target = CidrMetaParam.parse(metainfo).get("target");
    if (target == null) {
      return null;
    }

    // For example, metainfo with target "unit_tests" and a null configName gives configName
    // "unit_tests".
    if (configName == null) {
      configName = target;
    }

    // Each call makes a new holder without context. The element gets it through the supplier, so
    // the holder acts as the element's PSI anchor.
    DummyHolder holder = DummyHolderFactory.createHolder(PsiManager.getInstance(project), null);
    CidrTestScopeElement element = CidrTestScopeElementImpl.createTestScopeElementForVirtualTestPath(locationPath, configName, () -> holder, generator);
    // Written after the element exists, so later findTestObject and isAvailable calls on this
    // holder find it. The target name is stored on the same holder for the run configuration
    // producer's key.
    TEST_SCOPE_ELEMENT_KEY.set(holder, Pair.create(myProtocolPrefix, element));
    CidrTestRunConfigurationProducer.TEST_TARGET_NAME_KEY.set(holder, target);
    return element;
  }

  public static @Nullable CidrTestScopeElement findCachedTestObject(@Nullable PsiElement element, @NotNull @NonNls String protocolPrefix) {
    // Elements that never went through createTestScopeElementsSync carry no such pair and yield
    // null.
    Pair<String, CidrTestScopeElement> testScopeElement = TEST_SCOPE_ELEMENT_KEY.get(element);
    // For example, a holder created under prefix "a" and queried with prefix "b" returns null.
    return testScopeElement != null && testScopeElement.first.equals(protocolPrefix) ? testScopeElement.second : null;
  }

  @Override
  public @NotNull List<Location> getLocationSafe(@NotNull Project project,
                                                @NotNull Computable<List<Location>> findLocationsInScope) {
    // No indexing can be in progress, so the computation runs directly with no wrapping.
    return findLocationsInScope.compute();
  }

  @Override
  public @NotNull ModificationTracker getLocationCacheModificationTracker(@NotNull Project project) {
    // The tracker never changes, so it never invalidates cached locations.
    return ModificationTracker.NEVER_CHANGED;
  }

  @Override
  public boolean hasTestElement(@NotNull Project project, @Nullable @NonNls String suite, @Nullable @NonNls String test) {
    // With no index to consult, every suite and test is reported present, including null ones.
    return true;
  }

  @Override
  public @NotNull Set<String> collectAllSuiteNames(@NotNull Project project, @Nullable Condition<String> conditionForSuiteName) {
    return Collections.emptySet();
  }

  @Override
  public @NotNull Set<String> collectTestsInSuite(@NotNull Project project, @Nullable @NonNls String suitePath) {
    return Collections.emptySet();
  }

  @Override
  public @NotNull @NonNls String getProtocolPrefix() {
    return myProtocolPrefix;
  }

  @Override
  public @NotNull @NonNls String getPatternSeparatorInCommandLine() {
    return myPatternSeparatorInCommandLine;
  }

  @Override
  public boolean isAvailable(@Nullable PsiFile file) {
    // A null file counts as available. Otherwise only a DummyHolder carrying an element under this
    // prefix qualifies, so an ordinary source file never does.
    return file == null || file instanceof DummyHolder && findTestObject(file) != null;
  }

  @Override
  public @Nullable CidrTestScopeElement findTestObject(@Nullable PsiElement element) {
    return findCachedTestObject(element, myProtocolPrefix);
  }

  @Override
  public @NotNull GlobalSearchScope getProjectSourcesScope(@NotNull Project project) {
    // Uses the whole project scope, with no extra filtering by language.
    return GlobalSearchScope.projectScope(project);
  }
}
