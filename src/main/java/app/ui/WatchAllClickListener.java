/*
 * Passes a watch-all tap on to the stories callbacks, with the tray view, the reel id and the
 * unseen count.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

// The watch-all action of an in-feed story tray: plays the tray's reels through its callbacks.
public final class WatchAllClickListener implements View.OnClickListener {
    private final UserSession userSession;
    private final StoriesCallbacks callbacks;
    private final RecyclerView trayView;
    private final String reelId;
    private final Context context;
    private final TextView actionView;
    /**
     * Fixed at construction, so each tap sends the count as it was then, not as the tray is now.
     */
    private final int unseenCount;

    public WatchAllClickListener(UserSession userSession, StoriesCallbacks callbacks, RecyclerView trayView, String reelId,
                                 Context context, TextView actionView, int unseenCount) {
        this.userSession = userSession;
        this.callbacks = callbacks;
        this.trayView = trayView;
        this.reelId = reelId;
        this.context = context;
        this.actionView = actionView;
        this.unseenCount = unseenCount;
    }

    @Override
    public final void onClick(View view) {
        // Every tap sends the same values captured in the constructor; the clicked view is not
        // passed on.
        this.callbacks.onWatchAllClicked(this.trayView, this.reelId, this.unseenCount);
    }
}
