/*
 * Inflates the reel type selector layout and chooses the label shown for one of the user's own
 * reels, either story or live replay. Two grey colours are also resolved once for callers to use.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import info.greensoft.igplus.R;

public final class ReelTypeSelector {
  public final LinearLayout layout;
  public final int defaultColor;
  public final int highlightColor;
  private final String storyLabel;
  private final String liveLabel;

  public ReelTypeSelector(View paramView) {
    ViewStub stub = (ViewStub) paramView.findViewById(R.id.reel_type_selector_stub);
    // The stub is inflated immediately. A ViewStub can be inflated only once, so each selector
    // needs its own stub.
    this.layout = (LinearLayout) stub.inflate();
    Resources resources = this.layout.getResources();
    Context context = this.layout.getContext();
    this.defaultColor = ColorResolver.getColor(context,
        info.greensoft.igplus.R.color.grey_5);
    this.highlightColor = ColorResolver.getColor(this.layout.getContext(),
        info.greensoft.igplus.R.color.grey_9);
    int string_id = R.string.story;
    this.storyLabel = resources.getString(string_id);
    string_id = R.string.live_label;
    this.liveLabel = resources.getString(string_id);
  }

  public final String labelForReel(ReelModel reel) {
    String label;
    ReelType type = SyncManager.getReelType(reel);
    // Only STORY and REPLAY have labels, and REPLAY maps to the live label. Any other type throws
    // IllegalStateException.
    switch(type) {
      case STORY:
        label = this.storyLabel;
        break;
      case REPLAY:
        label = this.liveLabel;
        break;
      default:
        throw new IllegalStateException(
        		"Own reels should only be of type STORY or REPLAY");
    }
    return label;
  }
}
