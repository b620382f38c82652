package app.ui;

import android.graphics.RectF;

import java.util.HashSet;
import java.util.Set;

// The activity tab's stories: a tapped story is marked seen, and the ids of the stories seen since the tab was last left are kept.
public final class StoryImpressionTracker implements StoryActionListener {
    public final Set seenItems = new HashSet();

    @Override
    public void onStoryItemClick(HideableItem item, int position, RectF bounds) {
        item.markAsSeen();
        this.seenItems.add(item.storyId);
    }

    @Override
    public boolean onStoryLongClick(HideableItem item, int position) {
        return false;
    }
}
