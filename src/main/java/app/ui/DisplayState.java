package app.ui;

/** Whether the story viewer's display is enabled. */
public class DisplayState {
    private final boolean enabled;

    public DisplayState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
