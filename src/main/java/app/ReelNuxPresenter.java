package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.ui.ReelGroup;
import app.ui.ReelItem;
import app.ui.ReelPlaybackHolder;
import app.ui.Tooltip;
import app.ui.TooltipBuilder;
import app.ui.TooltipPosition;
import app.ui.TooltipText;
import info.greensoft.igplus.R;

// Shows the story viewer's reply tip once: on the first story of someone else that takes replies, over its page.
public class ReelNuxPresenter {
    private static final String SEEN_KEY = "seen_reel_viewer_reply_nux";

    public boolean maybeShow(ReelItem item, ReelGroup reel, ReelPlaybackHolder holder) {
        View anchor = holder.getImageView();
        if (anchor == null) {
            return false;
        }
        Context context = anchor.getContext();
        SharedPreferences preferences = context.getSharedPreferences("reel_viewer_nux", Context.MODE_PRIVATE);
        if (preferences.getBoolean(SEEN_KEY, false) || !reel.canReply() || item.isSponsored()) {
            return false;
        }
        TooltipBuilder builder = new TooltipBuilder(context, null, new TooltipText(context.getString(R.string.reel_viewer_reply_nux)));
        builder.position = TooltipPosition.CENTER_OF_ANCHOR;
        builder.duration = 5000;
        Tooltip tooltip = builder.setAnchor(anchor).build();
        tooltip.show();
        if (!tooltip.isShowing()) {
            return false;
        }
        preferences.edit().putBoolean(SEEN_KEY, true).apply();
        return true;
    }
}
