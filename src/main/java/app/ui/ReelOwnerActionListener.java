package app.ui;

import android.content.DialogInterface;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Tells the story viewer that the close friends dialog it opened on a reel's owner has closed.
public final class ReelOwnerActionListener implements DialogInterface.OnDismissListener {
    public final ReelViewerFragment fragment;

    public ReelOwnerActionListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fragment.onDialogDismissed();
    }
}
