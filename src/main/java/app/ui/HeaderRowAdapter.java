/*
 * Supplies a single row kind, a textless header, for DividerItem content. A view is inflated only
 * when none is given to recycle, and binding just marks the holder with view type 0.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class HeaderRowAdapter extends RowAdapter {
    private final Context context;

    public HeaderRowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object row, Object previousRow) {
        if (view == null) {
            return LayoutInflater.from(this.context).inflate(R.layout.row_textless_header, parent, false);
        }
        return view;
    }

    @Override
    public final void bindView(RowViewHolder holder, Object content, Object previousRow) {
        DividerItem header = (DividerItem) content;
        // A cast to Void succeeds only on null, so previousRow must be null here.
        Void unused = (Void) previousRow;
        holder.setViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
