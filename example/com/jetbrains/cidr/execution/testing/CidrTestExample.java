package com.jetbrains.cidr.execution.testing;

import com.intellij.execution.configurations.ConfigurationTypeBase;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

/**
 * The start: does the host IDE's part for the plug-in code and prints what comes back.
 * <pre>
 * detect MAX_FILES MAX_CHARS FILE...          guess the test framework of source files
 * lookup PREFIX LOCATION METAINFO [CONFIG]    build a test from run metadata, with no index
 * </pre>
 */
public final class CidrTestExample {
  /** A test framework's detector, as its plug-in hands it in. */
  record Detector(ConfigurationTypeBase getTestConfigurationType, String getTestHeaderName, Collection<String> getTestMacros)
    implements CidrTestFrameworkDetector {
  }

  static void registerDetectors() {
    CidrTestFrameworkDetector.EP_NAME.registerExtension(
      new Detector(new ConfigurationTypeBase("Google Test"), "gtest/gtest\\.h", List.of("TEST", "TEST_F")));
    CidrTestFrameworkDetector.EP_NAME.registerExtension(
      new Detector(new ConfigurationTypeBase("Catch"), "catch\\.hpp", List.of("TEST_CASE")));
  }

  public static void main(String[] args) {
    if (args.length >= 3 && args[0].equals("detect")) {
      registerDetectors();
      List<File> files = Arrays.stream(args, 3, args.length).map(File::new).toList();
      ConfigurationTypeBase type = CidrTestFrameworkDetector.fastFilterTestSource(
        files, Integer.parseInt(args[1]), Integer.parseInt(args[2]), file -> {
          System.out.println("test file: " + file.getPath());
          return false;
        });
      System.out.println("framework: " + (type == null ? "none" : type.getDisplayName()));
    }
    else if (args.length >= 4 && args[0].equals("lookup")) {
      CidrTestNoIndexSupport support = new CidrTestNoIndexSupport(args[1], ":");
      Project project = new Project() {
      };
      GlobalSearchScope scope = GlobalSearchScope.projectScope(project);
      // The example needs no run configuration properties.
      Function<CidrTestScopeElementImpl, CidrTestScopeElementImpl.AbstractPropertiesGenerator> generator = element -> null;
      CidrTestScopeElement element = args.length > 4
                                     ? support.getTopTestScopeElement(args[2], args[4], args[3], project, scope, generator)
                                     : support.createTestScopeElementsSync(args[2], null, args[3], project, scope, generator);
      if (element == null) {
        System.out.println("none");
        return;
      }
      PsiElement anchor = element.getElement();
      System.out.println("test path: " + element.getTestPath());
      System.out.println("configuration: " + element.getConfigName());
      System.out.println("target: " + CidrTestRunConfigurationProducer.TEST_TARGET_NAME_KEY.get(anchor));
      System.out.println("available: " + support.isAvailable((PsiFile)anchor));
    }
    else {
      System.err.println("usage: detect MAX_FILES MAX_CHARS FILE... | lookup PREFIX LOCATION METAINFO [CONFIG]");
      System.exit(2);
    }
  }
}
