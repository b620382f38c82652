/*
 * Row adapter for plain divider rows with a single view type. bindRow registers view type 0 for
 * the row. getView inflates the divider layout only when no view is recycled, and on each call
 * restyles its background from the DividerStyle passed as the style argument.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class DividerRowAdapter extends RowAdapter {
    private final Context context;

    public DividerRowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup listParent, Object style, Object payload) {
        // A recycled view is already a divider, so inflation happens only when none is supplied.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.row_divider, listParent, false);
        }
        DividerStyle dividerStyle = (DividerStyle) style;
        // The background is reapplied on every call because a reused view may carry another
        // style's background. Any style not listed leaves the previous background in place.
        switch (dividerStyle) {
            case FULL_WIDTH:
                convertView.setBackgroundResource(R.color.grey_2);
                break;
            case WITH_LEFT_PADDING:
                convertView.setBackgroundResource(R.drawable.row_divider_with_padding_background);
                break;
            case WITH_LEFT_RIGHT_PADDING:
                convertView.setBackgroundResource(R.drawable.row_divider_with_left_right_padding_background);
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public final void bindRow(RowViewHolder holder, Object style, Object context) {
        DividerStyle dividerStyle = (DividerStyle) style;
        Void payload = (Void) context;
        holder.addViewType(0);
    }
}
