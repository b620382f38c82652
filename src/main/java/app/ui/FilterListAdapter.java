/*
 * Adapts filter items to list rows that all share one layout and one row type. A row view is
 * inflated only when no recycled view is offered; its holder is stored as the view's plain tag.
 * Every call, including on recycled views, rebinds the row through FilterItemBinder with the
 * adapter's session and drag controller.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import info.greensoft.igplus.R;

public final class FilterListAdapter extends RowAdapter {
    private final UserSession session;
    private final Context context;
    private final FilterDragController dragHandler;

    public FilterListAdapter(Context context, UserSession session, FilterDragController dragHandler) {
        this.context = context;
        this.session = session;
        this.dragHandler = dragHandler;
    }

    @Override
    public final void bindItem(RowViewHolder holder, Object item, Object unused) {
        // Every item maps to row type 0, consistent with the single view type reported below.
        holder.setRowType(0);
    }

    @Override
    public final boolean isEnabled(int position, Object item1, Object item2) {
        // Every row is enabled, whatever its position or item.
        return true;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object state) {
        FilterItemHolder holder = null;
        // Inflation and view lookups happen only for new rows; recycled rows keep their holder in
        // the untagged-key tag, which does not clash with the filter id stored under
        // R.id.filter_id.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            holder = new FilterItemHolder();
            convertView = inflater.inflate(R.layout.layout_filter_list_item, parent, false);
            holder.rowView = convertView;
            holder.handleView = holder.rowView.findViewById(R.id.filter_handle);
            holder.imageView = (ImageView) holder.rowView.findViewById(R.id.filter_image);
            holder.nameView = (CheckedTextView) holder.rowView.findViewById(R.id.filter_name);
            holder.rowView.setTag(holder);
        }

        // The holder is always read back from the tag, so new and recycled rows take the same
        // binding path.
        FilterItemBinder.bind((FilterItemHolder)convertView.getTag(), session, (FilterItem)item, dragHandler);
        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        // One view type means any recycled row can be reused for any item.
        return 1;
    }
}
