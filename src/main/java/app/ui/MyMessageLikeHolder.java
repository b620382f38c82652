/*
 * A DirectLikeViewHolder subclass with the my_message_content_like layout; its constructor takes
 * no bubble colors, and it keeps the message content view in likeView.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class MyMessageLikeHolder
        extends DirectLikeViewHolder {
    public final View likeView;

    public MyMessageLikeHolder(
            View view,
            DirectThreadHost host,
            UserSession session,
            AnalyticsModule provider) {
        super(view, host, session, provider);
        // Read after the superclass constructor has run, from getMessageContentView.
        this.likeView = this.getMessageContentView();
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.my_message_content_like;
    }
}
