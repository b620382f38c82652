package app.ui;

// Posted when the activity feed tab is shown to the user or hidden.
public final class UserVisibilityEvent implements Event {
    public final boolean visible;

    public UserVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
