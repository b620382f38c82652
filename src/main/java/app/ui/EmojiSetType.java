package app.ui;

// What a page of the emoji picker holds.
public enum EmojiSetType {
    RECENT_NAMETAG_EMOJIS_SET,
    EMOJIS,
    RECENT_EMOJIS_AND_STICKER_SET
}
