package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The status row under search results: a coloured title with a spinner while loading; a tap retries the search.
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
            convertView = LayoutInflater.from(this.context).inflate(R.layout.row_search_status, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.row_search_status_title);
        title.setText(item.title);
        title.setTextColor(item.color);
        convertView.findViewById(R.id.row_search_status_spinner).setVisibility(state != null && state.visible ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(this.listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FooterItem2.this.listener.onRetry();
            }
        });
        return convertView;
    }
}
