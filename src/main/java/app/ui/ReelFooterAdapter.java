/*
 * Supplies a single static footer row with no model or state. Binding only sets view type 0, and
 * the layout is inflated once and then reused as is.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class ReelFooterAdapter extends RowAdapter {
  @Override
  public final void bindItemView(RowViewHolder viewHolder, Object model, Object state) {
    Void voidVar = (Void) model;
    Void voidVar2 = (Void) state;
    viewHolder.setViewType(0);
  }

  @Override
  public final View createItemView(int i, View view, ViewGroup viewGroup, Object model, Object state) {
    return view == null ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_archive_reel_footer, viewGroup, false) : view;
  }

  @Override
  public final int getViewTypeCount() {
    return 1;
  }
}
