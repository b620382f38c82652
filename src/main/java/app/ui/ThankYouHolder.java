/*
 * Keeps the thank-you title and description views, looked up once from an inflated view; either is
 * null if the layout lacks its id.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ThankYouHolder {
    public TextView description;
    public TextView title;

    public ThankYouHolder(final View view) {
        super();
        this.title = (TextView)view.findViewById(R.id.thank_you_title);
        this.description = (TextView)view.findViewById(R.id.thank_you_description);
    }
}
