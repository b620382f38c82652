package app.ui;

// Takes a tap on the story viewer first; true when it handled the tap.
public interface TapHandler {
    boolean handleTap(float x, float y);
}
