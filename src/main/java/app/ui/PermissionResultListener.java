package app.ui;

import java.util.Map;

// Receives the states of requested permissions, one PermissionState per permission name.
public interface PermissionResultListener {
    void onPermissionResult(Map map);
}
