/*
 * Looks up the tooltip's title and text views once, so binding code can fill them without
 * searching the view again.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class TooltipViewHolder extends BaseViewHolder {
    public final TextView titleView;
    public final TextView textView;

    public TooltipViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.tooltip_title);
        this.textView = (TextView) view.findViewById(R.id.tooltip_text);
    }
}
