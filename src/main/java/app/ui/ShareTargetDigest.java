/*
 * Joins a target's recipients into one comma-separated line of names.
 */
package app.ui;

import android.content.Context;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;

/** The second line of a suggested recipient's row: the person's full name, or a group's members. */
public final class ShareTargetDigest {
    private ShareTargetDigest() {
    }

    public static CharSequence build(Context context, UserSession session, DirectShareTarget target) {
        StringBuilder digest = new StringBuilder();
        for (PendingRecipient recipient : target.getRecipients()) {
            if (digest.length() > 0) {
                digest.append(", ");
            }
            // One recipient uses the full name, falling back to the username when it is null or
            // empty; with two or more, usernames ann and ben give "ann, ben". No recipients give
            // an empty string.
            String name = target.getRecipients().size() == 1 ? recipient.getFullName() : recipient.getUsername();
            digest.append(name == null || name.isEmpty() ? recipient.getUsername() : name);
        }
        return digest.toString();
    }
}
