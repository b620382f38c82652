package app.ui;

import android.widget.TextView;

// The title view of a section title row.
public final class SectionTitleHolder {
    public final TextView titleView;

    public SectionTitleHolder(TextView titleView) {
        this.titleView = titleView;
    }
}
