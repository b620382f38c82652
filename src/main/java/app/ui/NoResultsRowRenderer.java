/*
 * Shows a single text row whose message is passed in as a String. The row is inflated from the
 * dark no-results layout with its divider hidden, and bindRow registers one row of type 0.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class NoResultsRowRenderer extends RowAdapter {
    private final Context theme;

    public NoResultsRowRenderer(Context theme) {
        this.theme = theme;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object payload, Object focusState) {
        // Any non-null recycled view is reused without checking its tag. The divider is hidden
        // once here and stays hidden when the view is reused.
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(this.theme).inflate(R.layout.row_no_results_dark, parent, false);
            NoResultsViewHolder views = new NoResultsViewHolder();
            convertView.setTag(views);
            views.text = (TextView) convertView.findViewById(R.id.row_no_results_textview);
            views.divider = convertView.findViewById(R.id.row_divider);
            views.divider.setVisibility(View.GONE);
        }

        NoResultsViewHolder viewHolder = (NoResultsViewHolder) convertView.getTag();
        String rowData = (String) payload;
        // A null payload leaves the text view empty, since TextView treats null text as empty.
        viewHolder.text.setText(rowData);
        return convertView;

    }

    @Override
    public final void bindRow(RowViewHolder rowState, Object context, Object subcallback) {
        String rawValue = (String) context;
        Void subcallbackValue = (Void) subcallback;
        rowState.addRow(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
