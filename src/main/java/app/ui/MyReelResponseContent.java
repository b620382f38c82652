/*
 * Sender-side reel response row. It uses the sender reel-response layout and builds the info line
 * from the content type, the share type and whether the session user owns the reel.
 */
package app.ui;

import android.text.SpannableString;
import android.view.View;

import info.greensoft.igplus.R;

public final class MyReelResponseContent extends ReelShareViewHolder {
    private final UserSession userSession3;

    public MyReelResponseContent(View rootView, BubbleColors previewView, DirectThreadHost threadContext, UserSession userSession, AnalyticsModule analyticsModule) {
        super(rootView, previewView, threadContext, userSession, analyticsModule);
        this.userSession3 = userSession;
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.my_message_content_reel_response;
    }

    @Override
    public final SpannableString buildInfoText(ReelShareContent contentData) {
        // A mention names the branded-content partner when there is one, or else the mentioned
        // user. A reaction quotes its text only while either reel experiment flag is on. Otherwise
        // it falls through to the generic text below, as every other type does.
        switch (contentData.type) {
            case MENTION:
                if (contentData.getBrandedContentPartner() != null) {
                    return new SpannableString(getContext().getResources().getString(R.string.direct_reel_mention_sender_info_branded_content, new Object[]{contentData.getBrandedContentPartner()}));
                }
                return new SpannableString(getContext().getResources().getString(R.string.direct_reel_mention_sender_info, new Object[]{contentData.getMentionedUsername()}));
            case REACTION:
                if (ExperimentFlags.reelMentionExperiment.get().booleanValue() || ExperimentFlags.reelReactionExperiment.get().booleanValue()) {
                    return new SpannableString(getContext().getResources().getString(R.string.direct_reel_reaction_sender_info, new Object[]{contentData.text}));
                }
                break;
        }
        // Picks one of four strings: own reel or someone else's, each in a highlight or a story
        // form. For example, a highlight owned by another user gives
        // direct_reel_reply_sender_highlight_info.
        return new SpannableString(getContext().getString(this.userSession3.userId.equals(contentData.reelOwnerId) ? contentData.shareType.equals(ReelShareType.HIGHLIGHT) ? R.string.direct_reel_reply_sender_highlight_info_own_story : R.string.direct_reel_share_sender_info_own_story : contentData.shareType.equals(ReelShareType.HIGHLIGHT) ? R.string.direct_reel_reply_sender_highlight_info : R.string.direct_reel_share_sender_info));
    }
}
