/*
 * Handles the result of a storage permission request for the backup codes screen. If
 * write-external-storage was granted, it takes the screenshot; otherwise it shows a toast about
 * the permission.
 */
package app.ui;

import info.greensoft.igplus.R;

import java.util.Map;

public final class BackupCodesStoragePermissionCallback implements PermissionResultListener {
	public final BackupCodesFragment host;
	public BackupCodesStoragePermissionCallback(BackupCodesFragment host) {
		this.host = host;
	}
	@Override
	public final void onPermissionResult(Map results) {
		PermissionState permissionState = (PermissionState) results.get("android.permission.WRITE_EXTERNAL_STORAGE");
		// If the map has no entry for the permission, the lookup gives null, which counts as not
		// granted.
		boolean state = permissionState == PermissionState.GRANTED;
		if (state) {
			BackupCodesFragment.takeScreenshot(host);
		} else {
			ToastHelper.show(R.string.backup_codes_take_screenshot_permission);
		}
	}
}
