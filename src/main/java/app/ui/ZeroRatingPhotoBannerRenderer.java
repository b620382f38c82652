/*
 * A row adapter with a single view type. Binding adds type 0, and getView reuses a recycled view
 * or inflates the banner layout, then sets the text resource chosen at construction. The public
 * constructor picks the photo banner text; the protected one lets a subclass pass another.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The free-data banner at the top of the home feed: tells that photos load in a data-saving form.
public class ZeroRatingPhotoBannerRenderer extends BaseRowAdapter<Object, Object> {
    private final Context context;
    private final UserSession userSession;
    private final int textRes;

    public ZeroRatingPhotoBannerRenderer(Context context, UserSession userSession) {
        this(context, userSession, R.string.zero_rating_photo_banner_text);
    }

    protected ZeroRatingPhotoBannerRenderer(Context context, UserSession userSession, int textRes) {
        this.context = context;
        this.userSession = userSession;
        this.textRes = textRes;
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, Object item, Object state) {
        if (view == null) {
            // Inflated with attachToRoot false, so the list, not this call, adds the row to
            // parent.
            view = LayoutInflater.from(this.context).inflate(R.layout.reel_zero_rating_banner, parent, false);
        }
        ((TextView) view).setText(this.textRes);
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, Object item, Object state) {
        // One view type for the item, matching the count of 1 from getViewTypeCount.
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
