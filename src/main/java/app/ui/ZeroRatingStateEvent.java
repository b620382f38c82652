package app.ui;

// Posted when the carrier's free-data state turns on or off.
public final class ZeroRatingStateEvent implements Event {
    public final boolean enabled;

    public ZeroRatingStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
