/*
 * Adapts the free-data notice as a single row: bindItem adds one row of view type 0, and getView
 * builds or reuses a padded TextView, styled by the banner style, with the notice text. The
 * context and style fixed at construction decide the look.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The free-data notice shown at the top of a feed while the viewer's carrier offers it.
public final class BannerSection extends BaseRowAdapter<Object, Object> {
    private final Context context;
    private final UserSession userSession;
    private final BannerStyle style;

    public BannerSection(Context context, UserSession userSession, BannerStyle style) {
        this.context = context;
        this.userSession = userSession;
        this.style = style;
    }

    @Override
    public View getView(int type, View view, ViewGroup parent, Object item, Object state) {
        // A recycled view is reused only when it is a TextView; otherwise a new one is made.
        TextView banner = view instanceof TextView ? (TextView) view : new TextView(this.context);
        int padding = this.context.getResources().getDimensionPixelSize(R.dimen.row_padding);
        banner.setPadding(padding, padding, padding, padding);
        // Grey on the user detail feed, white on explore.
        banner.setBackgroundColor(ColorResources.getColor(this.context, this.style == BannerStyle.USER_DETAIL_FEED ? R.color.grey_1 : R.color.white));
        banner.setTextColor(ColorResources.getColor(this.context, R.color.grey_9));
        banner.setText("Free Basics: browse with free data");
        return banner;
    }

    @Override
    public void bindItem(ItemBinder binder, Object item, Object state) {
        // Each bound item yields exactly one row of type 0, matching the single view type counted
        // below.
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
