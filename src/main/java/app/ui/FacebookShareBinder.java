package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * Stores the inflated Facebook share view and its label on the toolbar holder.
 */
public final class FacebookShareBinder implements InflateListener {
  public final ReelToolbarHolder shareHolder;

  public FacebookShareBinder(ReelToolbarHolder shareHolder2) {
    this.shareHolder = shareHolder2;
  }

  @Override
  public final void bindView(View view) {
	ReelToolbarHolder holder = this.shareHolder;
    // The whole inflated view is kept in replyBadge and its label in reshareCountText.
    holder.replyBadge = view;
    
    // Find the TextView within the inflated layout
    TextView countText = (TextView) view.findViewById(R.id.facebook_share_label);
    
    // Keep the share label on the holder
    holder.reshareCountText = countText;
  }
}
