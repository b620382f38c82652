/*
 * Supplies one static privacy-notice row for a list, using a single view type.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class PrivacyNoticeRowAdapter extends RowAdapter {
  private final Context context;

  public PrivacyNoticeRowAdapter(Context paramContext) {
    this.context = paramContext;
  }

  @Override
  public final int getViewTypeCount() {
    return 1;
  }

  @Override
  public final View getRowView(int i, View row, ViewGroup group, Object itemContainer, Object adapter)
  {
    // A row is inflated only when no row is passed in for reuse. A recycled row is returned
    // unchanged, because nothing in this row varies per item.
    if (row == null) {
      Context context = this.context;
      LayoutInflater inflater = LayoutInflater.from(context);
      int layout_id = R.layout.save_privacy_row_feed_notice;
      row = inflater.inflate(layout_id, group, false);
      return row;
    }
    return row;
  }

  @Override
  public final void bindRow(RowViewHolder holder, Object arg1, Object arg2) {
    // Both arguments are ignored, and the holder is always bound with 0.
    holder.bind(0);
  }
}
