/*
 * Row adapter for a single spinner row with one view type. getView inflates the loading layout
 * only when no view is recycled; if a colour filter was given, it applies that filter to the
 * spinner's normal and active states. bindRow just registers view type 0.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

import info.greensoft.igplus.R;

public final class LoadingRowAdapter extends RowAdapter {
    private final Context context;
    /**
     * Null leaves the spinner's filters as the layout sets them.
     */
    private final Integer colorFilter;

    public LoadingRowAdapter(Context context, Integer colorFilter) {
        this.context = context;
        this.colorFilter = colorFilter;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup listParent, Object style, Object payload) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_loading_row, listParent, false);
            ColorFilterAlphaImageView spinner = (SpinnerImageView) convertView.findViewById(R.id.spinner);
            Integer filter = this.colorFilter;
            // The filter is applied only at inflation; a recycled row already carries it from the
            // same adapter.
            if (filter != null) {
                spinner.setNormalColorFilter(filter);
                spinner.setActiveColorFilter(this.colorFilter);
            }
        }
        return convertView;
    }

    @Override
    public final void bindRow(RowViewHolder holder, Object style, Object context) {
        Void styleValue = (Void) style;
        Void payload = (Void) context;
        holder.addViewType(0);
    }
}
