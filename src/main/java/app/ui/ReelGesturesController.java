/*
 * Holds the state of the gestures tutorial overlay in the reel viewer: the lazily inflated stub,
 * the overlay's views, a NuxState, and the touch-tracking values that listeners and animators read
 * and write through these public fields. updateSwipeDirection locks a drag to one axis, and
 * fadeOut hides the overlay.
 */
package app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.reels.fragment.ReelViewerFragment;

import app.NuxState;

import info.greensoft.igplus.R;

public final class ReelGesturesController {
  public final UserSession userSession;
  public  final Context context;
  public final LazyViewStub gesturesNuxStub;

  public Spring currentTip;
  public Paint dimPaint;
  public float downX;
  public float downY;
  public GestureDetector gestureDetector;
  public boolean horizontalLocked;
  public boolean isActive;
  public NuxListener nuxListener;
  public View nuxView;
  public View nuxContainer;
  public IgImageView previewImage;
  public NuxState state;
  public View rootView;
  public ReelViewerFragment viewerFragment;
  public float velocityX;
  public float velocityY;
  public View contentView;
  public boolean verticalLocked;
  public float touchSlop;
  public float dragDistance;
  public long startTime = -1;

  public ReelGesturesController(UserSession paramUserSession, Context paramContext, View paramView) {
    this.userSession = paramUserSession;
    this.context = paramContext;
    this.rootView = paramView;
    // The overlay starts HIDDEN. isVisible is true in any other state, including IN_PROGRESS
    // during a fade.
    this.state = NuxState.HIDDEN;
    ViewStub stub = (ViewStub) paramView.findViewById(R.id.reel_viewer_gestures_nux_stub);
    this.gesturesNuxStub = new LazyViewStub(stub);
  }

  public final void fadeOut(final FadeEndCallback arg2) {
    if (nuxContainer == null) {
      return;
    }

    // The state is IN_PROGRESS while the 200 ms fade to transparent runs. The old animation
    // listener is cleared so it does not fire for this fade. The callback, which may be null, is
    // handed to the end action.
    this.state = NuxState.IN_PROGRESS;
    this.nuxContainer
        .animate()
        .setListener(null)
        .withLayer()
        .setDuration(200L)
        .alpha(0.0F)
        .withEndAction(new FadeOutEndAction(this, arg2));
  }

  public static void updateSwipeDirection(ReelGesturesController gestureDetector, MotionEvent direction) {
    // Once either axis is locked, later moves cannot change it.
    if ((gestureDetector.horizontalLocked) || (gestureDetector.verticalLocked)) {
      return;
    }
    float distance = direction.getRawX() - gestureDetector.downX;
    float distanceY = direction.getRawY() - gestureDetector.downY;

    // Lock the direction once the finger has moved past the touch slop
    boolean pastSlop = (Math.sqrt(distance * distance + distanceY * distanceY) > gestureDetector.touchSlop);
    if (pastSlop) {
      // For example, a move of 30 px across and 10 px down gives atan(1/3), about 18.4 degrees, so
      // the horizontal axis is locked. Exactly 45 degrees locks vertical. A move with no
      // horizontal distance gives an infinite ratio, which is 90 degrees, so it also locks
      // vertical.
      double tan = Math.toDegrees(Math.atan(Math.abs(distanceY / distance)));
      if (tan < 45.0D) {
        gestureDetector.horizontalLocked = true;
      } else {
        gestureDetector.verticalLocked = true;
      }
    }
  }

  public final boolean isVisible() {
    return this.state != NuxState.HIDDEN;
  }

  /**
   * The reason is ignored; every dismissal runs the same fade with no callback.
   */
  public final void dismiss(ReelDismissReason reason) {
    fadeOut(null);
  }
}
