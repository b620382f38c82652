/*
 * Handles a tap on the failed-send icon of a message row by opening a cancelable list dialog.
 * Unsend is always the first item. Retry, and then a rageshake item if its flag is on, are added
 * only when the message's upload status is not WILL_NOT_UPLOAD. The labels and the message go to
 * MessageOptionsClickListener, which handles the chosen item.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class FailedSendClickListener implements View.OnClickListener {
    public final MessageMetadataBinder holder;

    public FailedSendClickListener(final MessageMetadataBinder binder) {
        super();
        holder = binder;
    }

    @Override
    public final void onClick(final View target) {
        // The token returned by enter is handed back to exit, so the two calls bracket the handler
        // for performance tracing.
        int token = PerfTracer.enter(this, -1232794193);
        DirectThreadHost rowContext = this.holder.rowContext;
        DirectMessage uploadedChoice = this.holder.messageItem.message;
        DirectThreadFragment helper = rowContext.fragment;

        // The initial capacity is 2, but the list can grow to three entries.
        List options = new ArrayList<String>(2);
        options.add(helper.getString(R.string.direct_unsend_message));
        if(uploadedChoice.uploadStatus != MediaUploadStatus.WILL_NOT_UPLOAD) {
            options.add(helper.getString(R.string.direct_retry_send_message));
            if(ExperimentFlags.rageshakeFlag.get()) {
                options.add(helper.getString(R.string.rageshake_title));
            }
        }

        // The array keeps the list's order, so a clicked item index lines up with the same options
        // list passed to the listener. The dialog closes on back press or on a touch outside it.
        new DialogBuilder(helper.getContext())
                .setItems(((CharSequence[]) options.toArray(new String[options.size()])), new MessageOptionsClickListener(helper, options, uploadedChoice)
                ).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        PerfTracer.exit(this, 1569778508, token);
    }
}
