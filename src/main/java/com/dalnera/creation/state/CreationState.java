package com.dalnera.creation.state;

// The steps of the post creation flow; CreationActivity keeps them as a stack, CreationStateController shows each one's screen.
public enum CreationState {
    INIT,
    GALLERY_PICKER,
    MANAGE,
    PHOTO_EDIT,
    VIDEO_EDIT,
    CROP,
    VIDEO_CROP,
    THUMBNAIL_VIEW,
    LOCATION_TAG,
    LIMIT_LOCATIONS,
    ADVANCED_SETTINGS,
    SHARE,
    MANAGE_DRAFTS,
    BRANDED_CONTENT_TAG,
    ALBUM_EDIT,
    // A photo tool's adjustment over the photo editor: a step with no screen of its own.
    ADJUST
}
