/*
 * Holds the title text and the more-options button, looked up once from a title row so callers can
 * reach them through the row's tag.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class TitleViewHolder {
    public TextView title;
    public View moreOptionsButton;

    public TitleViewHolder(View row) {
        this.title = (TextView) row.findViewById(R.id.title);
        this.moreOptionsButton = row.findViewById(R.id.more_options_button);
    }
}
