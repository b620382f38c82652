package app.ui;

// A friendship action on a user that waits to be sent, kept in the session's pending store under the user's key.
public final class PendingAction {
    public final String userId;
    public final String type;

    public PendingAction(String userId, String type) {
        this.userId = userId;
        this.type = type;
    }

    public static String forId(String userId) {
        return "friendship:" + userId;
    }

    public String getKey() {
        return forId(this.userId);
    }
}
