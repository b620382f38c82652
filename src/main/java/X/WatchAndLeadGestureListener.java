package X;

import android.view.MotionEvent;
import android.view.View;

/** What TouchInterceptorController tells the watch-and-lead screen as its video is dragged. */
public interface WatchAndLeadGestureListener {
    /** True while a drag must not start (the screen's content is scrolling). */
    boolean shouldInterceptTouchEvent(View view, MotionEvent motionEvent);

    void onSettled();

    void onDragStart();

    void onDragEnd();

    void onDragCancelled();

    void onDismissed(boolean fade);

    void onExpanded();

    void onCollapsed();
}
