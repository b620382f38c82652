package app.ui;

// Whose reels the viewer opens from a profile: the owner's id and username.
public final class ReelOwnerKey {
    public final String userId;
    public final String username;

    public ReelOwnerKey(String userId, String username) {
        this.userId = userId;
        this.username = username;
    }
}
