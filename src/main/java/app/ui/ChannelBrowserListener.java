package app.ui;

import android.view.MotionEvent;

/** The owner of a SlidingSheet: where the sheet rests, how high it is, whether a touch may drag it, and its moves. */
public interface ChannelBrowserListener {
    float getCollapsedOffset(SlidingSheet slidingSheet);

    float getExpandedOffset(SlidingSheet slidingSheet);

    float getSheetTargetOffset(SlidingSheet slidingSheet);

    float getSheetHeight(SlidingSheet slidingSheet);

    float getTransitionScale(SlidingSheet slidingSheet, int index);

    boolean shouldInterceptTouch(SlidingSheet slidingSheet, MotionEvent motionEvent);

    boolean canDragSheet(SlidingSheet slidingSheet, float x, float y, float dy);

    void onSheetOffsetChanged(SlidingSheet slidingSheet, float offset, float delta);

    void onSheetProgress(SlidingSheet slidingSheet, float progress);

    void onSheetSettled(SlidingSheet slidingSheet, float offset);

    void onDragStart(SlidingSheet slidingSheet);
}
