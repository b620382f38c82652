/*
 * A DirectIgtvShareViewHolder subclass that forwards its arguments unchanged and supplies only the
 * my_message_content_igtv_share layout for the message content.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class MyMessageIgtvShareHolder
        extends DirectIgtvShareViewHolder {
    public MyMessageIgtvShareHolder(View view, BubbleColors colors,
            DirectThreadHost host, UserSession session, AnalyticsModule provider) {
        super(view, colors, host, session, provider);
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.my_message_content_igtv_share;
    }
}
