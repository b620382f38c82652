/*
 * A BaseMaskMessageHolder subclass that passes all six arguments through and supplies the
 * unified_inbox_my_message_mask drawable as its mask.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class MyMessageMaskHolder
        extends BaseMaskMessageHolder {
    public MyMessageMaskHolder(View view, BubbleColors colors,
            DirectThreadHost host, UserSession session, AnalyticsModule provider, ThreadMessageHelper helper) {
        super(view, colors, host, session, provider, helper);
    }

    @Override
    public final int getMaskResId() {
        return R.drawable.unified_inbox_my_message_mask;
    }
}
