package app;

import app.ui.Reaction;

/** Told when the viewer picks a reaction in the story's feedback tray. */
public interface ReactionSentListener {
    void onReactionSent(Reaction reaction);
}
