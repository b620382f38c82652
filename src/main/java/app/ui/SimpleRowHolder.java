/*
 * Looks up a simple row's title, metadata and divider views once and stores itself as the view's
 * tag, so later binds can reuse them.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class SimpleRowHolder {
    public View dividerView;
    public TextView metadataView;
    public TextView titleView;

    public SimpleRowHolder(View view) {
        this.titleView = (TextView) view.findViewById(R.id.row_simple_text_textview);
        this.dividerView = view.findViewById(R.id.row_divider);
        this.metadataView = (TextView) view.findViewById(R.id.row_simple_text_metadata_textview);
        view.setTag(this);
    }
}
