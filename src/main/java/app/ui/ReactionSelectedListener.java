package app.ui;

import android.view.View;

import app.ReactionSentListener;

// Keeps the reaction picked in the story's feedback tray on the item it reacts to, and closes the tray.
public final class ReactionSelectedListener implements ReactionSentListener {
    public final FeedbackTrayController trayController;

    public ReactionSelectedListener(FeedbackTrayController trayController) {
        this.trayController = trayController;
    }

    @Override
    public void onReactionSent(Reaction reaction) {
        if (this.trayController.reactable != null) {
            this.trayController.reactable.selectedReaction = reaction;
        }
        if (this.trayController.trayView != null) {
            this.trayController.trayView.setVisibility(View.GONE);
        }
    }
}
