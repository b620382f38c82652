package app.ui;

// What an asset of the picker is: an emoji or a sticker.
public enum AssetType {
    EMOJI,
    STICKER
}
