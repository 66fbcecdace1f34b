package com.jetbrains.cidr.execution.testing;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Run metadata: entries of the form key=value, separated by ';', as in "target=unit_tests;kind=gtest".
 */
public final class CidrMetaParam {
  private CidrMetaParam() {
  }

  /**
   * Null or empty metadata gives an empty map. An entry with no '=' is skipped.
   */
  public static @NotNull Map<String, String> parse(@Nullable String metainfo) {
    Map<String, String> result = new LinkedHashMap<>();
    if (metainfo == null) return result;
    for (String entry : metainfo.split(";")) {
      int eq = entry.indexOf('=');
      if (eq >= 0) {
        result.put(entry.substring(0, eq), entry.substring(eq + 1));
      }
    }
    return result;
  }
}
