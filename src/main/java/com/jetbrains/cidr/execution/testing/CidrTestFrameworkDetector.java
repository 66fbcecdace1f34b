/*
 * Defines the extension point through which each test framework supplies an include-header
 * pattern, its test macros and its run configuration type. It also provides a static scan that
 * applies every registered detector to source files by plain text search. The scan reads each file
 * through the virtual file system and keeps only a prefix of it. It then tests each detector's
 * header pattern and, if that matches, the detector's macros. The caller's processor decides
 * whether scanning continues or stops with that framework's configuration type.
 */
package com.jetbrains.cidr.execution.testing;

import com.intellij.execution.configurations.ConfigurationTypeBase;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.cidr.execution.CidrBuildConfiguration;
import com.jetbrains.cidr.execution.CidrBuildConfigurationHelper;
import com.jetbrains.cidr.execution.CidrBuildTarget;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.Triple;

import org.intellij.lang.annotations.RegExp;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CidrTestFrameworkDetector {
  ExtensionPointName<CidrTestFrameworkDetector> EP_NAME = ExtensionPointName.create("cidr.testFrameworkDetector");

  @NotNull
  ConfigurationTypeBase getTestConfigurationType();

  /**
   * Treated as a regex fragment: fastFilterTestSource appends a required closing quote or angle
   * bracket, so the pattern must match up to the very end of the header name as written in an
   * include.
   */
  @NotNull
  @RegExp
  String getTestHeaderName();

  @NotNull
  Collection<String> getTestMacros();

  @NotNull
  default Set<String> getTestLibNames() {
    return Collections.emptySet();
  }

  default boolean hasTestConfiguration(@NotNull CidrBuildTarget<?> target,
                                       @NotNull CidrBuildConfigurationHelper<? extends CidrBuildConfiguration, ? extends CidrBuildTarget<?>> helper) {
    return false;
  }

  @Nullable
  static ConfigurationTypeBase fastFilterTestSource(@NotNull Collection<File> sources,
                                                    int maxFilesInSourcesToCheck,
                                                    int maxHeaderFileContextLengthToCheck,
                                                    Processor<? super File> testFileProcessor) {
    LocalFileSystem fs = LocalFileSystem.getInstance();
    // Built once per call so each pattern is compiled once and reused for every file. Order
    // follows the extension list, so an earlier detector is tried first when a file matches
    // several.
    List<Triple<Pattern, Collection<String>, ConfigurationTypeBase>> fwDetection = ContainerUtil.map(
      EP_NAME.getExtensionList(), detector ->
        new Triple<>(Pattern.compile(detector.getTestHeaderName() + "[\">]"), detector.getTestMacros(),
                     detector.getTestConfigurationType()));

    for (File file : sources) {
      // The counter is decremented before the test, so a limit of 2 checks two files and breaks on
      // the third, and a limit of 0 checks none.
      if (--maxFilesInSourcesToCheck < 0) break;

      VirtualFile vf = fs.findFileByIoFile(file);
      if (vf != null) {
        try {
          String fullContext = VfsUtilCore.loadText(vf);
          // Only this prefix is searched, so the header and a macro must both occur within the
          // first maxHeaderFileContextLengthToCheck characters.
          String content = fullContext.substring(0, Math.min(fullContext.length(), maxHeaderFileContextLengthToCheck));
          nextFW: for (Triple<Pattern, Collection<String>, ConfigurationTypeBase> fwd : fwDetection) {
            if (fwd.getFirst().matcher(content).find()) {
              for (String macroName : fwd.getSecond()) {
                if (content.contains(macroName)) {
                  // A true result means keep going: the remaining frameworks are skipped for this
                  // file and the next file is scanned. A false result ends the whole scan and
                  // returns this framework's type.
                  if (testFileProcessor.process(file)) {
                    break nextFW;
                  } else {
                    return fwd.getThird();
                  }
                }
              }
            }
          }
        }
        catch (IOException e) {
          // skip
        }
      }
    }
    // Reached when no file matched, when the file limit ran out, when files were unreadable or
    // missing, or when the processor returned true for every match.
    return null;
  }
}
