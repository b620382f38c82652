/*
 * Sender-side reel reply row in the quoted style. It extends ReelReplyViewHolder, uses the
 * quoted-style sender layout, and builds its info line from the content type, the share type and
 * reel ownership.
 */
package app.ui;

import android.text.SpannableString;
import android.view.View;

import info.greensoft.igplus.R;

public final class MyReelResponseQuotedContent extends ReelReplyViewHolder {
    private final UserSession userSession2;

    public MyReelResponseQuotedContent(View rootView, BubbleColors previewView, DirectThreadHost threadContext, UserSession userSession, AnalyticsModule analyticsModule) {
        super(rootView, previewView, threadContext, userSession, analyticsModule);
        this.userSession2 = userSession;
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.my_message_content_reel_response_quoted_style;
    }

    @Override
    public final SpannableString buildInfoText(ReelShareContent contentData) {
        // A MENTION shows the branded-content partner if one is set, or otherwise the mentioned
        // username. A REACTION shows its text only while one of the two reel experiment flags is
        // on; otherwise it breaks out to the default below.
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
        // The default gives the session user's own reel an own-story string and anyone else's reel
        // the plain one, each in a highlight or story form. For example, an own highlight gives
        // direct_reel_reply_sender_highlight_info_own_story.
        return new SpannableString(getContext().getString(this.userSession2.userId.equals(contentData.reelOwnerId) ? contentData.shareType.equals(ReelShareType.HIGHLIGHT) ? R.string.direct_reel_reply_sender_highlight_info_own_story : R.string.direct_reel_share_sender_info_own_story : contentData.shareType.equals(ReelShareType.HIGHLIGHT) ? R.string.direct_reel_reply_sender_highlight_info : R.string.direct_reel_share_sender_info));
    }
}
