/*
 * Drives the replay view-mode choice shown in review. In mode 1 it listens to a scrolling picker
 * whose page index selects a ReplayViewMode and whose scroll offset crossfades the mode icons; in
 * mode 2 it shows or hides a static pill. The chosen mode's replayMode is written into the capture
 * media state, and moving away from ALLOW_REPLAY dismisses the owned NUX overlay. A spring is
 * pushed towards 1 when scrolling settles and towards 0 when it starts. onAttach, onDetach and
 * onDestroy add and remove the scroll and layout listeners, and onDestroy also drops the layout
 * and destroys the spring.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalnera.common.ui.widget.reboundhorizontalscrollview.ReboundHorizontalScrollView;

import info.greensoft.igplus.R;

public final class ViewModeController implements ScrollListener, ShutterListener {
  public final UserSession userSession;
  private final CameraStateProvider cameraStateProvider;
  public final DrawingEditorController host;
  private final Context context;
  public DirectReplyViews layout;
  public final ModePill staticPill;
  /**
   * 1 means the scrolling picker and 2 the static pill; other values skip both paths.
   */
  public final int mode;
  public ReplayViewMode selectedMode;
  /**
   * Indexed by the start and end page numbers passed to onScrollOffset.
   */
  public final ReplayViewMode[] modes;
  public final int dimensionOffset;
  /**
   * Ratio of the large avatar button's diameter in pixels to 43dp converted to pixels.
   */
  public final float scaleFactor;
  public final NuxOverlayController nuxOverlay;
  public boolean isDragging;
  // The mode picker's views are built once, the first time review shows it.
  public boolean initialized;
  public final SpringListener scrollListener = new ModePickerSpringListener(this);
  public final AnimationCallback animationCallback = new ViewModeAnimationCallback(this);
  public float progress;
  public boolean isSettled;
  public final Spring spring;

  public ViewModeController(
      UserSession userSession,
      DrawingEditorController delegate,
      CameraStateMachine stateMachine,
      View rootView,
      CameraStateProvider cameraStateProvider,
      Context context,
      DirectReplyViews layout,
      ModePill staticPill,
      int mode,
      ReplayViewMode[] modes,
      ReplayViewMode selectedMode,
      DrawingEditorController host) {
    // The spring starts clamped, and progress and isSettled start at 0 and false.
    Spring spring = ViewerComponent.getInstance().createSpring();
    spring.clampingEnabled = true;
    this.spring = spring;
    this.progress = 0.0f;
    this.isSettled = false;
    this.userSession = userSession;
    this.cameraStateProvider = cameraStateProvider;
    this.context = context;
    this.layout = layout;
    this.staticPill = staticPill;
    this.mode = mode;
    this.selectedMode = selectedMode;
    this.modes = modes;
    Resources resources = context.getResources();
    this.dimensionOffset =
        resources.getDimensionPixelOffset(R.dimen.direct_reply_avatar_button_double_overlap_offset);
    this.scaleFactor =
        resources.getDimensionPixelOffset(R.dimen.direct_reply_avatar_button_large_diameter)
        / ViewUtils.dpToPx(context, 43);
    // The NUX overlay receives the delegate, not the final host argument, and the same mode, so
    // its description matches the picker type.
    this.nuxOverlay = new NuxOverlayController(rootView, delegate, stateMachine, mode);
    this.host = host;
  }

  public final void updateStaticPill(boolean visible) {
    // Only the static-pill mode does anything here.
    if (this.mode == 2) {
      if (visible) {
        // Inflates only when showing; hiding checks isInflated first so it never inflates the pill
        // just to hide it.
        ModePill.ensureInflated(this.staticPill);
        this.staticPill.pillView.setVisibility(View.VISIBLE);
      } else if (ModePill.isInflated(this.staticPill)) {
        this.staticPill.pillView.setVisibility(View.GONE);
      }

      if (ModePill.isInflated(this.staticPill)) {
        // The tooltip is always hidden, whether the pill was just shown or hidden.
        this.staticPill.tooltipView.setVisibility(View.GONE);
      }
    }
  }

  public static CaptureMediaState getMediaState(ViewModeController viewModeController) {
    return viewModeController.cameraStateProvider.getMediaState();
  }

  public final void setMode(ReplayViewMode mode) {
    // Re-selecting the current mode changes nothing, and in particular does not dismiss the NUX
    // again.
    if (this.selectedMode != mode) {
      this.selectedMode = mode;
      getMediaState(this).replayMode = this.selectedMode.replayMode;
      // The NUX stays only while ALLOW_REPLAY is selected.
      if (this.selectedMode != ReplayViewMode.ALLOW_REPLAY) {
        this.nuxOverlay.dismiss();
      }
    }
  }

  @Override
  public final void onAttachChanged() {
    // Removes only the layout-change listener; the scroll listener is removed by onDetach and
    // onDestroy.
    if (this.mode == 1 && this.layout != null && this.layout.scrollView != null) {
      this.layout.scrollView.removeOnLayoutChangeListener(this.layout.layoutChangeListener);
    }
  }

  @Override
  public final void onDestroy() {
    // After this, layout is null, so the guarded methods below become no-ops.
    if (this.mode == 1 && this.layout.scrollView != null) {
      this.layout.scrollView.scrollListeners.remove(this);
    }
    this.layout = null;
    this.spring.destroy();
  }

  @Override
  public final void onPageSelected(ReboundHorizontalScrollView scrollView, int index, int oldIndex) {
    // Counts every page selection, even one that lands on the mode already selected.
    getMediaState(this).viewModeChangeCount++;
    // The page index is used as an index into ReplayViewMode.values(), so the picker pages must follow
    // the enum order.
    this.setMode(ReplayViewMode.values()[index]);
    int modeColor = ColorResolver.getColor(this.context, this.selectedMode.colorRes);
    // The camera button is tinted with the new mode's color after setMode has updated
    // selectedMode.
    this.layout.cameraButton.setNormalColorFilter(modeColor);
  }

  @Override
  public final void onScrollStart(ReboundHorizontalScrollView scrollView) {}

  @Override
  public final void onScrollOffset(
      ReboundHorizontalScrollView scrollView, float offset, int start, int end) {
    // start and end are neighbouring page indices; both icons are tinted white, and then the
    // thumbnail and icon views are crossfaded by offset.
    ModePickerAnimations.updateScroll(scrollView, offset, start, end);
    ColorFilter colorFilter = ColorFilters.forColor(Color.WHITE);
    Drawable drawableLeft =
        ColorResolver.getDrawable(this.context, this.modes[start].iconRes);
    drawableLeft.setColorFilter(colorFilter);
    Drawable drawableRight = ColorResolver.getDrawable(this.context, this.modes[end].iconRes);
    drawableRight.setColorFilter(colorFilter);
    this.layout.thumbnailView.setImageDrawable(drawableLeft);
    this.layout.iconView.setImageDrawable(drawableRight);
    ModePickerAnimations.crossfadeIcons(this.layout.thumbnailView, this.layout.iconView, offset, start, end);
  }

  @Override
  public final void onScrollEnd() {}

  // Animates the spring towards 1 when scrolling settles and towards 0 when it starts
  @Override
  public final void onScrollTransition(
      ReboundHorizontalScrollView scrollView, ScrollState oldState, ScrollState newState) {
    ScrollState idleState = ScrollState.IDLE;
    if (newState == idleState) {
      // If the spring is still moving, it resumes from its current value; otherwise it restarts
      // from 0. For example, a spring at 0.4 heading to 0 when scrolling stops then runs from 0.4
      // to 1.
      double endValue = !this.spring.isAtRest() ? this.spring.getCurrentValue() : 0.0;
      this.spring.setCurrentValue(endValue).setEndValue(1.0);
    } else if (oldState == idleState) {
      // Leaving idle mirrors this: resume from the current value, or start at 1, then head to 0.
      double endValue = !this.spring.isAtRest() ? this.spring.getCurrentValue() : 1.0;
      this.spring.setCurrentValue(endValue).setEndValue(0.0);
    }
  }

  @Override
  public final void onItemTapped(View view, int index) {}

  @Override
  public final void onPageChanged(ReboundHorizontalScrollView scrollView, int index) {}

  @Override
  public final void onDetached() {}

  @Override
  public final void onReset() {}

  /**
   * Mode 1 only: registers for scroll events and, if present, re-adds the layout-change listener
   * that onAttachChanged removed.
   */
  public final void onAttach() {
    if (this.mode == 1 && this.layout != null && this.layout.scrollView != null) {
      this.layout.scrollView.addScrollListener(this);
      if (this.layout.layoutChangeListener != null) {
        this.layout.scrollView.addOnLayoutChangeListener(this.layout.layoutChangeListener);
      }
    }
  }

  /**
   * Undoes onAttach: first the layout listener through onAttachChanged, then the scroll listener.
   */
  public final void onDetach() {
    onAttachChanged();
    if (this.mode == 1 && this.layout != null && this.layout.scrollView != null) {
      this.layout.scrollView.scrollListeners.remove(this);
    }
  }

  /**
   * Reapplies the selected mode's tint, since color resources can resolve differently after a
   * configuration change.
   */
  public final void onConfigChanged() {
    if (this.layout != null && this.layout.cameraButton != null) {
      this.layout.cameraButton.setNormalColorFilter(ColorResolver.getColor(this.context, this.selectedMode.colorRes));
    }
  }

  public final void setControlsVisible(boolean visible) {
    // The static pill is updated first, even when layout is null; then the picker container is
    // shown or hidden.
    updateStaticPill(visible);
    if (this.layout != null) {
      if (visible) {
        ViewAnimator.setViewsVisible(false, this.layout.pickerContainer);
      } else {
        ViewAnimator.setViewsHidden(false, this.layout.pickerContainer);
      }
    }
  }
}
