// Stand-in of the host IDE's ModificationTracker: only the tracker that never changes.
package com.intellij.openapi.util;

public interface ModificationTracker {
  ModificationTracker NEVER_CHANGED = new ModificationTracker() {
  };
}
