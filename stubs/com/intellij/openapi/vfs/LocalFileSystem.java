// Stand-in of the host IDE's local file system: finds the files that exist on disk.
package com.intellij.openapi.vfs;

import java.io.File;

public final class LocalFileSystem {
  private static final LocalFileSystem INSTANCE = new LocalFileSystem();

  private LocalFileSystem() {
  }

  public static LocalFileSystem getInstance() {
    return INSTANCE;
  }

  public VirtualFile findFileByIoFile(File file) {
    return file.exists() ? new VirtualFile(file) : null;
  }
}
