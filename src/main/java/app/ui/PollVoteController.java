package app.ui;

import android.os.Handler;
import android.os.Looper;

// A poll sticker's vote on a story item: once voted, the results stay on screen a moment before the overlay hides.
public final class PollVoteController {
    private static final long RESULTS_SHOWN_MS = 1500L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public boolean voted;

    public final void onVoted(UserSession userSession, Runnable hideOverlayTask) {
        this.voted = true;
        this.handler.postDelayed(hideOverlayTask, RESULTS_SHOWN_MS);
    }
}
