package app.ui;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

// A camera button of a reel's toolbar (at its side or in the reply composer) opens a visual reply to the reel's owner, from the button's place.
public final class ReelReplyCameraClickListener implements View.OnClickListener {
    public final ReelInteractionListener callback;
    public final ReelItem item;

    public ReelReplyCameraClickListener(ReelInteractionListener callback, ReelItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        User owner = this.item.owner != null ? this.item.owner : this.item.user;
        if (owner == null) {
            return;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        this.callback.openVisualReply(owner, null, new RectF(rect));
    }
}
