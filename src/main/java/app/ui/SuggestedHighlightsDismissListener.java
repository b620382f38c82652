/*
 * When the sheet closes, the viewer fragment is told twice in a fixed order: first that its
 * suggested highlights may have changed, then that its dialog is gone.
 */
package app.ui;

import android.content.DialogInterface;
import com.dalnera.reels.fragment.ReelViewerFragment;

// Tells the story viewer that the suggested highlights sheet closed.
public final class SuggestedHighlightsDismissListener implements DialogInterface.OnDismissListener {
    public final ReelViewerFragment fragment;

    public SuggestedHighlightsDismissListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fragment.onSuggestedHighlightsChanged();
        this.fragment.onDialogDismissed();
    }
}
