package app.ui;

// Posted when the viewer follows back someone who follows them.
public final class FollowBackEvent implements Event {
    public final String userId;

    public FollowBackEvent(String userId) {
        this.userId = userId;
    }
}
