/*
 * A tap packs the composer's quick reply arguments and the session's user id into a bundle, then
 * launches the modal activity showing the quick reply fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// The composer's quick reply button: opens the saved quick replies for this thread.
public final class QuickReplyClickListener implements View.OnClickListener {
    public final ThreadComposer composer;

    public QuickReplyClickListener(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onClick(View view) {
        Bundle arguments = new Bundle();
        this.composer.quickReplyController.writeTo(arguments);
        // The user id goes both into the arguments and to the launcher, so the opened screen runs
        // under the composer's session.
        arguments.putString("IgSessionManager.USER_ID", this.composer.userSession.userId);
        new ModalLauncher(ModalActivity.class, "direct_quick_reply_fragment", arguments, view.getContext(), this.composer.userSession.userId).launch(view.getContext());
    }
}
