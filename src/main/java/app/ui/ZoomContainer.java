package app.ui;

import android.view.View;
import android.view.ViewGroup;

// A view group whose media a pinch can lift out into the zoom overlay and put back in its place.
public interface ZoomContainer {
    void attachViewToParent(View child, int index, ViewGroup.LayoutParams params);

    void detachViewFromParent(View child);

    void requestDisallowInterceptTouchEvent(boolean disallow);

    void setHasTransientState(boolean hasTransientState);

    int indexOfChild(View child);

    void invalidate();
}
