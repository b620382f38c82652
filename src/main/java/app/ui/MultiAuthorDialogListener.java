package app.ui;

import android.content.DialogInterface;

import com.dalnera.reels.fragment.ReelViewerFragment;

// While a multi-author story's contributors dialog shows, the story viewer's playback holds.
public final class MultiAuthorDialogListener implements DialogInterface.OnShowListener {
    public final ReelViewerFragment fragment;

    public MultiAuthorDialogListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        ReelViewerFragment.pausePlayback(this.fragment, "dialog");
    }
}
