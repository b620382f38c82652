/*
 * Shared state for the slider sticker's average-answer tooltip: the context, the viewer fragment
 * and the current tooltip. It also holds a padding read once, in pixels, from
 * slider_vote_average_tooltip_padding.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

public final class SliderTooltipHolder {
  public final Context context;
  public ReelViewerFragment viewerFragment;
  public TooltipHandle tooltip;
  public int averageTooltipPadding;

  public SliderTooltipHolder(Context paramContext) {
    this.context = paramContext;
    Resources resources = paramContext.getResources();
    int dimension = R.dimen.slider_vote_average_tooltip_padding;
    int dimensionSize = resources.getDimensionPixelOffset(dimension);
    this.averageTooltipPadding = dimensionSize;
  }
}
