package app.ui;

import java.util.List;

/** Finds a story item's question sticker: the first of its question mentions. */
public final class StoryQuestionHelper {
    private StoryQuestionHelper() {
    }

    public static StickerData getQuestion(ReelItem reelItem) {
        List<ReelMention> questions = reelItem == null ? null : reelItem.getItems(ReelContextType.QUESTION);
        return questions == null || questions.isEmpty() ? null : questions.get(0).sticker;
    }
}
