package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

// Ends an effect tile's width animation: the tile keeps the target width in its layout, and a tile collapsed to nothing is hidden.
public final class AnimationEndListener implements Animation.AnimationListener {
    public final View tile;
    public final int targetWidth;

    public AnimationEndListener(View tile, int targetWidth) {
        this.tile = tile;
        this.targetWidth = targetWidth;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (this.targetWidth > 0) {
            this.tile.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ViewGroup.LayoutParams params = this.tile.getLayoutParams();
        params.width = this.targetWidth;
        this.tile.setLayoutParams(params);
        if (this.targetWidth == 0) {
            this.tile.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
