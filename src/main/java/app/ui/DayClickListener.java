package app.ui;

import android.view.View;

// A tap on a day with stories opens that day's stories in the viewer.
public final class DayClickListener implements ClickListener {
    public final ArchiveCalendarAdapter adapter;
    public final CalendarDayViewHolder holder;
    public final ReelModel highlight;

    public DayClickListener(ArchiveCalendarAdapter adapter, CalendarDayViewHolder holder, ReelModel highlight) {
        this.adapter = adapter;
        this.holder = holder;
        this.highlight = highlight;
    }

    @Override
    public boolean onItemClick(View view) {
        this.adapter.selectedKey = this.highlight.getId();
        this.adapter.fragment.openDay(this.highlight, ViewUtils.getBounds(this.holder.image));
        return true;
    }
}
