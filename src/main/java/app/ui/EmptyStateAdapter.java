/*
 * Renders a one-type list row for a partial empty state: an optional icon, a header spacer, a
 * title, a subtitle and a divider, all taken from an EmptyStateData item. A row is inflated only
 * when no recycled view is passed in. Its child views are looked up once and kept in a holder
 * stored as the view's tag, and every call rebinds them from the data.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class EmptyStateAdapter extends RowAdapter {
    private final Context context;

    public EmptyStateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final View getView(int position, View view, ViewGroup group, Object data, Object state) {
        // The holder is attached only here, on first inflation, so any recycled view passed back
        // in must be one this adapter built, or the tag cast below fails.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_listview_partial_empty_state, group, false);
            PartialEmptyStateHolder emptyStateHolder = new PartialEmptyStateHolder();
            emptyStateHolder.imageView = (CircularImageView) view.findViewById(R.id.empty_state_image);
            emptyStateHolder.headerSpace = view.findViewById(R.id.empty_state_header_empty_space);
            emptyStateHolder.titleView = (TextView) view.findViewById(R.id.empty_state_title);
            emptyStateHolder.subtitleView = (TextView) view.findViewById(R.id.empty_state_subtitle);
            emptyStateHolder.divider = view.findViewById(R.id.row_divider);
            view.setTag(emptyStateHolder);
        }

        EmptyStateData emptyStateData = (EmptyStateData) data;
        PartialEmptyStateHolder emptyStateHolder2 = (PartialEmptyStateHolder) view.getTag();
        // A null icon or the value -1 hides the image. Any other value is resolved to a drawable,
        // and the image is set visible again because a recycled row may have hidden it.
        if (emptyStateData.iconRes == null || emptyStateData.iconRes.intValue() == -1) {
            emptyStateHolder2.imageView.setVisibility(View.GONE);
        } else {
            emptyStateHolder2.imageView.setVisibility(View.VISIBLE);
            emptyStateHolder2.imageView.setImageDrawable(ExtractPlatformItemController.resolveDrawable(view.getContext(), emptyStateData.iconRes));
        }

        emptyStateHolder2.headerSpace.setVisibility(emptyStateData.showHeader ? View.VISIBLE : View.GONE);
        emptyStateHolder2.titleView.setText(emptyStateData.title);
        emptyStateHolder2.subtitleView.setText(emptyStateData.subtitle);
        emptyStateHolder2.divider.setVisibility(emptyStateData.hideDivider ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public final void setViewType(RowViewHolder u, Object data, Object state) {
        u.setType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
