package app.ui;

// The edit screen as the photo menu's source owner: the screen that stays open while the camera or library is shown.
public final class PhotoSourceCallback {
    public final EditProfileFragment fragment;

    public PhotoSourceCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
