package app.ui;

// A user as a key of the block lists: equal for the same user id.
public final class UserKey {
    public final String userId;

    public UserKey(User user) {
        this.userId = user.getId();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserKey && this.userId != null && this.userId.equals(((UserKey) o).userId);
    }

    @Override
    public int hashCode() {
        return this.userId == null ? 0 : this.userId.hashCode();
    }
}
