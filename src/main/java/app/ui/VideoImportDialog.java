/*
 * Builds a dialog that can't be dismissed with back, then shows it. Once shown, its Edit button
 * gets its click listener.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import info.greensoft.igplus.R;

// The dialog over an imported video (MediaPickerState): Edit takes it on to the video editor (EditVideoClickListener),
// Cancel drops it.
public final class VideoImportDialog {
    public final MediaPickerState host;
    public AlertDialog dialog;

    public VideoImportDialog(MediaPickerState host) {
        this.host = host;
    }

    public void show() {
        this.dialog = new AlertDialog.Builder(this.host.getContext())
                .setMessage(R.string.video_import_title)
                .setPositiveButton(R.string.edit, null)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel reports to the host's listener. The AlertDialog then dismisses
                        // itself as usual.
                        host.listener.onCancel();
                    }
                })
                .setCancelable(false)
                .create();
        this.dialog.show();
        // The listener is attached after show() because the dialog creates its buttons only when
        // shown. Attached here, it replaces the dialog's own handling, so Edit doesn't dismiss the
        // dialog by itself.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new EditVideoClickListener(this));
    }
}
