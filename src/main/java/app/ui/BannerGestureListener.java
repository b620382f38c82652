/*
 * Turns gestures on the in-app notification banner into actions: a single tap hides the banner and
 * then passes the banner view to the data's click listener, if it has one, and an upward fling
 * hides it. hideBanner receives false for a tap and true for a fling.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// A tap on the in-app notification banner does what the banner offers and sends it away; an upward fling sends it away.
public final class BannerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Context context;
    public final ActiveSessionHolder holder;
    public final BannerData data;

    public BannerGestureListener(Context context, ActiveSessionHolder holder, BannerData data) {
        this.context = context;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Claiming the down event makes the touch listener return true, so the rest of the gesture
        // reaches this detector.
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        // Looked up before the banner is hidden; it is null when the holder has no window layout,
        // and the listener then gets null.
        View banner = this.holder.windowLayout != null ? this.holder.windowLayout.getChildAt(0) : null;
        ActiveSessionHolder.hideBanner(this.holder, false);
        if (this.data.listener instanceof View.OnClickListener) {
            ((View.OnClickListener) this.data.listener).onClick(banner);
        }
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        // Screen y grows downward, so a negative velocity is upward; downward flings return false
        // and leave the banner.
        if (velocityY < 0.0f) {
            ActiveSessionHolder.hideBanner(this.holder, true);
            return true;
        }
        return false;
    }
}
