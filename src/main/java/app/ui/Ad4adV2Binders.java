package app.ui;

import android.content.Context;

// The binders the second form of an ad-for-ads unit shows its post with.
public final class Ad4adV2Binders {
    public final Context context;
    public final UserSession userSession;
    public CarouselPlayer carouselPlayer;
    public FeedActionHandler actionHandler;
    public FeedMediaGroupBinder mediaGroupBinder;

    public Ad4adV2Binders(Context context, UserSession userSession) {
        this.context = context;
        this.userSession = userSession;
    }
}
