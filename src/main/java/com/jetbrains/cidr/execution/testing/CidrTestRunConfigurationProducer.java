package com.jetbrains.cidr.execution.testing;

import com.intellij.openapi.util.Key;

public abstract class CidrTestRunConfigurationProducer {
  /**
   * The build target of a test, read from the PSI element that anchors it.
   */
  public static final Key<String> TEST_TARGET_NAME_KEY = Key.create("TEST_TARGET_NAME_KEY");
}
