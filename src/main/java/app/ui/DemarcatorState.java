package app.ui;

import android.animation.Animator;

// The end-of-feed demarcator's first position and the session time when it was first seen.
public final class DemarcatorState {
    public final int position;
    public final long elapsedTime;
    public TransitionState transition = TransitionState.PRE_TRANSITION;
    public Animator animator;

    public DemarcatorState(int position, long elapsedTime) {
        this.position = position;
        this.elapsedTime = elapsedTime;
    }
}
