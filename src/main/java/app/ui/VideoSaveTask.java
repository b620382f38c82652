/*
 * Callbacks for saving a composed video. At start a progress dialog shows the processing message,
 * and a toast reports either success or error. On finish the media draft's export task, listener
 * and dialog are cleared and the progress dialog is dismissed.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class VideoSaveTask extends AsyncTaskCallback {
    @Override
    public final void onStart() {
        super.onStart();
        // The progress dialog's message is set after super.onStart runs and before the dialog is
        // shown.
        this.progressDialog.setMessage(this.owner.activity.getString(R.string.processing));
        this.progressDialog.show();
    }

    @Override
    public final void onSuccess(Object response) {
        ReelComposerPreviewController.showToast(owner, R.string.video_saved);
    }

    @Override
    public final void onError(Exception exc) {
        ReelComposerPreviewController.showToast(owner, R.string.error);
    }

    @Override
    public final void onFinish() {
        owner.mediaDraft.exportTask = null;
        owner.mediaDraft.exportListener = null;
        owner.mediaDraft.setExportDialog(null);
        progressDialog.dismiss();
    }

    public VideoSaveTask(ReelComposerPreviewController reelComposerPreviewController, LoadingDialog loadingDialog) {
        owner = reelComposerPreviewController;
        progressDialog = loadingDialog;
    }

    public final ReelComposerPreviewController owner;
    public final LoadingDialog progressDialog;

}
