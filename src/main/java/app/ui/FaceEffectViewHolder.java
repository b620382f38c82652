/*
 * Holds the views of one face-effect tile, all looked up once from the item view: icon, outline,
 * loading spinner, badge and selected marker. The icon gets click and long-click listeners that
 * are built around this holder. hideBadge hides the badge through ViewAnimator, with or without
 * animation.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.imageview.RoundedCornerImageView;
import com.dalnera.creation.capture.quickcapture.faceeffectui.FaceEffectOutlineView;
import com.dalnera.ui.widget.bubblespinner.BubbleSpinner;

import info.greensoft.igplus.R;

public final class FaceEffectViewHolder extends BaseViewHolder {
  public final RoundedCornerImageView iconView;
  public final FaceEffectOutlineView outlineView;
  public final BubbleSpinner loadingSpinner;
  public final ImageView badgeView;
  public final IgImageView selectedView;

  public final void hideBadge(boolean animate) {
    ViewAnimator.setViewsHidden(animate, this.badgeView);
  }

  public FaceEffectViewHolder(View itemView) {
    super(itemView);
    this.iconView = (RoundedCornerImageView) this.itemView.findViewById(R.id.face_effect_icon);
    this.outlineView = (FaceEffectOutlineView) this.itemView.findViewById(R.id.face_effect_outline);
    this.loadingSpinner = (BubbleSpinner) this.itemView.findViewById(R.id.face_effect_loading_indicator);
    this.badgeView = (ImageView) this.itemView.findViewById(R.id.camera_mq_button_badge);
    this.selectedView = (IgImageView) this.itemView.findViewById(R.id.face_effect_selected);
    // Both listeners are given this holder, so a tap or a long press on the icon can reach the
    // tile's other views.
    this.iconView.clickListener = new IconClickListener(this);
    ((IgImageView) this.iconView).longClickListener = new IconLongClickListener(this);
  }
}
