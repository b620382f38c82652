/*
 * Maps each camera tooltip kind to the string resource that holds its text; the constructor stores
 * that id in the public tooltipResId field for callers to read.
 */
package app.ui;

import info.greensoft.igplus.R;

public enum CameraTooltipType {
  CAMERA(R.string.nux_camera_tooltip_text),
  CAMERA_FAVORITES_SHARE_PHOTO_BUTTON(R.string.camera_favorites_share_button_tooltip_text_photo),
  CAMERA_FAVORITES_SHARE_VIDEO_BUTTON(R.string.camera_favorites_share_button_tooltip_text_video),
  CAMERA_SHARING_OPTIONS_BUTTON(R.string.camera_sharing_options_button_tooltip_text);

  public final int tooltipResId;

  CameraTooltipType(int resId) {
    tooltipResId = resId;
  }
}
