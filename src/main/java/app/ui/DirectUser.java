package app.ui;

/** A participant of a direct thread. */
public class DirectUser {

    public String getId() {
        return null;
    }

    public String getProfilePicUrl() {
        return null;
    }

    public String getUsername() {
        return null;
    }
}
