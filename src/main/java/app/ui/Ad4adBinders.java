package app.ui;

import android.content.Context;

// The binders an ad-for-ads unit shows its post with, rebuilt when the feed's handler or carousel player changes.
public final class Ad4adBinders {
    public final Context context;
    public final UserSession userSession;
    public final FeedTextLayouts bindingOptions;
    public CarouselPlayer carouselPlayer;
    public FeedActionHandler actionHandler;
    public FeedActionHandler mediaActionHandler;
    public FeedMediaGroupBinder mediaGroupBinder;
    public FeedMediaFeedbackBinder mediaFeedbackBinder;
    public LabelBelowCommentsBinder labelBinder;

    public Ad4adBinders(Context context, UserSession userSession, FeedTextLayouts bindingOptions) {
        this.context = context;
        this.userSession = userSession;
        this.bindingOptions = bindingOptions;
        this.labelBinder = new LabelBelowCommentsBinder(context, bindingOptions);
    }
}
