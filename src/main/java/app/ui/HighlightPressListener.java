package app.ui;

import android.view.View;

// A tap on a calendar day goes to the listener its bind set; an empty day has none.
public final class HighlightPressListener implements View.OnClickListener {
    public final CalendarDayViewHolder holder;

    public HighlightPressListener(CalendarDayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.clickListener != null) {
            this.holder.clickListener.onClick(view);
        }
    }
}
