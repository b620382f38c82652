package app.ui;

import android.content.DialogInterface;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Tells the story viewer that the suggested highlights sheet opened, as SuggestedHighlightsDismissListener tells it that it closed.
public final class SuggestedHighlightsListener implements DialogInterface.OnShowListener {
    public final ReelViewerFragment fragment;

    public SuggestedHighlightsListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.fragment.onDialogShown();
    }
}
