package app.ui;

import java.util.List;

/** Finds a story item's slider sticker: the first of its slider mentions. */
public final class StorySliderHelper {
    private StorySliderHelper() {
    }

    public static StickerData getSlider(ReelItem reelItem) {
        List<ReelMention> sliders = reelItem == null ? null : reelItem.getItems(ReelContextType.SLIDER);
        return sliders == null || sliders.isEmpty() ? null : sliders.get(0).sticker;
    }
}
