/*
 * Looks up a checkbox row's title text, divider and checkbox once and sets itself as the row's
 * tag, so later binds can fetch the holder with getTag instead of searching the view tree again.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.checkbox.IgCheckBox;

import info.greensoft.igplus.R;

public final class CheckBoxRowHolder {
    public TextView titleText;
    public View divider;
    public IgCheckBox checkBox;

    public CheckBoxRowHolder(View convertView) {
        this.titleText = (TextView) convertView.findViewById(R.id.row_simple_text_textview);
        this.divider = convertView.findViewById(R.id.row_divider);
        this.checkBox = (IgCheckBox) convertView.findViewById(R.id.checkbox);
        convertView.setTag(this);
    }
}
