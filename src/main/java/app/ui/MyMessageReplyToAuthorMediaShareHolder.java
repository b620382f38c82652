/*
 * A BaseReplyToAuthorMediaShareHolder subclass with the
 * my_message_content_reply_to_author_media_share layout; it always passes true as the base
 * constructor's final flag.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class MyMessageReplyToAuthorMediaShareHolder
        extends BaseReplyToAuthorMediaShareHolder {
    public MyMessageReplyToAuthorMediaShareHolder(View view,
            BubbleColors colors,
            DirectThreadHost host, UserSession session, AnalyticsModule provider) {
        super(view, colors, host, session, provider, true);
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.my_message_content_reply_to_author_media_share;
    }
}
