/*
 * Tests CidrTestNoIndexSupport, which builds a test scope element from a test path, a
 * configuration name and key=value run metadata. All tests share one support with prefix "gtest"
 * and separator ":", and a generator that returns null. The cases cover the target read from the
 * metadata, the configuration name falling back to the target, lookups that match only the same
 * prefix, and picking the lowest sort index.
 */
package com.jetbrains.cidr.execution.testing;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.DummyHolder;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CidrTestNoIndexSupportTest {
  private final CidrTestNoIndexSupport support = new CidrTestNoIndexSupport("gtest", ":");
  private final Project project = new Project() {
  };
  private final GlobalSearchScope scope = GlobalSearchScope.projectScope(project);
  private final Function<CidrTestScopeElementImpl, CidrTestScopeElementImpl.AbstractPropertiesGenerator> generator = element -> null;

  @Test
  void buildsTheTestFromRunMetadata() {
    // Arguments are path, configuration name, then metadata; the target entry ends up on the
    // anchor under TEST_TARGET_NAME_KEY, and findTestObject gives back this same element from that
    // anchor.
    CidrTestScopeElement element =
      support.getTopTestScopeElement("Math.Adds", "all_tests", "kind=gtest;target=unit_tests", project, scope, generator);
    assertEquals("Math.Adds", element.getTestPath());
    assertEquals("all_tests", element.getConfigName());
    PsiFile anchor = (PsiFile)element.getElement();
    assertEquals("unit_tests", CidrTestRunConfigurationProducer.TEST_TARGET_NAME_KEY.get(anchor));
    assertTrue(support.isAvailable(anchor));
    assertSame(element, support.findTestObject(anchor));
  }

  @Test
  void metadataWithoutTargetGivesNothing() {
    // A bare "target" entry with no '=' counts as no target, and null metadata gives none either;
    // in both cases the result is empty.
    assertTrue(support.findTestScopeElementsSync("Math.Adds", "cfg", "kind=gtest;target", project, scope, generator).isEmpty());
    assertTrue(support.findTestScopeElementsSync("Math.Adds", "cfg", null, project, scope, generator).isEmpty());
  }

  @Test
  void missingConfigurationFallsBackToTarget() {
    // With a null configuration name, the element takes the target, unit_tests, as its
    // configuration.
    CidrTestScopeElement element = support.createTestScopeElementsSync("Math.Adds", null, "target=unit_tests", project, scope, generator);
    assertEquals("unit_tests", element.getConfigName());
  }

  @Test
  void onlyTheSamePrefixFindsTheElement() {
    // The anchor comes from the "gtest" support, so the "catch" support finds no cached element
    // under its own prefix and reports the file as not available.
    PsiFile anchor = (PsiFile)support.createTestScopeElementsSync("Math.Adds", null, "target=t", project, scope, generator).getElement();
    CidrTestNoIndexSupport other = new CidrTestNoIndexSupport("catch", ":");
    assertNull(CidrTestNoIndexSupport.findCachedTestObject(anchor, "catch"));
    assertFalse(other.isAvailable(anchor));
    // A new holder with nothing cached is not available, yet a null file counts as available for
    // any support.
    assertFalse(support.isAvailable(new DummyHolder()));
    assertTrue(other.isAvailable(null));
  }

  @Test
  void firstByDefaultRulePicksLowestSortIndexFirstOnTie() {
    // Sort indexes are 2, 1 and 1: early beats late by index and beats tie because it comes first
    // in the list; an empty list gives null.
    CidrTestScopeElement late = new CidrTestScopeElementImpl("a", "c", () -> null, 2, generator);
    CidrTestScopeElement early = new CidrTestScopeElementImpl("b", "c", () -> null, 1, generator);
    CidrTestScopeElement tie = new CidrTestScopeElementImpl("c", "c", () -> null, 1, generator);
    assertSame(early, CidrTestLanguageSupport.getFirstByDefaultRule(List.of(late, early, tie)));
    assertNull(CidrTestLanguageSupport.getFirstByDefaultRule(List.of()));
  }
}
