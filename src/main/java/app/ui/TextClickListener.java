package app.ui;

import android.view.View;

// Tapping a reel toolbar's text opens a sponsored or IGTV item's call to action, the viewers of the viewer's own story, or else (the "Send message" bar) the reply composer.
public final class TextClickListener implements View.OnClickListener {
    public final ReelToolbarHolder holder;
    public final boolean ownReel;
    public final ReelInteractionListener callback;
    public final boolean hasCta;
    public final ReelItem item;
    public final ReelGroup group;

    public TextClickListener(ReelToolbarHolder holder, boolean ownReel, ReelInteractionListener callback, boolean hasCta, ReelItem item, ReelGroup group) {
        this.holder = holder;
        this.ownReel = ownReel;
        this.callback = callback;
        this.hasCta = hasCta;
        this.item = item;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        if (this.hasCta) {
            this.callback.onCtaTapped(this.item);
        } else if (this.ownReel) {
            // On the viewer's own story the text is its "seen by" summary: it opens the viewers.
            this.callback.onDashboardTapped();
        } else {
            this.callback.onMessageComposerRequested(this.group, this.item);
        }
    }
}
