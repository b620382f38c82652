package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The free-data banner at the top of the home feed: tells that photos load in a data-saving form.
public final class ZeroRatingPhotoBannerRenderer extends BaseRowAdapter<Object, Object> {
    private final Context context;
    private final UserSession userSession;

    public ZeroRatingPhotoBannerRenderer(Context context, UserSession userSession) {
        this.context = context;
        this.userSession = userSession;
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, Object item, Object state) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.reel_zero_rating_banner, parent, false);
        }
        ((TextView) view).setText(R.string.zero_rating_photo_banner_text);
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, Object item, Object state) {
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
