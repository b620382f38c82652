package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// The end of a topic cluster label's selection line animation: a deselected label's line is hidden.
public final class ClusterLabelAnimationListener extends AnimatorListenerAdapter {
    private final TopicClusterAdapter adapter;
    private final ItemHolder holder;
    private final boolean selected;

    public ClusterLabelAnimationListener(TopicClusterAdapter adapter, ItemHolder holder, boolean selected) {
        this.adapter = adapter;
        this.holder = holder;
        this.selected = selected;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.selected) {
            this.holder.mSelectedLine.setVisibility(View.GONE);
        }
    }
}
