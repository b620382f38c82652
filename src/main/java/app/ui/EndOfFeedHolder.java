/*
 * Holds the views of the "all caught up" row along with three update listeners for animators. The
 * listeners are made once per holder, so the same objects can be added to animators and removed
 * from them. One fades the title and subtitle, one moves the icon's drawing progress, and one
 * scales the icon. state is the only field that can change.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.dalnera.feed.ui.views.EndOfFeedDemarcatorIconView;

// The views of the "all caught up" row, and the listeners that follow the animators of the state it shows.
public final class EndOfFeedHolder {
    public final TextView title;
    public final TextView subtitle;
    public final EndOfFeedDemarcatorIconView icon;
    public DemarcatorState state;
    /**
     * The title and subtitle get the same alpha each frame, so they fade as one. The animator must
     * give Float values.
     */
    public final ValueAnimator.AnimatorUpdateListener textUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float alpha = (Float) animation.getAnimatedValue();
            EndOfFeedHolder.this.title.setAlpha(alpha);
            EndOfFeedHolder.this.subtitle.setAlpha(alpha);
        }
    };
    public final ValueAnimator.AnimatorUpdateListener iconUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Progress is a plain field, so invalidate is needed to draw the icon at the new
            // value.
            EndOfFeedHolder.this.icon.progress = (Float) animation.getAnimatedValue();
            EndOfFeedHolder.this.icon.invalidate();
        }
    };
    // With the icon animation experiment, the icon also swells a little as its check draws.
    public final ValueAnimator.AnimatorUpdateListener extraIconUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Scale follows 1 + 0.15·sin(π·v): at v=0 it is 1, at v=0.5 it is 1.15, and at v=1 it
            // is back to 1, so the icon ends at its normal size.
            float scale = 1f + 0.15f * (float) Math.sin(Math.PI * (Float) animation.getAnimatedValue());
            EndOfFeedHolder.this.icon.setScaleX(scale);
            EndOfFeedHolder.this.icon.setScaleY(scale);
        }
    };

    public EndOfFeedHolder(TextView title, TextView subtitle, EndOfFeedDemarcatorIconView icon, DemarcatorState state) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.state = state;
    }
}
