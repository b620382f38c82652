package app.ui;

// A user listed in search suggestions; two items are the same when they hold the same user.
public final class UserRowItem {
    public final User user;

    public UserRowItem(User user) {
        this.user = user;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserRowItem)) {
            return false;
        }
        String id = this.user.getId();
        return id != null && id.equals(((UserRowItem) other).user.getId());
    }

    @Override
    public int hashCode() {
        String id = this.user.getId();
        return id == null ? 0 : id.hashCode();
    }
}
