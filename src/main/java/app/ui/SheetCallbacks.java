package app.ui;

// A part of a sliding sheet that is released with it.
public interface SheetCallbacks {
    void destroy();
}
