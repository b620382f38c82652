/*
 * Renders the no-results row of the tag search list, where a Boolean item decides which messages
 * are visible. bindItem gives every item view type 0. getView inflates the row once and keeps its
 * three text views in a holder stored as the view tag.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class NoResultsRowAdapter extends RowAdapter {
    @Override
    public final void bindItem(RowViewHolder rowViewHolder, Object item, Object extra) {
        Boolean bool = (Boolean) item;
        Void voidR = (Void) extra;
        // Type 0 matches the single type that getViewTypeCount reports.
        rowViewHolder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object extra) {
        // On first inflation the holder is built; the Boolean is then applied to new and reused
        // views alike.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_tagging_row_no_results, viewGroup, false);
            NoResultsHolder noResultsHolder = new NoResultsHolder();
            noResultsHolder.titleView = (TextView) view.findViewById(R.id.row_no_results_title);
            noResultsHolder.messageView = (TextView) view.findViewById(R.id.row_no_results_message);
            noResultsHolder.invalidCatalogView = (TextView) view.findViewById(R.id.row_invalid_catalog_message);
            view.setTag(noResultsHolder);
        }
        NoResultsHolder noResultsHolder2 = (NoResultsHolder) view.getTag();
        // TagSearchAdapter supplies this Boolean from its hasCatalogId flag. A null item would
        // throw a NullPointerException when it is unboxed below.
        Boolean bool = (Boolean) item;
        // Without a catalog id only the invalid-catalog message shows; otherwise title and
        // message show.
        if (!bool.booleanValue()) {
            // Each branch sets the visibility of all three views, so a recycled row never keeps
            // the visibility from an earlier item.
            noResultsHolder2.titleView.setVisibility(View.GONE);
            noResultsHolder2.messageView.setVisibility(View.GONE);
            noResultsHolder2.invalidCatalogView.setVisibility(View.VISIBLE);
        } else {
            noResultsHolder2.invalidCatalogView.setVisibility(View.GONE);
            noResultsHolder2.titleView.setVisibility(View.VISIBLE);
            noResultsHolder2.messageView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public NoResultsRowAdapter(Context context) {
    }
}
