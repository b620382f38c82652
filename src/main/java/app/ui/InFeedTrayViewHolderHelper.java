package app.ui;

import android.view.View;

// Clears what a recycled in-feed tray row showed for another tray: its subtitle and its action.
public final class InFeedTrayViewHolderHelper {
    private InFeedTrayViewHolderHelper() {
    }

    public static void resetViews(InFeedTrayViewHolder holder) {
        if (holder.subtitleView != null) {
            holder.subtitleView.setVisibility(View.GONE);
        }
        holder.actionView.setVisibility(View.GONE);
        holder.actionView.setOnClickListener(null);
    }
}
