/*
 * Supplies one row that hosts a carousel list of suggested highlights, backed by a RecyclerAdapter
 * passed in from outside. The row has no model or state. Its layout is inflated once and given a
 * CarouselLayoutManager and the shared adapter, and a recycled row keeps both, so changes to the
 * list go through that adapter rather than through this row.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class SuggestedHighlightsAdapter extends RowAdapter {
  public final RecyclerAdapter adapter;

  public SuggestedHighlightsAdapter(RecyclerAdapter listAdapter) {
    this.adapter = listAdapter;
  }

  @Override
  public final void bindItemView(RowViewHolder viewHolder, Object model, Object state) {
    Void voidVar = (Void) model;
    Void voidVar2 = (Void) state;
    viewHolder.setViewType(0);
  }

  @Override
  public final View createItemView(int i, View view, ViewGroup viewGroup, Object model, Object state) {
    if (view == null) {
      RecyclerAdapter listAdapter = adapter;
      Context context = viewGroup.getContext();
      view = LayoutInflater.from(context).inflate(R.layout.archive_suggested_highlights_layout, viewGroup, false);
      RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.archive_suggested_highlights_list);
      recyclerView.setLayoutManager(new CarouselLayoutManager(context, 0, false));
      // The same adapter instance is attached on every fresh inflate.
      recyclerView.setAdapter(listAdapter);
    }
    return view;
  }

  @Override
  public final int getViewTypeCount() {
    return 1;
  }
}
