package app.ui;

import android.content.Context;
import android.view.View;

// Binds a tray tile's title: "Your Story" on the user's own reel, else the owner's name; the subtitle and the add mark show when asked.
public final class StoryTrayBinder {
    private StoryTrayBinder() {
    }

    public static void bind(Context context, UserSession session, ReelItemViewHolder2 binding, HighlightWrapper item, boolean animate, boolean showSubtitle, boolean showAddMark) {
        SelfReelViewHolder titleHolder = binding.yourStoryHolder;
        String title = item.reel.isOwnReel ? titleHolder.yourStoryText : item.getOwner().getName();
        binding.label = title;
        titleHolder.usernameView.setText(title);
        titleHolder.subtitleView.setVisibility(showSubtitle ? View.VISIBLE : View.GONE);
        titleHolder.plusOneView.setVisibility(showAddMark && item.reel.isOwnReel ? View.VISIBLE : View.GONE);
        if (animate) {
            binding.ringHolder.ringView.setAlpha(0.0f);
            binding.ringHolder.ringView.animate().alpha(1.0f).setDuration(200L).start();
        } else {
            binding.ringHolder.ringView.animate().cancel();
            binding.ringHolder.ringView.setAlpha(1.0f);
        }
    }
}
