/*
 * Switches a reel item between its primary view and a call-to-action view, and mirrors whether the
 * CTA is shown into the shared ReelItemState. show hides the primary view and places the CTA.
 * collapse restores the primary view and zeroes the offsets. cancelAnimation stops any animator
 * and marks the CTA hidden. The animator is only read here, and each method tolerates it being
 * null.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class CtaAnimationController {
  public final ReelItemState stateHolder;
  public final View container;
  public final View ctaView;
  public final View primaryView;
  public final View secondaryView;
  public final TextView label;
  /**
   * Read once per controller from an experiment flag. It decides whether show lifts the CTA and
   * secondary views upward or leaves the CTA at offset 0. It is unboxed in show, so the flag must
   * not yield null.
   */
  public final Boolean useTranslation;
  public AnimatorSet animator;
  /**
   * Starts as HIDDEN. show sets it to SHOWN, and cancelAnimation sets it back to HIDDEN.
   */
  public CtaState state;
  public final float toolbarDisplacement;
  public float bottomMargin;
  public float chevronDistance;

  public CtaAnimationController(View container, final View primaryView, final View ctaView, ReelItemState reelItemState, TextView label, View secondaryView) {
    this.container = container;
    this.label = label;
    this.secondaryView = secondaryView;
    this.primaryView = primaryView;
    this.state = CtaState.HIDDEN;
    this.ctaView = ctaView;
    // Resource dimensions are returned in pixels. These two values and toolbarDisplacement are
    // summed in resetPosition.
    this.bottomMargin = this.container.getResources().getDimension(R.dimen.cta_bottom_margin);
    this.chevronDistance = this.container.getResources().getDimension(R.dimen.cta_fill_chevron_animate_distance);
    this.stateHolder = reelItemState;

    useTranslation = ExperimentFlags.translateEnabled.get();
    ExperimentFlags.prefetchEnabled.get();

    toolbarDisplacement = this.container.getResources().getDimension(R.dimen.cta_toolbar_displacement);
  }

  public final void cancelAnimation() {
    if (this.animator != null) {
      this.animator.cancel();
    }
    this.stateHolder.ctaShown = false;
    this.state = CtaState.HIDDEN;
  }

  /**
   * When the CTA is shown, a started animator is jumped to its end values. Otherwise a paused
   * animator continues. Animator pause and resume exist only from KitKat, hence the version guard.
   */
  public final void resumeAnimation() {
    if (this.animator != null) {
      if (this.state == CtaState.SHOWN) {
        if (this.animator.isStarted()) {
          this.animator.end();
        }
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && this.animator.isPaused()) {
        this.animator.resume();
      }
    }
  }

  public final void resetPosition() {
    // Lifts both views by the sum of the two distances. For example, a chevron distance of 20px
    // and a displacement of 48px give -68px.
    ctaView.setTranslationY(-chevronDistance - toolbarDisplacement);
    secondaryView.setTranslationY(-chevronDistance - toolbarDisplacement);
    label.setAlpha(1.0f);
  }

  public final void show(Boolean animate) {
    // When not animating, any running animator is cancelled so it cannot overwrite the final
    // values set below. When animating, a running animator keeps going.
    if (this.animator != null && !animate) {
      this.animator.cancel();
    }
    this.container.setVisibility(View.VISIBLE);
    this.primaryView.setVisibility(View.GONE);
    this.ctaView.setVisibility(View.VISIBLE);
    if (useTranslation) {
      resetPosition();
    } else {
      this.ctaView.setTranslationY(0.0f);
    }
    this.ctaView.setAlpha(1.0f);
    this.stateHolder.ctaShown = true;
    this.state = CtaState.SHOWN;
  }

  public final void collapse() {
    if (this.animator != null) {
      this.animator.cancel();
    }
    this.primaryView.setVisibility(View.VISIBLE);
    this.ctaView.setVisibility(View.GONE);
    // Offsets go back to 0 and both shared flags are cleared, so the item state reads as collapsed
    // with no CTA.
    this.ctaView.setTranslationY(0.0f);
    this.secondaryView.setTranslationY(0.0f);
    this.stateHolder.expanded = false;
    this.stateHolder.ctaShown = false;
  }
}
