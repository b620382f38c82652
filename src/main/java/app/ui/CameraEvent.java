package app.ui;

// The screen states of the camera, from capture through editing and sharing, and the capture flow's own states.
public enum CameraEvent {
    HIDDEN,
    CAPTURE,
    PRE_CAPTURE,
    VIDEO_RECORDING,
    MEDIA_EDIT,
    ASSET_PICKER,
    SELECT_FACE_EFFECT,
    POST_CAPTURE_SELECT_EFFECT,
    MUSIC_OVERLAY_STICKER_COMPOSE,
    PRODUCT_STICKER_COMPOSE,
    RECIPIENT_PICKER,
    ANCHORED_RECIPIENT_PICKER,
    VIEW_MODE_NUX,
    PROFILE_PANEL,
    COMPLETED,
    QUICK_CAPTURE_MAIN,
    SWITCHING,
    QUESTION_STICKER_COMPOSE,
    POLLING_STICKER_COMPOSE
}
