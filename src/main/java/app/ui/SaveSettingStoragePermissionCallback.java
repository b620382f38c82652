/*
 * Handles the result of a storage-permission request for a media-saving setting. The grant state
 * of WRITE_EXTERNAL_STORAGE becomes the new value of the setting chosen by the host's type:
 * original photos, posted photos or videos. When the saveOriginalPhotos flag is false and the user
 * chose not to be asked again, a dialog points them to the system settings.
 */
package app.ui;

import android.app.Activity;

import info.greensoft.igplus.R;

import java.util.Map;

public final class SaveSettingStoragePermissionCallback implements PermissionResultListener {
    public final Activity activity;
    public final boolean saveOriginalPhotos;
    public final PermissionTarget settingsHost;

    public SaveSettingStoragePermissionCallback(PermissionTarget captureHost, boolean z, Activity activity) {
        this.settingsHost = captureHost;
        this.saveOriginalPhotos = z;
        this.activity = activity;
    }

    @Override
    public final void onPermissionResult(Map map) {
        PermissionState state = (PermissionState) map.get("android.permission.WRITE_EXTERNAL_STORAGE");
        // A missing map entry gives null, which counts as not granted.
        boolean z = state == PermissionState.GRANTED;
        switch (this.settingsHost.type) {
            case ORIGINAL_PHOTO:
                if (z) {
                    SettingsEventLogger.logEvent("save_original_photos_switched_on");
                }
                this.settingsHost.settings.setSaveOriginalPhotos(z);
                break;
            case POSTED_PHOTO:
                this.settingsHost.settings.setSavePostedPhotos(z);
                break;
            case VIDEO:
                MediaSaveSettings.setSaveVideos(this.settingsHost.activity, z);
                break;
            default:
                break;
        }
        if (!this.saveOriginalPhotos && state == PermissionState.DENIED_DONT_ASK_AGAIN) {
            PermissionUtil.showSettingsPermissionDialog(this.activity, R.string.storage_permission_name);
        }
    }
}
