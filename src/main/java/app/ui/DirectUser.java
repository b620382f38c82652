package app.ui;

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
