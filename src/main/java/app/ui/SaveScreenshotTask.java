/*
 * Saves a captured bitmap of the backup codes screen through the fragment's saveScreenshot and
 * reports the outcome with a toast. A true result also records in preferences that a screenshot
 * was taken.
 */
package app.ui;

import android.graphics.Bitmap;

import info.greensoft.igplus.R;

public final class SaveScreenshotTask extends AsyncTaskBase {

	public Bitmap bitmap;
	public final BackupCodesFragment host;

	public SaveScreenshotTask(BackupCodesFragment host, Bitmap bitmap) {
		super();
		this.host = host;
		this.bitmap = bitmap;
	}

	@Override
	public final void onError(Exception error) {
		ToastHelper.show(R.string.backup_codes_take_screenshot_failed_toast);
	}
	@Override
	public final void onSuccess(Object value) {
		// Unboxing needs call to have returned a non-null Boolean.
		boolean result = (Boolean) value;
		if (result) {
			ToastHelper.show(R.string.backup_codes_screenshot_taken_toast);
			PrefsHolder.INSTANCE.setScreenshotTaken(true);
		} else {
		ToastHelper.show(R.string.backup_codes_take_screenshot_failed_toast);
		}
	}
	@Override
	public final Object call() {
		return BackupCodesFragment.saveScreenshot(host, bitmap);
	}
	@Override
	public final void onFinish() {
	  // Clears the fragment's capturing flag and restores the action bar. The bitmap is recycled
	  // last, so it must not be used after onFinish.
	  super.onFinish();
	  host.isCapturing = false;
	  ActionBarHelper.resetToDefault(ActionBarHelper.from(host.getActivity()));
	  bitmap.recycle();
	}
}
