/*
 * Holds an item's outer frame and its background child, found once by id, so callers can resize
 * both.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import info.greensoft.igplus.R;

public class ItemBackgroundHolder {
  public final View backgroundView;
  public final FrameLayout layout;

  public ItemBackgroundHolder(FrameLayout frameLayout) {
    this.layout = frameLayout;
    this.backgroundView = frameLayout.findViewById(R.id.background_view);
  }
}
