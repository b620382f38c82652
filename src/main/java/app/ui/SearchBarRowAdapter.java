/*
 * Renders a single static search bar row that shows the current state string as its text and hands
 * clicks to a SearchBarClickListener built around this adapter. The view is inflated, and its hint
 * and start-drawable tint are set, only once; each bind then resets only the text and the click
 * listener.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class SearchBarRowAdapter extends RowAdapter{
    public final SearchActionHandler actionHandler;

    public SearchBarRowAdapter(SearchActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public final void configureRow(RowViewHolder holder, Object model, Object state){
        NullStateItem item = (NullStateItem) model;
        String selectedColumn = (String) state;
        // Every row reports type 0, matching the single type from getViewTypeCount.
        holder.setType(0);
    }

    public final View getRowView(int itemOffset, View row, ViewGroup parent, Object model, Object state){
        if (row == null){
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.static_search_bar, parent, false);
            StaticSearchBarHolder viewHolder = new StaticSearchBarHolder();
            viewHolder.searchText = (TextView) row.findViewById(R.id.search_text);
            row.setTag(viewHolder);

            // Hint and tint are applied only when the row is first inflated, because a reused row
            // keeps them.
            viewHolder.searchText.setHint(R.string.search_places);
            TextDrawableTinter.tintStartDrawable(viewHolder.searchText);
        }

        String selectedColumn = (String) state;

        StaticSearchBarHolder viewHolder = (StaticSearchBarHolder) row.getTag();
        viewHolder.searchText.setText(selectedColumn);
        // A new listener replaces the old one on each bind.
        viewHolder.searchText.setOnClickListener(new SearchBarClickListener(this));

        return row;
    }

    public final int getViewTypeCount(){
        return 1;
    }
}
