// Stand-in of the host IDE's virtual file: a file on the local disk.
package com.intellij.openapi.vfs;

import java.io.File;

public final class VirtualFile {
  final File myFile;

  VirtualFile(File file) {
    myFile = file;
  }
}
