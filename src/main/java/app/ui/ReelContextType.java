package app.ui;

// Kind of a sticker or tag placed on a story item (mention, hashtag, location, poll, ...).
public enum ReelContextType {
    MENTION,
    HASHTAG,
    LOCATION,
    POLLING,
    PRODUCT,
    SLIDER,
    QUESTION,
    MUSIC_OVERLAY,
    SOUND_ON,
    MEDIA,
    HIGHLIGHT
}
