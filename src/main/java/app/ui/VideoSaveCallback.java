/*
 * Reports the outcome of a video save with a short toast, an error message on failure and a saved
 * message on success. Only onFinish dismisses the progress dialog; neither outcome handler does.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class VideoSaveCallback extends AsyncTaskCallback {
	public final ReelComposerPreview host;
	public final LoadingDialog progressDialog;

	public VideoSaveCallback(ReelComposerPreview host, LoadingDialog progressDialog) {
		this.host = host;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void onError(Exception e) {
		Toast.makeText(this.host.activity, R.string.error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Object nil) {
		Void unit = (Void) nil;
		Toast.makeText(this.host.activity, R.string.video_saved, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onFinish() {
		this.progressDialog.dismiss();
	}
}
