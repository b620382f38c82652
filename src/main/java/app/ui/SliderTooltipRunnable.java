/*
 * Shows the average-answer tooltip over a slider sticker. It computes a point from the slider's
 * progress and the sticker's sizes and paddings, then builds a dismissable tooltip anchored to the
 * sticker's anchor view. The tooltip is stored on the shared holder.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class SliderTooltipRunnable implements Runnable {
  public final SliderTooltipHolder holder;
  public final ReelStickerHolder stickerItem;

  public SliderTooltipRunnable(SliderTooltipHolder paramSliderTooltipHolder,
      ReelStickerHolder paramStickerItem) {
    this.holder = paramSliderTooltipHolder;
    this.stickerItem = paramStickerItem;
  }

  @Override
  public final void run() {
    if (this.holder.viewerFragment != null) {
      this.holder.viewerFragment.onOverlayShown();
    }
    SliderTooltipHolder session = this.holder;
    ReelStickerHolder item = this.stickerItem;
    float[] position = new float[2];
    SliderSticker sticker = item.sticker;
    SliderDrawable slider = sticker.slider;
    Rect bounds = slider.getBounds();

    float drawableWidth = bounds.width();
    Drawable thumb = slider.thumb;
    float thumbWidth = thumb.getIntrinsicWidth();

    // Horizontal position of the thumb inside the slider track
    float xPosition = slider.progress;
    // An inverted slider keeps the thumb inside the track. For a 400 px track, a 40 px thumb and
    // progress 0.5, x = (400 - 40) * 0.5 + 20 = 200. A slider that is not inverted uses progress
    // times the full width, which here is also 200.
    if (slider.inverted) {
      float adjustedWidth = drawableWidth - thumbWidth;
      adjustedWidth *= xPosition;
      float thumbOffset = thumbWidth / 2.0F;
      xPosition = adjustedWidth + thumbOffset;
    } else {
      xPosition *= drawableWidth;
    }
    position[0] = xPosition;

    SliderDrawable drawable2 = sticker.slider;
    Rect localRect2 = drawable2.getBounds();
    position[1] = (localRect2.height() / 2);
    float[] y = new float[1];
    y[0] = position[0] + sticker.paddingHorizontal;
    position[0] = y[0];
    int bottomPadding = sticker.getIntrinsicHeight();
    int height2 = sticker.slider.getIntrinsicHeight();
    int padding = sticker.getBottomPadding();

    y[0] = position[1];
    // Moves down by the sticker height less the slider height and the sticker's bottom padding.
    y[0] = (y[0] + (bottomPadding - height2 - padding));
    position[1] = y[0];
    int width = item.sticker.getIntrinsicWidth() / 2;
    // Subtracting half the sticker width, and below half its height, measures the point from the
    // sticker's centre. The y value also adds the tooltip padding.
    position[0] -= width;
    height2 = item.sticker.getIntrinsicHeight() / 2;
    y[0] = position[1];
    y[0] = (y[0] - height2 + session.averageTooltipPadding);
    position[1] = y[0];

    TooltipText text = new TooltipText(
        session.context.getString(R.string.slider_sticker_average_answer_tooltip));
    TooltipBuilder builder = new TooltipBuilder((Activity) session.context, text);
    // Both coordinates are truncated to whole pixels.
    int xPos = (int) position[0];
    int yPos = (int) position[1];
    TooltipBuilder positioned = builder.position(xPos, yPos, true,
        item.anchorView);
    positioned.dismissable = true;
    TooltipDismissListener listener = new TooltipDismissListener(this);
    positioned.listener = listener;
    TooltipHandle tooltip = positioned.build();
    session.tooltip = tooltip;
    session.tooltip.show();
  }
}
