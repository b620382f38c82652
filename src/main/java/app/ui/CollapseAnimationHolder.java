package app.ui;

import android.animation.ValueAnimator;
import android.widget.TextView;

// The text view of a sponsored story's overlay and the animator that expands or collapses it.
public final class CollapseAnimationHolder {
    public final TextView view;
    public ValueAnimator animator;

    public CollapseAnimationHolder(TextView view) {
        this.view = view;
    }
}
