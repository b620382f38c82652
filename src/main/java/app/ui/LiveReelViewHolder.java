/*
 * Holds the views of one live reel tile: the container, cover image, viewer count, username and
 * lazily inflated error and timestamp stubs. The constructor prepares a white viewer-count icon
 * and builds a touch helper that scales the tile on press and reports to an AvatarClickHandler.
 * reset returns the tile to its default state before rebinding.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class LiveReelViewHolder {
  public final MediaFrameLayout container;
  public final IgImageView coverView;
  public final TextView viewerCountView;
  public final TextView usernameView;
  /**
   * Set by ReelViewBinder when binding; showError sets it to null.
   */
  public ReelClickHandler clickHandler;
  public LazyViewStub errorStub;
  public LazyViewStub timestampStub;
  /**
   * Looked up from the error stub on first use by ReelViewBinder.showError and cached here.
   */
  public TextView errorTitle;
  public final TouchHelper touchHelper;

  public LiveReelViewHolder(MediaFrameLayout layout, IgImageView coverView, TextView viewerCountView, TextView usernameView) {
    super();
    container = layout;
    this.coverView = coverView;
    this.viewerCountView = viewerCountView;
    this.usernameView = usernameView;

    errorStub = LazyViewStub.of(container, R.id.iglive_error_viewstub);
    timestampStub = LazyViewStub.of(container, R.id.iglive_time_stamp_viewstub);
    Resources res = container.getResources();

    // mutate keeps the colour filter off other users of the same drawable resource.
    Drawable drawable = res.getDrawable(R.drawable.viewers_icon).mutate();
    drawable.setColorFilter(ColorFilters.forColor(Color.WHITE));
    int verticalOffset = res.getDimensionPixelSize(R.dimen.top_live_home_viewer_count_vertical_offset);
    // The bounds keep the icon's size but shift it up by the offset, e.g. 24x24 with offset 3
    // gives (0, -3, 24, 21).
    drawable.setBounds(0, -verticalOffset, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() - verticalOffset);
    this.viewerCountView.setCompoundDrawables(drawable, null, null, null);

    AvatarViewBuilder builder = new AvatarViewBuilder(container);
    builder.scaleOnPress = true;
    builder.pressedScale = 0.98f;
    builder.listener = new AvatarClickHandler(this);
    touchHelper = builder.build();
  }

  public final void reset() {
    // Only already inflated stubs are hidden, so reset never forces a stub to inflate.
    if(errorStub.isInflated()) errorStub.getView().setVisibility(View.GONE);
    if(timestampStub.isInflated()) timestampStub.getView().setVisibility(View.GONE);
    touchHelper.reset();
    container.setVisibility(View.VISIBLE);
  }

}
