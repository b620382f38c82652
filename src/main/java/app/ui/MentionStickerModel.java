package app.ui;

/** What the mention editor makes a sticker from: the mention's text, its size and the user picked. */
public final class MentionStickerModel {
    public final String text;
    public final float textSize;
    public final User user;

    public MentionStickerModel(String text, float textSize, User user) {
        this.text = text;
        this.textSize = textSize;
        this.user = user;
    }
}
