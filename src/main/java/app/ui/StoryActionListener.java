package app.ui;

import android.graphics.RectF;

// Receives the taps on a news feed story: its row, avatars, media, users and hashtags.
public interface StoryActionListener {
    void onStoryItemClick(HideableItem item, int position, RectF bounds);

    boolean onStoryLongClick(HideableItem item, int position);
}
