// Stand-in for React Native's permission interface (the maker's library, not served): only the member its callers use.
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
