package app.ui;

// Whether the question sticker is offered in the story sticker tray.
public final class QuestionStickerFeatures {
    public static final QuestionStickerFeatures flags = new QuestionStickerFeatures();

    public boolean enabled = true;
}
