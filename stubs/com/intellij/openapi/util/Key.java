// Stand-in of the host IDE's Key: attaches one value to each holder, kept while the holder lives.
package com.intellij.openapi.util;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class Key<T> {
  private final Map<UserDataHolder, T> myValues = Collections.synchronizedMap(new WeakHashMap<>());

  private Key() {
  }

  public static <T> Key<T> create(String name) {
    return new Key<>();
  }

  public T get(UserDataHolder holder) {
    return holder == null ? null : myValues.get(holder);
  }

  public void set(UserDataHolder holder, T value) {
    myValues.put(holder, value);
  }
}
