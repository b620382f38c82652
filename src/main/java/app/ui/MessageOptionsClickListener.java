/*
 * Acts on a choice from a message's options dialog by matching the chosen label against localized
 * strings. Unsend cancels the message and retry resends it, both through the fragment's message
 * sender. The bug-report option stores the failed message, and for expiring-media threads also the
 * thread, in session stores, then opens a bug report. The options list must hold the labels in the
 * order the dialog showed them, because `which` indexes into it.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.dalnera.model.direct.DirectThreadKey;

import info.greensoft.igplus.R;

import java.util.List;

public final class MessageOptionsClickListener implements DialogInterface.OnClickListener {
    public final DirectThreadFragment fragment;
    public final List options;
    public final DirectMessage message;

    public MessageOptionsClickListener(DirectThreadFragment fragment, List options, DirectMessage message) {
        this.fragment = fragment;
        this.options = options;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The choice is matched by label text, so each entry must equal what getString returns for
        // the resource id it stands for.
        String option = (String) this.options.get(which);
        if (option.equals(this.fragment.getString(R.string.direct_unsend_message))) {
            // Unsend only cancels a message whose upload failed or will not happen; in any other
            // state this option does nothing.
            if (this.message.uploadStatus == MediaUploadStatus.UPLOAD_FAILED || this.message.uploadStatus == MediaUploadStatus.WILL_NOT_UPLOAD) {
                DirectMessageSender directMessageSender = this.fragment.messageSender;
                DirectThreadFragment directThreadFragment = this.fragment;
                directMessageSender.cancelMessage(directThreadFragment, directThreadFragment.thread.getThreadKey(), this.message);
            }
        } else if (option.equals(this.fragment.getString(R.string.direct_retry_send_message))) {
            DirectMessageSender directMessageSender = this.fragment.messageSender;
            DirectThreadKey directThreadKey = this.fragment.thread.getThreadKey();
            DirectMessage directMessage = this.message;
            Context context = this.fragment.getContext();
            DirectThreadFragment directThreadFragment = this.fragment;
            directMessageSender.retryMessage(directThreadKey, directMessage, context, directThreadFragment);
        } else if (option.equals(this.fragment.getString(R.string.rageshake_title))) {
            FailedMessageStore store = FailedMessageStore.getInstance(this.fragment.session);
            DirectMessage directMessage2 = this.message;
            MediaUploadStatus uploadState = directMessage2.uploadStatus;
            SendFailure sendError = directMessage2.sendError;
            // A message is kept for the report only if its upload failed and it has a recorded
            // send error. Anything else clears the stored message and logs an error naming both
            // values.
            if (uploadState == MediaUploadStatus.UPLOAD_FAILED && sendError != null) {
                store.failedMessage = directMessage2;
            } else {
                store.failedMessage = null;
                ErrorLogger.logError("setFailedMessage_with_nonFailed_message", "Attempted to set setFailedMessage with a non failed message. lifeCycle=" + uploadState + ", sendError=" + sendError);
            }
            // The expiring-media store receives the thread and message only when the thread type
            // is EXPIRING_MEDIA and FollowUtil.isFollowing returns true for the session.
            if (DirectThreadType.EXPIRING_MEDIA.equals(this.message.threadType) && FollowUtil.isFollowing(this.fragment.session)) {
                ExpiringMediaStore expiringMediaStore = ExpiringMediaStore.getInstance(this.fragment.session);
                DirectThread thread = this.fragment.thread;
                DirectMessage directMessage3 = this.message;
                expiringMediaStore.thread = thread;
                expiringMediaStore.message = directMessage3;
            }
            DirectThreadFragment directThreadFragment = this.fragment;
            SettingsLinks.sendBugReport(directThreadFragment, directThreadFragment.session, this.fragment.getString(R.string.rageshake_title), this.fragment.getString(R.string.bugreporter_rageshake_hint), "direct_send_failure");
        }
    }
}
