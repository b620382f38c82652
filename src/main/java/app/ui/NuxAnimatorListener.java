/*
 * Drives the gestures tutorial overlay from one animator. When the animation starts, a blurred and
 * darkened snapshot of the screen fades in behind the overlay. When it ends, the tutorial tips
 * slide in one after another through a spring chain. All the views it uses are read from the
 * shared ReelGesturesController. Cancel and repeat events are ignored.
 */
package app.ui;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dalnera.common.ui.blur.BlurUtil;

import info.greensoft.igplus.R;

import java.util.Iterator;

public final class NuxAnimatorListener implements Animator.AnimatorListener {
  public final ReelGesturesController controller;

  public NuxAnimatorListener(ReelGesturesController paramReelGesturesController) {
    this.controller = paramReelGesturesController;
  }

  @Override
  public final void onAnimationCancel(Animator animator) {
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    ReelGesturesController controller = this.controller;
    
    // Create a chain of spring animators
    SpringChain chain = new SpringChain();
    
    // Tips are added in display order. Only the swipe tip, added last, is built with true, which
    // makes it fade in the tap-to-dismiss hint when its own animation ends.
    chain.add(new TipSlideAnimator(controller, controller.nuxContainer.findViewById(R.id.title), false));
  
    chain.add(new TipSlideAnimator(controller, controller.nuxContainer.findViewById(R.id.tip_tap_forward), false));
    chain.add(new TipSlideAnimator(controller, controller.nuxContainer.findViewById(R.id.tip_pause), false));
    chain.add(new TipSlideAnimator(controller, controller.nuxContainer.findViewById(R.id.tip_tap_backward), false));
  
    chain.add(new TipSlideAnimator(controller, controller.nuxContainer.findViewById(R.id.tip_swipe), true));
    
    // Enable all animators in the chain
    Iterator chainIterator = chain.items.iterator();
    while (chainIterator.hasNext()) {
      Spring springItem = (Spring) chainIterator.next();
      springItem.enabled = true;
    }
    
    // Reset index and start animation of the first item
    chain.setIndex(0);
    chain.items.get(chain.index).animateTo(1.0D);
  }

  @Override
  public final void onAnimationRepeat(Animator animator) {
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    if (this.controller.viewerFragment != null) {
      this.controller.viewerFragment.onOverlayShown();
    }

    ReelGesturesController controller = this.controller;
    controller.rootView.setDrawingCacheEnabled(true);
    // The drawing cache holds a bitmap of the root view as it is currently drawn. Caching is
    // turned off again right after the blurred drawable is made.
    controller.rootView.buildDrawingCache();

    Bitmap blurredBitmap = BlurUtil.blur(
      controller.rootView.getDrawingCache(), 0.1F, 9);
      
    Canvas backgroundCanvas = new Canvas(blurredBitmap);
    // DST_OVER draws the translucent black beneath the existing pixels, so it only shows where the
    // blurred bitmap is not fully opaque.
    backgroundCanvas.drawColor(
      ColorResolver.getColor(controller.context, R.color.black_80_transparent), 
      PorterDuff.Mode.DST_OVER);

    // Create drawable with blurred background
    BitmapDrawable backgroundDrawable = new BitmapDrawable(
      controller.context.getResources(), 
      blurredBitmap);

    controller.rootView.destroyDrawingCache();
    controller.rootView.setDrawingCacheEnabled(false);
    controller.previewImage.setBackground(backgroundDrawable);
    // The image is made transparent before it becomes visible, so the 200 ms fade starts from
    // nothing rather than flashing in at full strength.
    controller.previewImage.setAlpha(0.0F);
    controller.previewImage.setVisibility(View.VISIBLE);

    // Animate the background image to become visible
    controller.previewImage.animate().withLayer().setDuration(200L).alpha(1.0F);
  }
}
