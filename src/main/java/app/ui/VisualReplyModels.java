/*
 * Builds a reply view model from a thread, taking its title, its group flag and the first user's
 * profile picture.
 */
package app.ui;

import android.content.Context;

import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;

/** The reply model of a thread's visual reply screen. */
public final class VisualReplyModels {
    private VisualReplyModels() {
    }

    public static DirectVisualMessageReplyViewModel create(Context context, DirectItem thread, String threadId, UserSession session) {
        // An empty user list gives a null picture URL instead of an index error.
        User first = thread.getUsers().isEmpty() ? null : (User) thread.getUsers().get(0);
        return new DirectVisualMessageReplyViewModel(null, thread.getTitle(), first == null ? null : first.profilePicUrl, threadId, thread.isGroup(), null);
    }
}
