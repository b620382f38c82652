package app.ui;

import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

// The email suggestion row: its buttons' container, the line over it, the widest a button may be, and the
// suggestions it serves.
public final class SuggestionRowHolder {
    public final View rowView;
    public final ViewGroup buttonContainer;
    public final View accessoryView;
    public final int maxButtonWidth;
    public EmailSuggestions delegate;

    public SuggestionRowHolder(View rowView) {
        this.rowView = rowView;
        this.buttonContainer = rowView.findViewById(R.id.suggestion_buttons);
        this.accessoryView = rowView.findViewById(R.id.suggestion_divider);
        this.maxButtonWidth = rowView.getResources().getDisplayMetrics().widthPixels / 3;
    }
}
