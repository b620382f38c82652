/*
 * Renders the single row that shows the current catalog name in the tag search list. bindItem
 * gives every item view type 0, and getView inflates the row once and keeps its views in a holder
 * stored as the view tag. On every call it then sets the text from the item and a click listener
 * built from the shared TagSearchModel.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class CurrentCatalogRowAdapter extends RowAdapter {
    private TagSearchModel model;

    @Override
    public final void bindItem(RowViewHolder rowViewHolder, Object item, Object extra) {
        String str = (String) item;
        Void voidR = (Void) extra;
        // Type 0 is the only type, matching the count of 1 that getViewTypeCount returns.
        rowViewHolder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object extra) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.current_catalog, viewGroup, false);
            CurrentCatalogHolder currentCatalogHolder = new CurrentCatalogHolder();
            currentCatalogHolder.rowView = view;
            currentCatalogHolder.catalogView = (TextView) view.findViewById(R.id.row_current_catalog);
            view.setTag(currentCatalogHolder);
        }
        CurrentCatalogHolder currentCatalogHolder2 = (CurrentCatalogHolder) view.getTag();
        String catalogName = (String) item;
        // The listener is rebuilt on each bind, recycled views included, so a click always uses
        // the model held by this adapter.
        currentCatalogHolder2.rowView.setOnClickListener(new CurrentCatalogClickListener(this.model));
        currentCatalogHolder2.catalogView.setText(catalogName);
        return view;
    }

    public CurrentCatalogRowAdapter(TagSearchModel tagSearchModel) {
        this.model = tagSearchModel;
    }
}
