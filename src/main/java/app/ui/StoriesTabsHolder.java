/*
 * Looks up the two story tab layouts and the second tab's title once from the given view, so
 * callers can reach them through these fields.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class StoriesTabsHolder {
  public LinearLayout originalStories;
  public LinearLayout secondaryStories;
  public TextView secondaryTabTitle;

  public StoriesTabsHolder(View view) {
    this.originalStories = (LinearLayout) view.findViewById(R.id.original_stories);
    this.secondaryStories = (LinearLayout) view.findViewById(R.id.secondary_stories);
    this.secondaryTabTitle = (TextView) view.findViewById(R.id.secondary_stories_tab_title);
  }
}
