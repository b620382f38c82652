package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;

// Plays the explore header's hint nudge: the labels follow the animated offset, and the hint is marked as played at the end.
public final class ListAnimator extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    private final RecyclerView recyclerView;
    private final HeaderHintTarget target;
    private int lastValue;

    public ListAnimator(RecyclerView recyclerView, HeaderHintTarget target) {
        this.recyclerView = recyclerView;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        this.target.scrollBy(value - this.lastValue);
        this.lastValue = value;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.lastValue = 0;
        this.target.onHintPlayed();
    }
}
