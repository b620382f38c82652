/*
 * Sender-side profile share row that keeps ProfileShareViewHolder's behavior and only supplies the
 * sender profile content layout.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class MyProfileContent extends ProfileShareViewHolder {
    public MyProfileContent(View rootView, BubbleColors previewView, DirectThreadHost threadContext, UserSession userSession, AnalyticsModule analyticsModule) {
        super(rootView, previewView, threadContext, userSession, analyticsModule);
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.my_message_content_profile;
    }
}
