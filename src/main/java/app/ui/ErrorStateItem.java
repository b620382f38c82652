/*
 * Row adapter with one view type that shows a single status row for search results. While the
 * state is LOADING, the spinner shows and the title is hidden. In any other state, the config's
 * title shows and its click listener is set. Rows are reused through convertView, so each call
 * resets text, visibility and listener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The whole-list state row of search results: a spinner while loading, else the state's title.
public final class ErrorStateItem extends RowAdapter<EmptyStateConfig, EmptyStateType> {
    private final Context context;

    public ErrorStateItem(Context context) {
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void addViewTypes(ViewTypeBuilder builder, EmptyStateConfig item, EmptyStateType state) {
        builder.addViewType(0);
    }

    @Override
    public View getRowView(int viewType, View convertView, ViewGroup parent, EmptyStateConfig item, EmptyStateType state) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.row_search_status, parent, false);
        }
        boolean loading = state == EmptyStateType.LOADING;
        TextView title = (TextView) convertView.findViewById(R.id.row_search_status_title);
        // A null item leaves the title empty and the row with no click listener rather than
        // throwing.
        title.setText(loading || item == null ? null : item.title);
        title.setVisibility(loading ? View.GONE : View.VISIBLE);
        convertView.findViewById(R.id.row_search_status_spinner).setVisibility(loading ? View.VISIBLE : View.GONE);
        // The listener is cleared while loading, so a reused row cannot still fire an earlier
        // state's click.
        convertView.setOnClickListener(loading || item == null ? null : item.clickListener);
        return convertView;
    }
}
