/*
 * Renders a section header row whose item is a String, which becomes the text of the header_title
 * view; the layout is inflated only when no recycled view is passed in.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class HeaderTextAdapter extends RowAdapter {
    private Context context;

    public HeaderTextAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final void bindHolder(ItemBinder binder, Object item, Object extra) {
        Void unused = (Void) extra;
        // Every header uses view type 0, which matches the single type reported by
        // getViewTypeCount.
        binder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent, Object item, Object extra) {
        if (convertView == null) {
            // Passing attachToRoot false lets the parent's layout params apply while leaving it to
            // the list to attach the row.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.direct_simple_header_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.header_title)).setText((String) item);
        return convertView;
    }
}
