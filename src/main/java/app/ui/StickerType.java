package app.ui;

// The kinds of sticker a story can carry.
public enum StickerType {
    GIF, MUSIC_OVERLAY, POLLING, PRODUCT, QUESTION_RESPONSE_RESHARE, SELFIE_STICKER, NORMAL, QUESTION, FRIEND_STICKER_EDITOR
}
