package app.ui;

// The edit screen as the profile photo menu's owner: the screen whose photo the menu changes.
public final class ProfilePhotoCallback {
    public final EditProfileFragment fragment;

    public ProfilePhotoCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
