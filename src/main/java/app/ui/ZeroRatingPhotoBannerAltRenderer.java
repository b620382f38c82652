package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

// The other free-data banner at the top of the home feed: tells that free data covers the feed, not photos and videos.
public final class ZeroRatingPhotoBannerAltRenderer extends ZeroRatingPhotoBannerRenderer {
    public ZeroRatingPhotoBannerAltRenderer(Context context, UserSession userSession) {
        super(context, userSession, R.string.zero_rating_photo_banner_alt_text);
    }
}
