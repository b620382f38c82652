package app.ui;

import java.util.List;

// One page of the emoji and sticker tray: its id and kind, and the emoji or stickers it holds.
public final class EmojiCategory {
    public String id;
    public EmojiSetType type;
    public List<EmojiUtil> emojis;
    public List<QuestionSticker> stickers;

    public static EmojiCategory fromStickers(List stickers) {
        EmojiCategory category = new EmojiCategory();
        category.id = "sticker_set_id";
        category.stickers = stickers;
        return category;
    }

    public static EmojiCategory withEmojis(List<EmojiUtil> emojis) {
        EmojiCategory category = new EmojiCategory();
        category.id = "emoji_set_id";
        category.type = EmojiSetType.EMOJIS;
        category.emojis = emojis;
        return category;
    }
}
