package app.ui;

import android.support.v4.app.Fragment;

// The profile photo options of an avatar: the screen that offers them, the photo menu that takes or picks a photo, the entries last offered and whether a photo is set.
public final class ProfilePhotoOptions {
    public final Fragment fragment;
    public final ProfileActionsMenu photoMenu;
    public final AvatarView3 avatarView;
    public boolean hasPhoto;
    public CharSequence[] items;

    public ProfilePhotoOptions(Fragment fragment, ProfileActionsMenu photoMenu, AvatarView3 avatarView) {
        this.fragment = fragment;
        this.photoMenu = photoMenu;
        this.avatarView = avatarView;
    }
}
