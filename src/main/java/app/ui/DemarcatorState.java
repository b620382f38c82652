/*
 * The constructor wires everything: two 500 ms animators run from 0 to 1 one after the other,
 * writing textAlpha and then iconProgress, while a listener on their set moves transition to IN at
 * the start and to POST at the end. Nothing here starts the animator or redraws, so the caller
 * must start animator and read the two values as they change.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

// The end-of-feed demarcator's first position and the session time when it was first seen, and its one-time
// transition once seen: the texts fade in, then the icon's check draws itself.
public final class DemarcatorState {
    /** The platform's long animation time, each step's length. */
    private static final long STEP_MS = 500L;
    public final int position;
    public final long elapsedTime;
    /**
     * Stays PRE_TRANSITION until animator is started; an Animator also reports its end on cancel,
     * so a cancelled run still lands on POST_TRANSITION.
     */
    public TransitionState transition = TransitionState.PRE_TRANSITION;
    public final ValueAnimator textAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator iconAnimator = ValueAnimator.ofFloat(0f, 1f);
    public float textAlpha;
    public float iconProgress;
    public Animator animator;

    public DemarcatorState(int position, long elapsedTime) {
        this.position = position;
        this.elapsedTime = elapsedTime;
        this.textAnimator.setDuration(STEP_MS);
        this.iconAnimator.setDuration(STEP_MS);
        this.textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                DemarcatorState.this.textAlpha = (Float) animation.getAnimatedValue();
            }
        });
        this.iconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                DemarcatorState.this.iconProgress = (Float) animation.getAnimatedValue();
            }
        });
        AnimatorSet steps = new AnimatorSet();
        // Played in sequence, the whole run lasts 1000 ms, and iconProgress stays 0 until
        // textAlpha has reached 1.
        steps.playSequentially(this.textAnimator, this.iconAnimator);
        steps.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                DemarcatorState.this.transition = TransitionState.IN_TRANSITION;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DemarcatorState.this.transition = TransitionState.POST_TRANSITION;
            }
        });
        this.animator = steps;
    }
}
