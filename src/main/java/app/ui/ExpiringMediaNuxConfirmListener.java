/*
 * Shows the expiring-media send tooltip when a dialog button is pressed. The tooltip is anchored
 * on one view and points at another, and the result is kept on the owning MediaRequestState before
 * the dialog closes.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import info.greensoft.igplus.R;

/**
 * Shows the send tooltip for any dialog button, then closes the dialog. The which argument is
 * ignored.
 */
public final class ExpiringMediaNuxConfirmListener implements DialogInterface.OnClickListener {
    public final MediaRequestState owner;
    public final Context context;
    public final View anchorView;
    public final View targetView;

    public ExpiringMediaNuxConfirmListener(MediaRequestState owner, Context context, View anchorView, View targetView) {
        this.owner = owner;
        this.context = context;
        this.anchorView = anchorView;
        this.targetView = targetView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The tooltip is stored on the owner so the owner can reach it after this listener has
        // finished.
        owner.tooltip = MediaRequestState.showSendTooltip(context, anchorView, targetView, R.dimen.direct_expiring_media_inbox_tooltip_offset);
        dialog.dismiss();
    }
}
