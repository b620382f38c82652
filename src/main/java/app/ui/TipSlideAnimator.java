/*
 * Animates one tutorial tip from a spring. On start, the tip is placed 200 px to the right,
 * transparent and visible. Each update slides it left and fades it in as the spring value rises.
 * The swipe tip also fades in the tap-to-dismiss hint when it finishes.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class TipSlideAnimator extends AnimatorBase {
  public final ReelGesturesController controller;
  private boolean isSwipeTip;
  private View tipView;

  public TipSlideAnimator(ReelGesturesController paramReelGesturesController, View paramView, boolean paramBoolean) {
    this.controller = paramReelGesturesController;
    this.tipView = paramView;
    this.isSwipeTip = paramBoolean;
  }

  @Override
  public final void onAnimEnd(Spring spring) {
    // Drops the hardware layer that onAnimStart set for the animation.
    this.tipView.setLayerType(View.LAYER_TYPE_NONE, null);
    // Only a tip built with true reveals tap_to_dismiss, using a 200 ms fade from transparent.
    if (this.isSwipeTip) {
      ReelGesturesController controller = this.controller;
      View tapDismiss =
          controller.nuxContainer.findViewById(R.id.tap_to_dismiss);
      tapDismiss.setAlpha(0.0F);
      tapDismiss.setVisibility(View.VISIBLE);
      tapDismiss.animate().withLayer().setDuration(200L).alpha(1.0F).withEndAction(new TapDismissEndAction(this));
    }
  }

  @Override
  public final void onAnimStart(Spring spring) {
    // A hardware layer, for smoother translation and alpha changes.
    this.tipView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    this.tipView.setTranslationX(200.0F);
    this.tipView.setAlpha(0.0F);
    this.tipView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onAnimUpdate(Spring spring) {
    float springValue = (float)spring.getValue();
    // At a spring value of 0.25 the tip sits 150 px right with alpha 0.25. At 1.0 it is at 0 and
    // fully opaque.
    float translationX = springValue * 200.0F;
    tipView.setTranslationX(200.0F - translationX);
    tipView.setAlpha(springValue);
  }
}
