// Stand-in of the host IDE's run configuration type: only its display name.
package com.intellij.execution.configurations;

public class ConfigurationTypeBase {
  private final String myDisplayName;

  public ConfigurationTypeBase(String displayName) {
    myDisplayName = displayName;
  }

  public String getDisplayName() {
    return myDisplayName;
  }
}
