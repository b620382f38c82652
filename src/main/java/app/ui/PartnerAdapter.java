/*
 * Renders one checkable partner row from a PartnerItem. The row gets a title, a subtitle and the
 * checked state passed as the extra argument. Views are kept in a PartnerViewHolder tag so that
 * recycled rows skip inflation. The container and the checkbox each get their own listener for the
 * same item, and both report to the shared PartnerListener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class PartnerAdapter extends RowAdapter {
    private final Context context;
    private final PartnerListener listener;

    public PartnerAdapter(Context context, PartnerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object obj, Object extra) {
        // Only a fresh row is inflated and searched for its views; a reused convertView already
        // carries its holder.
        if (convertView == null) {
            convertView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.row_ix_partner, parent, false);
            PartnerViewHolder holder = new PartnerViewHolder();
            holder.container = (ViewGroup) convertView.findViewById(R.id.row_ix_partner_container);
            holder.title = (TextView) convertView.findViewById(R.id.row_ix_partner_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.row_ix_partner_subtitle);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        }
        PartnerViewHolder holder2 = (PartnerViewHolder) convertView.getTag();
        PartnerItem item = (PartnerItem) obj;
        PartnerListener listener = this.listener;
        // extra must be a non-null Boolean; it is cast and unboxed to set the checkbox.
        boolean selected = ((Boolean) extra).booleanValue();
        holder2.title.setText(item.title);
        holder2.subtitle.setText(item.subtitle);
        holder2.checkbox.setChecked(selected);
        // Listeners are rebuilt on each bind so that a recycled row reports the item it now shows.
        holder2.container.setOnClickListener(new PartnerRowClickListener(listener, item));
        // The checkbox takes its own taps, so it gets a separate listener for the same item; the
        // container listener covers the rest of the row.
        holder2.checkbox.setOnClickListener(new PartnerCheckClickListener(listener, item));
        return convertView;
    }

    @Override
    public final void bindItem(RowViewHolder rowViewHolder, Object item, Object state) {
        // Every item uses view type 0, consistent with getViewTypeCount.
        rowViewHolder.setViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
