package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// The status row under search results (SearchForXRow): a coloured title, such as "Search for ...", with a spinner while
// loading; a tap retries the search.
public final class FooterItem2 extends RowAdapter<HeaderItem2, EmptyStateItem> {
    private final Context context;
    private final FooterListener listener;

    public FooterItem2(Context context, FooterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void addViewTypes(ViewTypeBuilder builder, HeaderItem2 item, EmptyStateItem state) {
        builder.addViewType(0);
    }

    @Override
    public View getRowView(int viewType, View convertView, ViewGroup parent, HeaderItem2 item, EmptyStateItem state) {
        if (convertView == null) {
            convertView = SearchForXRow.createView(LayoutInflater.from(this.context), parent);
        }
        SearchForXRow.bind((SearchForXViewHolder) convertView.getTag(), item.title, item.color, state != null && state.visible,
                this.listener == null ? null : new SearchForXCallback() {
                    @Override
                    public void onSearchForXClicked() {
                        FooterItem2.this.listener.onRetry();
                    }
                });
        return convertView;
    }
}
