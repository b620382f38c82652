/*
 * Fills the action bar for a location feed from a LocationSource, picking a contextual title with
 * subtitle, a plain title, or a title with a story ring and click listener. The constructor passes
 * the host, offsets and session to the base feed and builds the renderer and actions helpers, and
 * each binder also gets its own random session id.
 */
package app.ui;

import info.greensoft.igplus.R;

import java.util.UUID;

public final class LocationFeedBinder extends HashtagBaseFragment {
    public final BaseFragment host;
    public final UserSession session;
    public final LocationFeedItem locationItem;
    public final FeedActions mediaHelper;
    public final String sessionId;
    private final LocationSource locationSource;
    private final ReelClickListener shareListener = new ShareLocationListener(this);
    private final LocationRenderer locationRenderer;

    public LocationFeedBinder(BaseFragment baseFragment, ListOffsetController listOffsetController, ListSpacingDecorator spacing, UserSession userSession, LocationSource locationSource, LocationFeedItem locationFeedItem) {
        super(baseFragment, listOffsetController, spacing, FeedSettings.LOCATION_FEED, userSession);
        this.host = baseFragment;
        this.session = userSession;
        this.locationSource = locationSource;
        this.locationRenderer = new LocationRenderer(super.host);
        this.locationItem = locationFeedItem;
        this.mediaHelper = new FeedActions(userSession, baseFragment, baseFragment);
        this.sessionId = UUID.randomUUID().toString();
    }

    @Override
    public final void bindShareSheet(ActionBarHelper actionBarBuilder) {
        ReelRingState reelRingState = this.locationSource.getReelState();
        String locationName = this.locationSource.getTitle();
        String localizedTitle = this.locationSource.getSubtitle();
        // A subtitle takes priority, so a reel ring is never shown while the source has one.
        if (localizedTitle != null) {
            ActionBarTitles.bindContextualFeedTitle(actionBarBuilder, locationName, localizedTitle);
            this.locationRenderer.titleLayout.apply(actionBarBuilder, -1, -1);
        } else if (reelRingState == null || locationName == null) {
            actionBarBuilder.setTitle(locationName);
            this.locationRenderer.titleLayout.apply(actionBarBuilder, -1, -1);
        } else {
            // Free slots times button width: 3 slots, 1 used and a 48px width give 96, while 4
            // used give -48.
            int slotCountDelta = (this.locationSource.getSlotCount() - this.locationSource.getUsedSlots()) * ThemeAttributes.getDimensionAttr(this.host.getContext(), R.attr.actionBarButtonWidth);
            // The positive part and the size of the negative part go in separate arguments: 96
            // passes (96, 0) and -48 passes (0, 48).
            ActionBarTitleHelper.addReelTitle(actionBarBuilder, reelRingState, locationName, this.shareListener, Math.max(0, slotCountDelta), Math.abs(Math.min(0, slotCountDelta)));
            this.locationRenderer.titleLayout.apply(actionBarBuilder, -2, -2);
        }
    }
}
