package app.ui;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

// The camera button in a reel's reply composer opens a visual reply to the reel's owner, from the button's place.
public final class ReelReplyCameraClickListener implements View.OnClickListener {
    public final ReelInteractionListener callback;
    public final ReelItem item;
    public final ReelToolbarHolder holder;

    public ReelReplyCameraClickListener(ReelInteractionListener callback, ReelItem item, ReelToolbarHolder holder) {
        this.callback = callback;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        User owner = this.item.owner != null ? this.item.owner : this.item.user;
        if (owner == null) {
            return;
        }
        Rect rect = new Rect();
        this.holder.cameraButtonContainer.getGlobalVisibleRect(rect);
        this.callback.openVisualReply(owner, null, new RectF(rect));
    }
}
