package app.ui;

// A tooltip that can be shown and asked whether it is showing.
public interface TooltipHandle {
    void show();

    boolean isShowing();

    void dismiss(boolean animate);
}
