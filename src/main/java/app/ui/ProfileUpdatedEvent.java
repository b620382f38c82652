package app.ui;

// Posted when a user's profile was saved: whose, and what the backend now holds.
public final class ProfileUpdatedEvent implements Event {
    public final String userId;
    public final Object details;

    public ProfileUpdatedEvent(String userId, Object details) {
        this.userId = userId;
        this.details = details;
    }
}
