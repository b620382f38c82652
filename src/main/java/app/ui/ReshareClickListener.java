package app.ui;

import android.view.View;

// The reshare button of the owner's reel item shares the item to Facebook through the viewer.
public final class ReshareClickListener implements View.OnClickListener {
    public final ReelInteractionListener callback;
    public final ReelGroup group;
    public final ReelItem item;

    public ReshareClickListener(ReelInteractionListener callback, ReelGroup group, ReelItem item) {
        this.callback = callback;
        this.group = group;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.callback.onShareToFacebookClicked(this.group, this.item);
    }
}
