/*
 * A DirectHashtagViewHolder subclass that passes every argument through unchanged and only
 * supplies the my_message_content_hashtag layout for its content.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class MyMessageHashtagHolder
        extends DirectHashtagViewHolder {
    public MyMessageHashtagHolder(View view, BubbleColors colors,
            DirectThreadHost host, UserSession session, AnalyticsModule provider) {
        super(view, colors, host, session, provider);
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.my_message_content_hashtag;
    }
}
