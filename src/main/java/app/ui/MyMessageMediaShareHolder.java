/*
 * A BaseMediaShareMessageHolder subclass that forwards its arguments, including the media share
 * binder, and supplies the my_message_content_media_share layout.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class MyMessageMediaShareHolder
        extends BaseMediaShareMessageHolder {
    public MyMessageMediaShareHolder(View view, BubbleColors colors,
            DirectThreadHost host, MediaShareBinder helper, UserSession session,
            AnalyticsModule provider) {
        super(view, colors, host, helper, session, provider);
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.my_message_content_media_share;
    }
}
