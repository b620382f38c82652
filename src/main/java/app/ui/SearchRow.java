/*
 * Row adapter with a single view type that inflates the search row once and returns the supplied
 * view unchanged on later calls. A tap on the row goes to RowClickListener. The filter button is
 * revealed and wired only if a filter listener was present when the row was inflated.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class SearchRow extends BaseRowAdapter {
    public View filterButton;
    public final SearchRowHandler searchRowHandler;
    public SearchFilterListener filterListener;

    public SearchRow(final SearchRowHandler searchRowHandler, final SearchFilterListener filterListener) {
        this.searchRowHandler = searchRowHandler;
        this.filterListener = filterListener;
    }

    @Override
    public final void bindView(final ItemBinder itemBinder, final Object viewHolder, final Object state) {
        // Always view type 0, matching the count of 1 returned by getViewTypeCount.
        itemBinder.setViewType(0);
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup, final Object item, final Object state) {
        if (view == null) {
            final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_row, viewGroup, false);
            inflate.setOnClickListener(new RowClickListener(this));
            // The check runs only at inflation, so setting filterListener later does not affect
            // rows already built. filterButton refers to the most recently inflated row's button.
            if (filterListener != null) {
                filterButton = inflate.findViewById(R.id.filter_button);
                filterButton.setVisibility(View.VISIBLE);
                filterButton.setOnClickListener(new FilterClickListener(this));
            }
            return inflate;
        }
        // A recycled view is returned as is; position, item and state are ignored.
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
