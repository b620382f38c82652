/*
 * A DirectLinkPreviewViewHolder subclass with the my_message_content_link layout that also dresses
 * its content view with the bubble drawables.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class MyMessageLinkHolder
        extends DirectLinkPreviewViewHolder {
    public MyMessageLinkHolder(View view, BubbleColors colors,
            DirectThreadHost host, UserSession session, AnalyticsModule provider) {
        super(view, colors, host, session, provider);
        // Background and foreground are each created from the given colors' bubble drawables.
        this.messageContent.setBackground(colors.bubbleDrawables.createBackground());
        this.messageContent.setForeground(colors.bubbleDrawables.createForeground());
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.my_message_content_link;
    }
}
