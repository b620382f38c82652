/*
 * Finds a text row's title, action text and divider once and sets itself as the view tag, so
 * binders can reach them through getTag.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class SimpleTextHolder {
    public TextView titleText;
    public TextView actionText;
    public View divider;

    public SimpleTextHolder(View convertView) {
        this.titleText = (TextView) convertView.findViewById(R.id.row_simple_text_textview);
        this.actionText = (TextView) convertView.findViewById(R.id.row_action_button_text);
        this.divider = convertView.findViewById(R.id.row_divider);
        convertView.setTag(this);
    }
}
