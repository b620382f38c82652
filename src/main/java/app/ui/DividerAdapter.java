/*
 * Supplies a plain gray divider row that carries no data, so the model and state passed in are
 * ignored and a recycled view is returned as it is.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class DividerAdapter extends RowAdapter {
    private final Context context;

    public DividerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object model, Object state) {
        // The view is inflated only when there is no view to recycle, because the divider never
        // changes between binds.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.gray_divider, parent, false);
        }
        return view;
    }

    @Override
    public final void bindModel(RowViewHolder rowViewHolder, Object model, Object state) {
        rowViewHolder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
