package app.ui;

// An account header's event: the entry's name, what happened, whether the header was to be refreshed and the entry's
// connection.
public final class ProfileEvent {
    public final String name;
    public final ProfileEventType type;
    public final boolean needsRefresh;
    public final ConnectionState state;

    public ProfileEvent(String name, ProfileEventType type, boolean needsRefresh, ConnectionState state) {
        this.name = name;
        this.type = type;
        this.needsRefresh = needsRefresh;
        this.state = state;
    }

    // The event of one entry of the header, by its account's id; none for an entry with no account.
    public static ProfileEvent fromItem(ProfileItem item, ProfileEventType type) {
        return item.user == null ? null : new ProfileEvent(item.user.getId(), type, false, item.status == null ? ConnectionState.NONE : item.status);
    }
}
