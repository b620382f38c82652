/*
 * Each animation frame sets the view's layout width to a linear step between the two widths and
 * asks for a new layout. The view must already have layout params.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// Animates a view's layout width from one size to another.
public final class WidthAnimation extends Animation {
    public final View view;
    public final int fromWidth;
    public final int toWidth;

    public WidthAnimation(View view, int fromWidth, int toWidth) {
        this.view = view;
        this.fromWidth = fromWidth;
        this.toWidth = toWidth;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        // interpolatedTime runs from 0 to 1 after the interpolator: from 100 to 300 at 0.25 gives
        // 100 + 200 × 0.25 = 150.
        params.width = Math.round(this.fromWidth + ((this.toWidth - this.fromWidth) * interpolatedTime));
        this.view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        // True tells the animation system that the view's size changes on every frame.
        return true;
    }
}
