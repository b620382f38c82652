package app.ui;

// Posted when the album editor enters or leaves its add-and-arrange mode.
public final class DragModeEvent implements Event {
    public final boolean enabled;

    public DragModeEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
