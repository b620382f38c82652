/*
 * Renders a blank spacer row of a set height and optional background, and optionally a thin
 * divider row under it. The public fields are read on every bind. bindItem adds type 0 on every
 * bind and type 1 only when showDivider is set. getView builds or reuses a plain View for the
 * requested type.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import info.greensoft.igplus.R;

/**
 * An item that renders an empty gap of a configurable height, optionally
 * followed by a divider.
 */
public final class EmptyHeaderRow extends BaseRowAdapter<Void, Void> {
  private final Context context;
  /**
   * Height in pixels, applied on every bind, so a changed value also resizes a recycled gap view.
   */
  public int height;
  /**
   * A color resource id, not a color value; zero leaves the background as it is.
   */
  public int backgroundColor;
  public boolean showDivider;

  public EmptyHeaderRow(Context context) {
    this.context = context;
  }

  @Override
  public View getView(int type, View view, ViewGroup parent, Void object, Void state) {
    switch(type) {
      case 0:
        if (view == null) {
          view = new View(context);
          view.setId(R.id.gap_binder_group);
          view.setLayoutParams(new AbsListView.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
          // Recycled gap views get the current height written back, because the field may have
          // changed since the view was created.
          AbsListView.LayoutParams params = (AbsListView.LayoutParams) view.getLayoutParams();
          params.height = height;
          view.setLayoutParams(params);
        }
        // With zero the lookup is skipped, so a recycled view keeps whatever background it last
        // had.
        if (backgroundColor != 0) {
          view.setBackgroundColor(view.getResources().getColor(backgroundColor));
        }
        break;
      case 1:
        // The divider's styling never changes, so a recycled divider view is returned as is.
        if (view == null) {
          view = new View(context);
          view.setBackgroundResource(R.color.grey_2);
          view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  context.getResources().getDimensionPixelSize(R.dimen.gap_divider_height)));
        }
        break;
      default:
        throw new IllegalArgumentException("Illegal view type: " + type);
    }

    return view;
  }



  @Override
  public void bindItem(ItemBinder binder, Void object, Void state) {
    // Type 0 is added first, so the divider, when present, comes after the gap.
    binder.addViewType(0);
    if (showDivider) {
      binder.addViewType(1);
    }
  }

  @Override
  public int getViewTypeCount() {
    // Matches the two cases getView handles, whether or not a divider is shown.
    return 2;
  }
}
