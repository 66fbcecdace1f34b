/*
 * Tests CidrTestFrameworkDetector.fastFilterTestSource on files written into a temporary directory
 * for each test. A file counts as a test file only when a framework's header and one of its macros
 * both appear within the character limit. A processor that returns false stops the search with
 * that file's framework, while one that returns true moves on and leads to null. The file limit
 * also counts files that do not exist. The Google Test and Catch detectors from CidrTestExample
 * are registered once for the whole class.
 */
package com.jetbrains.cidr.execution.testing;

import com.intellij.execution.configurations.ConfigurationTypeBase;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class CidrTestFrameworkDetectorTest {
  @TempDir
  Path dir;

  @BeforeAll
  static void registerDetectors() {
    CidrTestExample.registerDetectors();
  }

  private File write(String name, String text) throws IOException {
    return Files.writeString(dir.resolve(name), text).toFile();
  }

  private static String detect(List<File> files, int maxFiles, int maxChars) {
    // The processor always returns false, so this gives the framework name of the first test file
    // found, or null.
    ConfigurationTypeBase type = CidrTestFrameworkDetector.fastFilterTestSource(files, maxFiles, maxChars, file -> false);
    return type == null ? null : type.getDisplayName();
  }

  @Test
  void namesTheFrameworkOfTheFirstTestFile() throws IOException {
    File plain = write("add.cpp", "int add(int a, int b) { return a + b; }\n");
    File test = write("add_test.cpp", "#include \"catch.hpp\"\nTEST_CASE(\"adds\") {}\n");
    List<File> seen = new ArrayList<>();
    // seen.add returns true, so the processor returns false for the first file it gets and the
    // search stops there; seen shows that the plain add.cpp was never passed to it.
    ConfigurationTypeBase type = CidrTestFrameworkDetector.fastFilterTestSource(List.of(plain, test), 10, 1000, file -> !seen.add(file));
    assertEquals("Catch", type.getDisplayName());
    assertEquals(List.of(test), seen);
  }

  @Test
  void needsBothHeaderAndMacro() throws IOException {
    // The first file has only a header and the second has only a macro, so neither counts and both
    // give null.
    assertNull(detect(List.of(write("a.cpp", "#include <gtest/gtest.h>\nint main() {}\n")), 10, 1000));
    assertNull(detect(List.of(write("b.cpp", "#include <vector>\nTEST_CASE(\"x\") {}\n")), 10, 1000));
  }

  @Test
  void processorReturningTrueMovesOnAndGivesNull() throws IOException {
    File first = write("a.cpp", "#include <gtest/gtest.h>\nTEST_F(A, B) {}\n");
    File second = write("b.cpp", "#include <catch.hpp>\nTEST_CASE(\"x\") {}\n");
    List<File> seen = new ArrayList<>();
    // Every processor call returns true, so both files are passed on and no framework is returned.
    assertNull(CidrTestFrameworkDetector.fastFilterTestSource(List.of(first, second), 10, 1000, file -> seen.add(file)));
    assertEquals(List.of(first, second), seen);
  }

  @Test
  void fileLimitCountsEveryFileEvenMissingOnes() throws IOException {
    File test = write("a.cpp", "#include <gtest/gtest.h>\nTEST(A, B) {}\n");
    File plain = write("b.cpp", "int x;\n");
    File missing = dir.resolve("missing.cpp").toFile();
    // Limit 1 ends the search after one file, so the plain b.cpp uses it up; a missing file uses
    // it up too, and only limit 2 reaches a.cpp.
    assertNull(detect(List.of(plain, test), 1, 1000));
    assertNull(detect(List.of(missing, test), 1, 1000));
    assertEquals("Google Test", detect(List.of(missing, test), 2, 1000));
  }

  @Test
  void headerPastCharLimitIsNotSeen() throws IOException {
    // The "// " line is 3 + 100 = 103 characters, plus its newline, so the header starts at offset
    // 104: a 100-character limit cuts it off, while 1000 reads all of it.
    File test = write("a.cpp", "// " + "x".repeat(100) + "\n#include <catch.hpp>\nTEST_CASE(\"x\") {}\n");
    assertNull(detect(List.of(test), 10, 100));
    assertEquals("Catch", detect(List.of(test), 10, 1000));
  }
}
