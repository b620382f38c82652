// Stand-in for React Native's permission result listener (the maker's library, not served).
package com.facebook.react.modules.core;

public interface PermissionListener {
    /** Whether the result was handled, so the listener can be dropped. */
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
