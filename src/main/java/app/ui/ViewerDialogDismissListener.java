package app.ui;

import android.content.DialogInterface;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Tells the story viewer that a dialog it showed is gone, so playback may resume.
public final class ViewerDialogDismissListener implements DialogInterface.OnDismissListener {
    public final ReelViewerFragment fragment;

    public ViewerDialogDismissListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fragment.onDialogDismissed();
    }
}
