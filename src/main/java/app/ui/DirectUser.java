package app.ui;

/** A participant of a direct thread: id, username and picture. */
public class DirectUser {
    public String id;
    public String username;
    public String profilePicUrl;

    public String getId() {
        return this.id;
    }

    public String getProfilePicUrl() {
        return this.profilePicUrl;
    }

    public String getUsername() {
        return this.username;
    }
}
