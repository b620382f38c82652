/*
 * Turns a list of chosen recipients and an optional thread id into launch arguments and opens the
 * direct thread screen by name "direct" in a modal. Callers create the opener with its activity,
 * session, entry point and module, optionally chain setThreadId and setRecipients, and then call
 * send once. The thread screen reads the thread id and recipient ids from the same argument keys
 * that send writes. With no thread id, it finds the conversation by those recipients instead.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;
import com.dalnera.pendingmedia.model.PendingRecipient;

import java.util.ArrayList;
import java.util.List;

// Opens the direct thread with the chosen recipients, from the entry point that asks for it.
public final class DirectThreadOpener {
    public final Activity activity;
    public final UserSession session;
    public final String entryPoint;
    public final AnalyticsModule module;
    /**
     * Starts empty, so send without setRecipients passes an empty recipient id list rather than
     * null.
     */
    public List recipients = new ArrayList();
    public String threadId;

    public DirectThreadOpener(Activity activity, UserSession session, String entryPoint, AnalyticsModule module) {
        this.activity = activity;
        this.session = session;
        this.entryPoint = entryPoint;
        this.module = module;
    }

    public DirectThreadOpener setThreadId(String threadId) {
        this.threadId = threadId;
        return this;
    }

    public DirectThreadOpener setRecipients(List recipients) {
        this.recipients = recipients;
        return this;
    }

    /**
     * Each recipient must be a PendingRecipient, because the loop casts it to read its id.
     * Recipient order is kept in the id list.
     */
    public void send() {
        ArrayList<String> recipientIds = new ArrayList<>();
        for (Object recipient : this.recipients) {
            recipientIds.add(((PendingRecipient) recipient).getId());
        }
        Bundle args = new Bundle();
        args.putStringArrayList("DirectThreadFragment.RECIPIENT_IDS", recipientIds);
        args.putString("DirectThreadFragment.ENTRY_POINT", this.entryPoint);
        // May be null. The thread screen then looks the conversation up by the recipient ids.
        args.putString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_THREAD_ID", this.threadId);
        args.putString("DirectThreadFragment.MODULE", this.module.getModuleName());
        new ModalLauncher(ModalActivity.class, "direct", args, this.activity, this.session.userId).launch(this.activity);
    }
}
