package app.ui;

// What the profile activation cards do when one is tapped.
public interface ActivationCardCallbacks {
    void onBioCardClicked();

    void onContactsCardClicked();

    void onFacebookCardClicked();

    void onFollowCardClicked();

    void onNameCardClicked();

    void onPostCardClicked();

    void onProfilePhotoCardClicked();

    void onSearchCardClicked();
}
