package app.ui;

import android.view.View;

// A tap on a news feed story's avatar: the story's listener opens it from the avatar's place on screen.
public final class AvatarClickListener implements View.OnClickListener {
    private final View avatar;
    private final StoryActionListener listener;
    private final HideableItem item;
    private final int position;

    public AvatarClickListener(View avatar, StoryActionListener listener, HideableItem item, int position) {
        this.avatar = avatar;
        this.listener = listener;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.onStoryItemClick(this.item, this.position, ViewUtils.getBoundsOnScreen(this.avatar));
    }
}
