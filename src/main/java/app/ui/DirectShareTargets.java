/*
 * Wraps each user of a thread as a pending recipient and builds a share target from them, the
 * thread's key and title, and the current account's id.
 */
package app.ui;

import android.content.Context;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;

import java.util.ArrayList;
import java.util.List;

// Makes the share target that sends to an existing direct thread.
public final class DirectShareTargets {
    private DirectShareTargets() {
    }

    public static DirectShareTarget fromThread(Context context, UserSession session, DirectItem thread) {
        // A thread whose user list is null yields a target with no recipients.
        List<PendingRecipient> recipients = new ArrayList<>();
        List users = thread.getUsers();
        if (users != null) {
            for (Object user : users) {
                recipients.add(new PendingRecipient((User) user));
            }
        }
        return new DirectShareTarget(recipients, thread.getThreadKey(), thread.getTitle(), session.userId);
    }
}
