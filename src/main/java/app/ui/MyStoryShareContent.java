/*
 * Sender-side story share row that keeps StoryShareViewHolder's binding and changes only the
 * layout and the info label.
 */
package app.ui;

import android.text.SpannableString;
import android.view.View;

import info.greensoft.igplus.R;

public final class MyStoryShareContent extends StoryShareViewHolder {

    public MyStoryShareContent(View rootView, BubbleColors previewView, DirectThreadHost threadContext, UserSession userSession, AnalyticsModule analyticsModule) {
        super(rootView, previewView, threadContext, userSession, analyticsModule);
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.my_message_content_reel_response;
    }

    @Override
    public final SpannableString getStoryShareRecipientInfo(StoryShareContent messageContent) {
        // There are three cases. A visible author is named by the username from the media. No
        // media, or a hidden author on a non-highlight share, gives a label with no name. A hidden
        // author on a highlight gives the media owner's username.
        if (messageContent.media != null && !messageContent.media.isAuthorHidden()) {
            return new SpannableString(getContext().getResources().getString(R.string.direct_story_share_sender_info, new Object[]{CarouselCtaPolicy.getUsername(messageContent.media)}));
        } else if (messageContent.media == null || messageContent.shareType != ReelShareType.HIGHLIGHT) {
            return new SpannableString(getContext().getResources().getString(R.string.direct_story_share_sender_info_no_author_name));
        } else {
            return new SpannableString(getContext().getResources().getString(R.string.direct_story_highlight_share_sender_info, new Object[]{messageContent.media.getUser().getUsername()}));
        }
    }
}
