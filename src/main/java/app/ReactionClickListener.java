package app;

import android.view.View;

import app.ui.ClickListener;
import app.ui.Reaction;

import com.dalnera.reels.feedback.FeedbackTrayView;

/** A tap on one reaction of the feedback tray sends that reaction to the tray's listener. */
public final class ReactionClickListener implements ClickListener {
    private final FeedbackTrayView trayView;
    private final Reaction reaction;

    public ReactionClickListener(FeedbackTrayView trayView, Reaction reaction) {
        this.trayView = trayView;
        this.reaction = reaction;
    }

    @Override
    public void onClick(View view) {
        if (this.trayView.reactionSentListener != null) {
            this.trayView.reactionSentListener.onReactionSent(this.reaction);
        }
    }
}
