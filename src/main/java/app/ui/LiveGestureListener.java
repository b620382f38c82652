package app.ui;

import android.text.style.ClickableSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

// Taps on a live story page: a tap on a name in the header follows its link, any other tap goes to the viewer as a tap on the live overlay.
public final class LiveGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final LiveReelHolder holder;
    private final LinkTouchHelper linkTouchHelper;

    public LiveGestureListener(LiveReelHolder holder, LinkTouchHelper linkTouchHelper) {
        this.holder = holder;
        this.linkTouchHelper = linkTouchHelper;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        TextView names = this.holder.headerHolder.cobroadcasterView;
        int[] location = new int[2];
        names.getLocationOnScreen(location);
        MotionEvent local = MotionEvent.obtain(event);
        local.setLocation(event.getRawX() - location[0], event.getRawY() - location[1]);
        ClickableSpan link = local.getY() >= 0 && local.getY() <= names.getHeight() ? this.linkTouchHelper.findLink(names, local) : null;
        local.recycle();
        if (link != null) {
            link.onClick(names);
        } else if (this.holder.viewerModel != null) {
            this.holder.renderer.onLiveOverlayTapped(this.holder.viewerModel);
        }
        return true;
    }
}
