package app.ui;

import android.view.View;

// A long press on a news feed story's avatar: the story's listener offers its options.
public final class AvatarLongClickListener implements View.OnLongClickListener {
    private final StoryActionListener listener;
    private final HideableItem item;
    private final int position;

    public AvatarLongClickListener(StoryActionListener listener, HideableItem item, int position) {
        this.listener = listener;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        return this.listener.onStoryLongClick(this.item, this.position);
    }
}
