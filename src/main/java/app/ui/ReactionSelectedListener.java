package app.ui;

import android.app.Activity;
import android.view.View;

import app.ReactionSentListener;

// Keeps the reaction picked in the story's feedback tray on the item it reacts to, closes the tray and opens the
// reply sheet to the item's author; the story plays on once the sheet closes.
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
        // The author of the story item gets a reply, typed in the sheet that opens under the reaction's badge.
        if (this.trayController.reactable instanceof ReelItem && this.trayController.session != null) {
            ShareTargetListenerFactory.showReactionReply((Activity) this.trayController.rootView.getContext(), this.trayController.session,
                    (ReelItem) this.trayController.reactable, reaction, this.trayController.dismissListener);
        }
    }
}
