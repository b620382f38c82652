package app.ui;

import android.widget.PopupWindow;

import com.dalnera.reels.fragment.ReelViewerFragment;

// When the multi-author story's view count tip closes, the story viewer plays on.
public final class NuxDismissListener implements PopupWindow.OnDismissListener {
    public final ReelViewerFragment fragment;

    public NuxDismissListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        ReelViewerFragment.resumePlaybackIfVisible(this.fragment);
    }
}
