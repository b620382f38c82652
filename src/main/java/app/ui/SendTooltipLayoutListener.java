/*
 * Shows the send tooltip against the anchor and target views once a layout pass has run, and
 * stores the tooltip in owner.tooltip.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import info.greensoft.igplus.R;

public final class SendTooltipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Context context;
    public final View anchorView;
    public final View targetView;
    public final MediaRequestState owner;

    public SendTooltipLayoutListener(MediaRequestState owner, Context context, View anchorView, View targetView) {
        this.owner = owner;
        this.context = context;
        this.anchorView = anchorView;
        this.targetView = targetView;
    }

    @Override
    public final void onGlobalLayout() {
        owner.tooltip = MediaRequestState.showSendTooltip(context, anchorView, targetView,
                R.dimen.direct_expiring_media_inbox_tooltip_offset);
        // Removing itself after the first pass stops the tooltip from being shown again on every
        // later layout.
        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
