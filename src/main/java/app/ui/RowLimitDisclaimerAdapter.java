/*
 * Shows a plain text row: the item must be a String, and the inflated layout's root must be a
 * TextView for the cast to succeed. The layout is inflated only for a new row, and every row uses
 * view type 0.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class RowLimitDisclaimerAdapter extends RowAdapter {
    private final Context context;

    public RowLimitDisclaimerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final View getRowView(int position, View convertView, ViewGroup parent, Object item, Object previousItem) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.direct_row_limit_disclaimer, parent, false);
        }
        ((TextView) convertView).setText((String) item);
        return convertView;
    }

    @Override
    public final void buildViewTypes(RowViewHolder holder, Object position, Object previousItem) {
        holder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
