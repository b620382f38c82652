package app.ui;

import java.util.List;

// One page of the emoji and sticker tray: its id and the stickers it holds.
public final class EmojiCategory {
    public String id;
    public List<QuestionSticker> stickers;
}
