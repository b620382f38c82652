/*
 * Wraps a content drawable with a "tap for more" hint made of two parts: a RegionHintOverlay,
 * which draws a scrim and label, and a FadingLabelDrawable indicator placed below. The indicator's
 * callback is this drawable, so its invalidations and scheduled frames are forwarded through this
 * drawable's own callback. Size and bounds come only from the content drawable. setTooltipVisible
 * switches between the region hint and the fading indicator, which is drawn only while the hint is
 * hidden.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class OverlayDrawable extends Drawable implements Drawable.Callback {
  public final RegionHintOverlay tooltip;
  private final Drawable content;
  public final FadingLabelDrawable indicator;

  public OverlayDrawable(Context context, Drawable drawable, final UserSession session) {
    Resources resources = context.getResources();
    this.content = drawable;

    // Tooltip shown below the drawable
    PinTooltipConfig config = new PinTooltipConfig(
        resources.getString(R.string.sticker_tap_for_more),
        PinPosition.BELOW_DRAWABLE,
        new TooltipTapListener(this, session));

    this.tooltip = new RegionHintOverlay(resources, this, config);
    this.indicator = new FadingLabelDrawable(context, this);
    // Without this callback, the indicator's invalidateSelf and scheduling calls would not reach
    // invalidateDrawable and scheduleDrawable below, so its fade would not redraw.
    this.indicator.setCallback(this);

    FadingLabelDrawable label = this.indicator;
    label.placement = HintPlacement.BELOW;
    label.invalidateSelf();
    this.indicator.setText(R.string.sticker_tap_for_more);
  }

  /**
   * Every call restarts the indicator, even when visibility does not change, and then requests a
   * redraw.
   */
  public final void setTooltipVisible(boolean visible) {
    this.tooltip.setShown(visible);
    this.indicator.restart();
    this.invalidateSelf();
  }

  @Override
  public final void draw(Canvas canvas) {
    // Order matters: scrim under the content, the indicator only while the region hint is hidden,
    // and the hint label drawn last so it sits on top.
    this.tooltip.drawScrim(canvas);
    this.content.draw(canvas);
    if (!this.tooltip.visible) {
      this.indicator.draw(canvas);
    }
    this.tooltip.drawLabel(canvas);
  }

  @Override
  public final void setColorFilter(ColorFilter colorFilter) {}

  @Override
  public final void invalidateDrawable(Drawable drawable) {
    this.invalidateSelf();
  }

  @Override
  public final void onBoundsChange(Rect bounds) {
    // Only the content receives the new bounds; the tooltip and indicator are not resized here.
    this.content.setBounds(bounds);
  }

  // The overlay is the size of the media it shows.
  @Override
  public final int getIntrinsicWidth() {
    return this.content.getIntrinsicWidth();
  }

  @Override
  public final int getIntrinsicHeight() {
    return this.content.getIntrinsicHeight();
  }

  @Override
  public final void setAlpha(int alpha) {}

  @Override
  public final int getOpacity() {
    // -3 is PixelFormat.TRANSLUCENT, because the scrim and labels can be partly transparent.
    return -3;
  }

  @Override
  public final void scheduleDrawable(Drawable drawable, Runnable runnable, long val) {
    // Frames requested by the indicator are rescheduled through this drawable's own callback,
    // using the same uptime value.
    this.scheduleSelf(runnable, val);
  }

  @Override
  public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
    this.unscheduleSelf(runnable);
  }
}
