package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// The action of an in-feed highlights tray: opens the user's story archive, where highlights are made.
public final class HighlightsActionClickListener implements View.OnClickListener {
    private final UserSession userSession;
    private final FragmentActivity activity;

    public HighlightsActionClickListener(UserSession userSession, FragmentActivity activity) {
        this.userSession = userSession;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new ModalLauncher(ModalActivity.class, "archive_reels", new Bundle(), this.activity, this.userSession.userId).launch(this.activity);
    }
}
