/*
 * Renders every feed item as one row type built from FeedUnitRow, filling in its username,
 * caption, image and call-to-action text. The constructor builds both binder groups from the same
 * context and session, and only the first group gets the text layouts.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// Stand-in for the ad-for-ads unit of the home feed (ads are not served here): shows the unit's post, caption and call to action.
public final class AdItemRenderer extends BaseRowAdapter<FeedItem, PlaybackItemState> {
    private final Context context;
    private final UserSession userSession;
    private final boolean inFeed;
    private final AnalyticsModule module;
    public final Ad4adBinders ad4adBinders;
    public final Ad4adV2Binders ad4adV2Binders;
    public FeedActionHandler actionHandler;
    public FeedMetadataBinder metadataBinder;

    public AdItemRenderer(Context context, UserSession userSession, boolean inFeed, AnalyticsModule module, FeedTextLayouts textLayouts) {
        this.context = context;
        this.userSession = userSession;
        this.inFeed = inFeed;
        this.module = module;
        this.ad4adBinders = new Ad4adBinders(context, userSession, textLayouts);
        this.ad4adV2Binders = new Ad4adV2Binders(context, userSession);
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, FeedItem item, PlaybackItemState state) {
        // A recycled row keeps its FeedUnitRow tag, so only a new row is inflated; getTag must
        // hold that holder for the cast below to work.
        if (view == null) {
            view = FeedUnitRow.create(this.context, parent);
        }
        Media media = item.getMedia();
        // The image comes from the media's thumbnail and falls back to the item's own image url
        // when the item has no media.
        String imageUrl = media != null ? media.getThumbnailUrl() : item.imageUrl;
        ((FeedUnitRow) view.getTag()).bind(item.getUsername(), item.caption, imageUrl, item.ctaText, null, null);
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, FeedItem item, PlaybackItemState state) {
        // Registers view type 0, the only type, matching the count of 1 returned below.
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
