/*
 * Handles the edit-video button of the import dialog. When no pending video exists, or its file is
 * missing, it cancels through the host listener, and a missing file also shows an error toast.
 * Otherwise it logs an edit_video event, stores a snapshot of the editor state on the item and
 * hands the item to onVideoSelected.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

import java.io.File;

public final class EditVideoClickListener implements View.OnClickListener {
    public final VideoImportDialog dialog;

    public EditVideoClickListener(VideoImportDialog videoImportDialog) {
        this.dialog = videoImportDialog;
    }

    @Override
    public final void onClick(View view) {
        int traceId = PerfTracer.enter(this, -1526429241);
        MediaItem pendingVideo = MediaPickerState.getPendingVideo(this.dialog.host);
        if (pendingVideo == null) {
            this.dialog.host.listener.onCancel();
        } else if (pendingVideo.video == null || !new File(pendingVideo.video.path).exists()) {
            ToastHelper.showToast(R.string.video_import_error);
            this.dialog.host.listener.onCancel();
        } else {
            CreationAnalytics.getInstance().logEvent("edit_video");
            // The host's context must be an EditorHost, or this cast throws ClassCastException.
            pendingVideo.editState = ((EditorHost) this.dialog.host.getContext()).getEditorState().snapshot();
            this.dialog.host.listener.onVideoSelected(pendingVideo);
        }
        PerfTracer.exit(this, -1306252121, traceId);
    }
}
