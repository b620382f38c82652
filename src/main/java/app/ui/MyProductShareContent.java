/*
 * Sender-side product share row that keeps ProductShareViewHolder's behavior and only supplies the
 * sender product-share content layout.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class MyProductShareContent extends ProductShareViewHolder {
    public MyProductShareContent(View rootView, BubbleColors previewView, DirectThreadHost threadContext, UserSession userSession, AnalyticsModule analyticsModule) {
        super(rootView, previewView, threadContext, userSession, analyticsModule);
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.my_message_content_product_share;
    }
}
