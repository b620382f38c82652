package app.ui;

import android.content.DialogInterface;
import com.dalnera.reels.fragment.ReelViewerFragment;

// Tells the story viewer that one of its share sheets closed.
public final class CloseDismissListener implements DialogInterface.OnDismissListener {
    public final ReelViewerFragment fragment;

    public CloseDismissListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fragment.onDialogDismissed();
    }
}
