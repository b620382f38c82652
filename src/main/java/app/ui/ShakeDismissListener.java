package app.ui;

import android.content.DialogInterface;

import com.dalnera.reels.fragment.ReelViewerFragment;

import java.util.Set;

// When the shake menu closes: the shake listener may open it again, and the story viewers it paused play on.
public final class ShakeDismissListener implements DialogInterface.OnDismissListener {
    public final RageShakeHandler handler;

    public ShakeDismissListener(RageShakeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RageShakeHandler.dismissListenerOf(this.handler).onDismiss(dialog);
        for (ReelViewerFragment fragment : (Set<ReelViewerFragment>) this.handler.fragments) {
            ReelViewerFragment.resumePlaybackIfVisible(fragment);
        }
    }
}
