// Stand-in of the host IDE's extension point: the host registers extensions, the plug-in lists them.
package com.intellij.openapi.extensions;

import java.util.ArrayList;
import java.util.List;

public final class ExtensionPointName<T> {
  private final List<T> myExtensions = new ArrayList<>();

  private ExtensionPointName() {
  }

  public static <T> ExtensionPointName<T> create(String name) {
    return new ExtensionPointName<>();
  }

  public List<T> getExtensionList() {
    return List.copyOf(myExtensions);
  }

  public void registerExtension(T extension) {
    myExtensions.add(extension);
  }
}
