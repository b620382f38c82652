package app;

import android.content.DialogInterface;
import app.ui.ReelItem;
import com.dalnera.reels.fragment.ReelViewerFragment;

// When the add-to-highlight sheet of a story item closes, the viewer's playback goes on.
public final class AddHighlightDismissListener implements DialogInterface.OnDismissListener {
    public final ReelViewerFragment fragment;
    public final ReelItem item;

    public AddHighlightDismissListener(ReelViewerFragment fragment, ReelItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.fragment.onDialogDismissed();
    }
}
