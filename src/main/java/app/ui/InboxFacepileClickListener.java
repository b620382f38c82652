/*
 * A tap builds launch arguments from the badge's session and starts the direct_inbox screen in a
 * ModalActivity.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// Tapping the camera's direct inbox badge opens the direct inbox.
public final class InboxFacepileClickListener implements ClickListener {
    public final DirectInboxFacepile facepile;
    public final OverlayCallbacks eventBus;

    public InboxFacepileClickListener(DirectInboxFacepile facepile, OverlayCallbacks eventBus) {
        this.facepile = facepile;
        this.eventBus = eventBus;
    }

    @Override
    public void onClick(View view) {
        String userId = this.facepile.session.userId;
        Bundle arguments = new Bundle();
        // The user id goes both into the arguments, under the session manager's key, and straight
        // to the launcher.
        arguments.putString("IgSessionManager.USER_ID", userId);
        new ModalLauncher(ModalActivity.class, "direct_inbox", arguments, view.getContext(), userId).launch(view.getContext());
    }
}
