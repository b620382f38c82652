package app.ui;

import java.util.Comparator;

// Orders a story's tags and stickers from the bottom of the stack to the top.
public final class ZOrderComparator implements Comparator<ReelMention> {
    @Override
    public int compare(ReelMention first, ReelMention second) {
        return Integer.compare(first.zIndex, second.zIndex);
    }
}
