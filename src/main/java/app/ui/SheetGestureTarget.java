package app.ui;

// The content of a gallery sheet that the sheet's gestures drive.
public interface SheetGestureTarget {
    boolean canScroll();

    void onPreCapture();

    void setExpanded(boolean expanded);
}
