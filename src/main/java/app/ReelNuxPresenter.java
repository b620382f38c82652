package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.AnalyticsModule;
import app.ui.BaseViewHolder;
import app.ui.NuxTooltip;
import app.ui.ProductStickerTooltip;
import app.ui.ReelGroup;
import app.ui.ReelItem;
import app.ui.ReelPlaybackHolder;
import app.ui.ReelReactTooltip;
import app.ui.ReelViewerHolder;
import app.ui.StoryPollTooltip;
import app.ui.StoryQuestionRespondersTooltip;
import app.ui.StoryQuestionTooltip;
import app.ui.StorySliderTooltip;
import app.ui.StorySliderVotersTooltip;
import app.ui.Tooltip;
import app.ui.TooltipBuilder;
import app.ui.TooltipPosition;
import app.ui.TooltipAdapterFactory;
import app.ui.TooltipStyle;
import app.ui.TooltipText;
import app.ui.UserSession;
import info.greensoft.igplus.R;

// Shows a story page's first-use tips: the first of the sticker and reaction tooltips that the item calls for, else the
// reply tip once, on the first story of someone else that takes replies.
public class ReelNuxPresenter {
    private static final String SEEN_KEY = "seen_reel_viewer_reply_nux";
    private final NuxTooltip[] tooltips = {new StoryPollTooltip(), new StoryQuestionTooltip(), new StoryQuestionRespondersTooltip(),
            new StorySliderTooltip(), new StorySliderVotersTooltip(), new ProductStickerTooltip(), new ReelReactTooltip()};
    public Tooltip tooltip;

    public boolean maybeShow(UserSession session, AnalyticsModule module, ReelItem item, ReelGroup reel, ReelPlaybackHolder holder) {
        for (NuxTooltip nux : this.tooltips) {
            // The tips point at the story page's stickers, title and bottom bar (ReelViewerHolder's); another page, such as a
            // sponsored one, gets only the reply tip.
            if (holder instanceof ReelViewerHolder && nux.shouldShow(session, item, reel, holder)) {
                View anchor = nux.getAnchorView(holder);
                Context context = anchor.getContext();
                TooltipAdapterFactory content = nux.createContent(context, item);
                BaseViewHolder contentHolder = content.createViewHolder(LayoutInflater.from(context), null);
                content.bindViewHolder(contentHolder, TooltipStyle.DEFAULT_STYLE);
                TooltipBuilder builder = new TooltipBuilder(context, null, new TooltipText(""));
                builder.customView = contentHolder.itemView;
                builder.position = nux.getPosition();
                builder.duration = 5000;
                Tooltip tooltip = builder.setAnchor(anchor).build();
                // A page bound as the viewer opens is not in the window yet: the tip shows once it is.
                anchor.post(tooltip::show);
                this.tooltip = tooltip;
                nux.onImpression(session, module);
                return true;
            }
        }
        return maybeShow(item, reel, holder);
    }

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
