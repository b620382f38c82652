/*
 * Adapts one row type that shows either a message or a spinner: a null item shows the spinner with
 * no text, and any other item shows its string form with the spinner hidden. A positive height
 * sets the row's minimum height.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

/** The loading or empty row at the end of a list: it shows the message it is given. */
public class LoadingStateItem extends RowAdapter<Object, Object> {
    public final Context context;
    public int height;

    public LoadingStateItem(Context context) {
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void addViewTypes(ViewTypeBuilder builder, Object item, Object state) {
        builder.addViewType(0);
    }

    @Override
    public View getRowView(int viewType, View convertView, ViewGroup parent, Object item, Object state) {
        // A recycled row keeps its old text and spinner state, so both are set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.row_search_status, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.row_search_status_title);
        title.setText(item == null ? null : String.valueOf(item));
        convertView.findViewById(R.id.row_search_status_spinner).setVisibility(item == null ? View.VISIBLE : View.GONE);
        // With a height of zero, a recycled row keeps any minimum height set on it earlier.
        if (this.height > 0) {
            convertView.setMinimumHeight(this.height);
        }
        return convertView;
    }
}
