/*
 * Renders section header rows whose item is the title string. It inflates one search_section
 * layout per new row and reuses it afterwards.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class SectionHeaderAdapter extends RowAdapter {
    private final Context context;

    public SectionHeaderAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void bindRow(RowViewHolder viewHolder, Object item, Object state) {
        viewHolder.addViewType(0);
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent, Object item, Object position) {
        // item must be a String, as the adapters here pass to addHeader. The title view is looked
        // up on every bind because no holder is kept.
        if(convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.search_section, parent, false);
        }

        ((TextView)convertView.findViewById(R.id.title_text_view)).setText((String) item);
        return convertView;
    }
}
