/*
 * Reports the outcome of removing a rejected product tag back to RejectedProductTagDialog. On
 * success it tells the dialog's listener which tag was removed, and on failure it shows a short
 * toast.
 */
package app.ui;

import android.widget.Toast;

import com.dalnera.shopping.widget.RejectedProductTagDialog;

import info.greensoft.igplus.R;

public final class RejectedTagCallback extends RequestCallback {
    public final RejectedProductTagDialog dialog;

    public RejectedTagCallback(RejectedProductTagDialog rejectedProductTagDialog) {
        this.dialog = rejectedProductTagDialog;
    }

    @Override
    public final void onSuccess(Object response) {
        int outerSuccess = PerfTracer.startCallback(this, 790774555);
        // The listener is optional; with none set, a success has no visible effect here.
        if (this.dialog.listener != null) {
            this.dialog.listener.onTagRemoved(this.dialog.productTag);
        }
        PerfTracer.endCallback(this, -1719305321, outerSuccess);
    }

    @Override
    public final void onFail(ApiError musicSelectionEvent) {
        int outerFail = PerfTracer.startCallback(this, -1553765652);
        // The toast uses the dialog's context, since this callback holds nothing else to draw on.
        Toast.makeText(this.dialog.context, this.dialog.context.getString(R.string.product_rejected_dialog_remove_tag_failure_toast), Toast.LENGTH_SHORT).show();
        PerfTracer.endCallback(this, -1022502199, outerFail);
    }
}
