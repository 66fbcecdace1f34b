// Stand-in of the host IDE's ContainerUtil: only map.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public final class ContainerUtil {
  private ContainerUtil() {
  }

  /**
   * Takes java.util.function.Function here, while the platform's ContainerUtil.map takes
   * com.intellij.util.Function.
   */
  public static <T, V> List<V> map(Collection<? extends T> collection, Function<? super T, ? extends V> mapping) {
    List<V> result = new ArrayList<>(collection.size());
    for (T t : collection) {
      result.add(mapping.apply(t));
    }
    return result;
  }
}
