package app.ui;

/** One account shown in the account header, whose story a viewer may open. */
public final class ProfileItem {
    public final User user;
    // Whether the account's linked source is connected.
    public ConnectionState status;

    public ProfileItem(User user) {
        this.user = user;
    }
}
