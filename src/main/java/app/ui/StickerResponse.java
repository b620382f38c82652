package app.ui;

import java.util.ArrayList;
import java.util.List;

// The story editor's sticker tray as loaded: its stickers and whether sharing them is allowed.
public final class StickerResponse extends ApiResponse {
    public Config config;
    public final List<QuestionSticker> stickers = new ArrayList<>();

    // The tray's settings.
    public static final class Config {
        public boolean sharingAllowed;
    }
}
