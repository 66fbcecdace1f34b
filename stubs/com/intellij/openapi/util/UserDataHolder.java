// Stand-in of the host IDE's user-data holder: whatever a Key can attach a value to.
package com.intellij.openapi.util;

public interface UserDataHolder {
}
