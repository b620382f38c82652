package app.ui;

import android.content.Context;

// Binds a feed post's carousel: its player, the feed's action handler and the tooltip handler for the page indicator.
public final class FeedCarouselBinder {
    public final Context context;
    public final CarouselPlayer carouselPlayer;
    public final FeedActionHandler actionHandler;
    public final UserSession userSession;
    public final boolean inFeed;
    public final FeedTextLayouts textLayouts;
    public final FeedActionHandler tooltipHandler;

    public FeedCarouselBinder(Context context, CarouselPlayer carouselPlayer, FeedActionHandler actionHandler, UserSession userSession,
                              boolean inFeed, FeedTextLayouts textLayouts, FeedActionHandler tooltipHandler) {
        this.context = context;
        this.carouselPlayer = carouselPlayer;
        this.actionHandler = actionHandler;
        this.userSession = userSession;
        this.inFeed = inFeed;
        this.textLayouts = textLayouts;
        this.tooltipHandler = tooltipHandler;
    }
}
