/*
 * A PlaceholderViewHolder subclass with no bubble colors that forwards its arguments and supplies
 * the my_message_content_placeholder layout.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class MyMessagePlaceholderHolder
        extends PlaceholderViewHolder {
    public MyMessagePlaceholderHolder(View view, DirectThreadHost host,
            UserSession session, AnalyticsModule provider) {
        super(view, host, session, provider);
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.my_message_content_placeholder;
    }
}
