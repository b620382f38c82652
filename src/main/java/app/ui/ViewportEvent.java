package app.ui;

// Posted when the explore feed's viewport is reset, so that the screen's sliding header shows again.
public final class ViewportEvent implements Event {
}
