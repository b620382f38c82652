/*
 * Holds one calendar day cell: a square root view of the day width, a smaller square image, and a
 * press helper built with scale 0.85 and circle crop that reports presses to
 * HighlightPressListener. The adapter stores the bound highlight, URL and click listener here on
 * each bind.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class CalendarDayViewHolder extends BaseViewHolder {
  public ClickListener clickListener;
  public ImageView image;
  public TextView label;
  public final TouchHelper pressHelper;
  public ReelModel highlight;
  /**
   * Last image URL bound to this cell; the adapter compares against it to skip rebuilding an
   * unchanged drawable.
   */
  public String boundUrl;

  public CalendarDayViewHolder(View view, int dayWidth, int highlightSize) {
    super(view);
    label = (TextView) view.findViewById(R.id.text_view);
    image = (ImageView) view.findViewById(R.id.image_view);
    view.getLayoutParams().width = dayWidth;
    view.getLayoutParams().height = dayWidth;
    image.getLayoutParams().height = highlightSize;
    image.getLayoutParams().width = highlightSize;
    AvatarViewBuilder builder = new AvatarViewBuilder(view);
    builder.scale = 0.85F;
    builder.enabled = true;
    builder.circleCrop = true;
    builder.clickListener = new HighlightPressListener(this);
    pressHelper = builder.build();
  }
}
