/*
 * Row adapter that shows one feedback-list row per item. The row view is inflated once and its
 * holder is kept as the view tag; each bind hands the item, which must be a List, to the holder's
 * inner adapter. bindData adds a single row of view type 0, which matches the one view type this
 * adapter reports.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.reels.fragment.ReelDashboardFragment;

import info.greensoft.igplus.R;

import java.util.List;

public final class FeedbackListAdapter extends RowAdapter {
  private final Context context;
  private final ReelDashboardFragment fragment;

  @Override
  public final void bindData(RowViewHolder rowViewHolder, Object item, Object state) {
    rowViewHolder.addRow(0);
  }

  public FeedbackListAdapter(Context context, ReelDashboardFragment reelDashboardFragment) {
    this.context = context;
    this.fragment = reelDashboardFragment;
  }

  @Override
  public final int getViewTypeCount() {
    return 1;
  }

  @Override
  public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
    if (view == null) {
      view = LayoutInflater.from(this.context).inflate(R.layout.reel_dashboard_feedback_list, viewGroup, false);
      view.setTag(new FeedbackHolder(view, this.fragment));
    }
    FeedbackHolder feedbackHolder = (FeedbackHolder) view.getTag();
    List list = (List) item;
    int screenWidth = ViewUtils.getScreenWidth(feedbackHolder.container.getContext());
    FeedbackAdapterState feedbackAdapterState = feedbackHolder.adapter;
    // A new click handler is set on every bind so that it carries the current screen width,
    // measured from the container's context.
    feedbackAdapterState.clickHandler = new ItemClickHandler(feedbackHolder, screenWidth);
    List list2 = feedbackAdapterState.items;
    // This is a reference comparison. The inner adapter is refreshed only when a different list
    // object arrives, so binding the same list again skips notifyDataSetChanged.
    if (list2 != list) {
      feedbackAdapterState.items = list;
      feedbackAdapterState.notifyDataSetChanged();
    }
    return view;
  }
}
