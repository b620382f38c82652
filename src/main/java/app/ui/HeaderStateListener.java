package app.ui;

import android.view.MotionEvent;

/** The channel browser as the viewer and its guide see it: the playing item changed, a pull asks for a refresh, and scrolls and touches that may move the sheet. */
public interface HeaderStateListener {
    void onCurrentItemChanged(InteractionCallbacks interactionCallbacks, ChannelMediaItem item, ChannelMediaItem previousItem);

    void refreshChannel();

    void onScrollDelta(float dx, float dy);

    boolean onSheetTouchEvent(MotionEvent motionEvent);

    boolean onSheetTouchDown(MotionEvent motionEvent);

    void onAnimationRepeat();
}
