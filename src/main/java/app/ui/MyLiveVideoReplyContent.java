/*
 * Sender-side live video reply row. It keeps LiveVideoReplyContent's binding and click handling,
 * uses the sender reel-response layout, and shows the sender-info string in place of the recipient
 * one.
 */
package app.ui;

import android.text.SpannableString;
import android.view.View;

import info.greensoft.igplus.R;

public final class MyLiveVideoReplyContent extends LiveVideoReplyContent {
    public MyLiveVideoReplyContent(View rootView, BubbleColors previewView, DirectThreadHost threadContext, UserSession userSession, AnalyticsModule analyticsModule) {
        super(rootView, previewView, threadContext, userSession, analyticsModule);
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.my_message_content_reel_response;
    }

    @Override
    public final SpannableString getRecipientInfo() {
        return new SpannableString(getContext().getResources().getString(R.string.direct_live_video_reply_sender_info));
    }
}
