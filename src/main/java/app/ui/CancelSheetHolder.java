/*
 * Builds one LiveWithInvitationPopup at construction, relabels its cancel button with the
 * localized cancel string and exposes the popup as cancelSheet.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class CancelSheetHolder {
    public final LiveWithInvitationPopup cancelSheet;
    public final Context context;

    public CancelSheetHolder(Context context) {
        this.context = context;
        LiveWithInvitationPopup popup = new LiveWithInvitationPopup(context);
        String cancelText = this.context.getString(R.string.cancel);
        popup.cancelButton.setText(cancelText);
        this.cancelSheet = popup;
    }
}
