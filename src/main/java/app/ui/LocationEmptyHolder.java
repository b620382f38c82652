package app.ui;

import android.widget.TextView;

/** The views of the places empty state row. */
public final class LocationEmptyHolder {
    public TextView titleView;
    public TextView subtitleView;
}
