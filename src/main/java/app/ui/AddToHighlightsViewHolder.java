/*
 * Caches the row container and label views of the add-to-highlights layout so that the adapter
 * looks them up only once per inflated view.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class AddToHighlightsViewHolder {
    public final View containerView;
    public final TextView labelView;

    public AddToHighlightsViewHolder(View view) {
        this.containerView = view.findViewById(R.id.direct_recipient_add_to_highlights_row);
        this.labelView = (TextView) view.findViewById(R.id.add_to_highlights_label);
    }
}
