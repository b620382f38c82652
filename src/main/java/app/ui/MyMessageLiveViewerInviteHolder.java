/*
 * A LiveViewerInviteViewHolder subclass with the my_message_content_live_viewer_invite layout that
 * builds its own sender line from the broadcast state.
 */
package app.ui;

import android.text.SpannableString;
import android.view.View;

import info.greensoft.igplus.R;

public final class MyMessageLiveViewerInviteHolder
        extends LiveViewerInviteViewHolder {
    public MyMessageLiveViewerInviteHolder(View view, BubbleColors bubbleColors, DirectThreadHost threadHost, UserSession userSession, AnalyticsModule provider) {
        super(view, bubbleColors, threadHost, userSession, provider);
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.my_message_content_live_viewer_invite;
    }

    @Override
    public final SpannableString getSenderInfoText(BroadcastState broadcastState) {
        // With no broadcast state, or when the author state is not known, the line uses the text
        // without a name; otherwise the owner's username fills the format string. The known-author
        // check therefore guards the read of owner below.
        if (broadcastState == null || !broadcastState.authorState.isKnown()) {
            return new SpannableString(getContext().getResources()
                    .getString(R.string.direct_live_viewer_invite_sender_info_no_author_name));
        }
        return new SpannableString(getContext().getResources()
                .getString(R.string.direct_live_viewer_invite_sender_info, broadcastState.owner.getUsername()));
    }
}
