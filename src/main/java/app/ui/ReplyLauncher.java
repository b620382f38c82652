package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.dalnera.modal.TransparentModalActivity;

/** Opens the visual reply to a direct message; a launch not yet shown can be cancelled. */
public final class ReplyLauncher {
    public final UserSession session;
    private ActionCallback pending;

    public ReplyLauncher(UserSession session) {
        this.session = session;
    }

    public void launch(Context context, ActionCallback callback, SelectionState selection, Object media, String threadId, Object options, BaseFragment fragment) {
        this.pending = callback;
        Bundle args = new Bundle();
        args.putString("DirectFragment.THREAD_ID", threadId);
        new ModalLauncher(TransparentModalActivity.class, "direct_visual_reply_fragment", args, context, this.session.userId).launch(context);
    }

    // Cleared before it is told, as its dismissal releases the inbox's resources, which cancels this launch again.
    public void cancel() {
        ActionCallback callback = this.pending;
        this.pending = null;
        if (callback != null) {
            callback.onDismiss();
        }
    }
}
