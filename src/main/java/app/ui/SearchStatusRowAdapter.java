package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// The status row under search results (SearchForXRow): a coloured title, such as "Search for ...", with a spinner while
// loading; a tap retries the search.
public final class SearchStatusRowAdapter extends RowAdapter<SearchStatusItem, EmptyStateItem> {
    private final Context context;
    private final FooterListener listener;

    public SearchStatusRowAdapter(Context context, FooterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void addViewTypes(ViewTypeBuilder builder, SearchStatusItem item, EmptyStateItem state) {
        builder.addViewType(0);
    }

    @Override
    public View getRowView(int viewType, View convertView, ViewGroup parent, SearchStatusItem item, EmptyStateItem state) {
        if (convertView == null) {
            convertView = SearchForXRow.createView(LayoutInflater.from(this.context), parent);
        }
        SearchForXRow.bind((SearchForXViewHolder) convertView.getTag(), item.title, item.color, state != null && state.visible,
                this.listener == null ? null : new SearchForXCallback() {
                    @Override
                    public void onSearchForXClicked() {
                        SearchStatusRowAdapter.this.listener.onRetry();
                    }
                });
        return convertView;
    }
}
