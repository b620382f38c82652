package app.ui;

// Posted when the count on the viewer's profile badge changes.
public final class ProfileBadgeEvent implements Event {
    public final int count;

    public ProfileBadgeEvent(int count) {
        this.count = count;
    }
}
