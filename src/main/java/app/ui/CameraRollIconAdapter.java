/*
 * Supplies a single fixed cell, the camera roll icon; its item is the adapter itself and its id is
 * always 0. The icon view is inflated once and wired through AvatarViewBuilder to
 * CameraRollClickListener, which receives this adapter and so can reach its CoverImageCallback.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.greensoft.igplus.R;

public final class CameraRollIconAdapter extends BaseAdapter {
  public final CoverImageCallback callback;

  public CameraRollIconAdapter(CoverImageCallback callback) {
    this.callback = callback;
  }

  @Override
  public final int getCount() {
    return 1;
  }

  @Override
  public final Object getItem(int i) {
    return this;
  }

  @Override
  public final long getItemId(int i) {
    return 0;
  }

  @Override
  public final View getView(int i, View view, ViewGroup viewGroup) {
    if (view == null) {
      view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cover_image_camera_roll_icon, viewGroup, false);
      AvatarViewBuilder builder = new AvatarViewBuilder(view);
      builder.enabled = true;
      builder.clickListener = new CameraRollClickListener(this);
      builder.build();
    }
    return view;
  }
}
