package app.ui;

// A user taking part in an unseen direct thread.
public final class ThreadParticipant {
    public final String userId;

    public ThreadParticipant(String userId) {
        this.userId = userId;
    }
}
