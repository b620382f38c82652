package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

// Each step of a topic cluster label's selection line animation sets the line's width.
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final TopicClusterAdapter adapter;
    private final ItemHolder holder;

    public AnimationUpdateListener(TopicClusterAdapter adapter, ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.holder.mSelectedLine.setVisibility(View.VISIBLE);
        ViewUtils.setWidth(this.holder.mSelectedLine, (Integer) animator.getAnimatedValue());
    }
}
