// Stand-in of the host IDE's VfsUtilCore: reads a file's text as UTF-8.
package com.intellij.openapi.vfs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class VfsUtilCore {
  private VfsUtilCore() {
  }

  public static String loadText(VirtualFile file) throws IOException {
    return new String(Files.readAllBytes(file.myFile.toPath()), StandardCharsets.UTF_8);
  }
}
