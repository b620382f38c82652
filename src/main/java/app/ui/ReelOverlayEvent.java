package app.ui;

// Posted when a story viewer overlay shows or hides.
public final class ReelOverlayEvent implements Event {
}
