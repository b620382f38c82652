/*
 * Long-press handler that shows a cancelable dialog listing actions for one message. The same list
 * goes to MessageOptionsClickListener along with the message.
 */
package app.ui;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class MessageActionsHandler implements MessageLongPressListener {
    public final MessageContentBase mHost;

    public MessageActionsHandler(MessageContentBase host) {
        this.mHost = host;
    }

    @Override
    public final boolean showActionDialog(MessageItem item) {
        DirectThreadHost directThreadHost = this.mHost.threadHost;
        DirectMessage directMessage = item.message;
        DirectThreadFragment directThreadFragment = directThreadHost.mFragment;
        // The order matters: the click listener gets this same list. Unsend is always first. Retry
        // appears only when the status is not WILL_NOT_UPLOAD, and rageshake also needs its
        // experiment to be enabled.
        List arrayList = new ArrayList(2);
        arrayList.add(directThreadFragment.getString(R.string.direct_unsend_message));
        if (directMessage.uploadStatus != MediaUploadStatus.WILL_NOT_UPLOAD) {
            arrayList.add(directThreadFragment.getString(R.string.direct_retry_send_message));
            if (((Boolean) ComposerExperiments.rageshake.isEnabled()).booleanValue()) {
                arrayList.add(directThreadFragment.getString(R.string.rageshake_title));
            }
        }
        new DialogBuilder(directThreadFragment.getContext()).setItems((CharSequence[]) arrayList.toArray(new String[arrayList.size()]), new MessageOptionsClickListener(directThreadFragment, arrayList, directMessage)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        // Always returns true, so the long press counts as handled.
        return true;
    }
}
