/*
 * Holds the opening hours row's five views. Each reference is final and set once in the
 * constructor, for the code that binds the row.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of the opening hours row. */
public final class BusinessHoursHolder {
    public final TextView superTitleView;
    public final TextView titleView;
    public final TextView secondaryTitleView;
    public final ImageView toggleView;
    public final LinearLayout hoursContainer;

    public BusinessHoursHolder(TextView superTitleView, TextView titleView, TextView secondaryTitleView, ImageView toggleView, LinearLayout hoursContainer) {
        this.superTitleView = superTitleView;
        this.titleView = titleView;
        this.secondaryTitleView = secondaryTitleView;
        this.toggleView = toggleView;
        this.hoursContainer = hoursContainer;
    }
}
