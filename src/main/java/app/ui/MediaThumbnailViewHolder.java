/*
 * Base view holder for square media thumbnails in the tray: it turns the item view into a
 * center-cropped rounded image with press animation, ripples and a touch listener that reports to
 * the tray. resetImage returns a recycled holder to its placeholder state before new content is
 * bound.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalnera.common.ui.widget.imageview.RoundedCornerImageView;

import info.greensoft.igplus.R;

public abstract class MediaThumbnailViewHolder extends BaseViewHolder {
  public final RoundedCornerImageView thumbnailView;
  public final Drawable placeholderDrawable;

  public MediaThumbnailViewHolder(View iconView, ThumbnailTray trayListener) {
    super(iconView);
    thumbnailView = (RoundedCornerImageView) iconView;
    thumbnailView.scaleType = ImageScaleType.CENTER_CROP;
    placeholderDrawable = ColorResolver.getDrawable(iconView.getContext(), R.drawable.item_placeholder);
    AvatarViewBuilder builder = new AvatarViewBuilder(thumbnailView);
    builder.pressAnimationEnabled = true;
    builder.ripplesEnabled = true;
    // While pressed, the view scales down to 0.95 of its size; resetImage sets the scale back to
    // 1.
    builder.touchFeedbackScale = 0.95f;
    builder.listener = new ThumbnailTouchListener(this, trayListener);
    builder.build();
  }

  public void resetImage() {
    // Showing the placeholder first keeps a recycled holder from displaying the previous item's
    // image while the new one loads.
    thumbnailView.setImageDrawable(placeholderDrawable);
    thumbnailView.setScaleX(1);
    thumbnailView.setScaleY(1);
  }
}
