package app.ui;

import android.content.Context;

import java.util.List;

// The height a story's slider sticker is drawn at: its mention's share of the screen, or 0 to let the sticker measure itself.
public final class StickerSizer {
    private StickerSizer() {
    }

    public static int computeHeight(Context context, ReelItem item) {
        List<ReelMention> mentions = item.getItems(ReelContextType.SLIDER);
        if (mentions == null || mentions.isEmpty() || mentions.get(0).height <= 0.0f) {
            return 0;
        }
        return Math.round(mentions.get(0).height * ViewUtils.getScreenHeight(context));
    }
}
