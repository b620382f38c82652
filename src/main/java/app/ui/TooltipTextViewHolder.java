package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

// Holds the text view of a tooltip row that shows only text.
public final class TooltipTextViewHolder extends BaseViewHolder {
    public final TextView textView;

    public TooltipTextViewHolder(View view) {
        super(view);
        this.textView = (TextView) view.findViewById(R.id.tooltip_text);
    }
}
