package app.ui;

import android.view.View;

// A tap on an activity feed story's portrait whose reel isn't loaded: the story's reel opens by its id.
public final class AvatarRingClickListener implements View.OnClickListener {
    private final StoryActionListener listener;
    private final HideableItem item;
    private final int position;

    public AvatarRingClickListener(StoryActionListener listener, HideableItem item, int position) {
        this.listener = listener;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.onReelClick(this.item, this.position, ViewUtils.getBoundsOnScreen(view));
    }
}
