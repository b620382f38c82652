package app.ui;

import android.app.Dialog;
import android.content.Context;

import info.greensoft.igplus.R;

// Tells the viewer that a tapped product tag is still waiting for the shop's review.
public final class PendingProductDialog {
    public final Dialog dialog;

    public PendingProductDialog(Context context, boolean isSticker) {
        this.dialog = new DialogBuilder(context)
                .setTitle(R.string.product_pending_dialog_title)
                .setMessage(isSticker ? R.string.product_sticker_pending_dialog_message : R.string.product_pending_dialog_message)
                .setButton(context.getString(R.string.ok), null)
                .setCanceledOnTouchOutside(true)
                .create();
    }
}
