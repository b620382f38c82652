/*
 * A tap builds a one-item Hide dialog. Its HideHashtagListener gets the fragment as analytics
 * module, the carousel's source, an analytics session, and tracking info holding the handler, the
 * section's position and the source's id.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

// The options button of a suggested hashtags carousel: a menu whose Hide (HideHashtagListener) takes the carousel out of the feed.
public final class SuggestedHashtagClickListener implements View.OnClickListener {
    public final FeedActionHandler actionHandler;
    public final MediaItemSource source;
    public final SectionState sectionState;

    public SuggestedHashtagClickListener(FeedActionHandler actionHandler, MediaItemSource source, SectionState sectionState) {
        this.actionHandler = actionHandler;
        this.source = source;
        this.sectionState = sectionState;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        CharSequence[] items = {context.getString(R.string.hide)};
        BaseFragment fragment = this.actionHandler.fragment;
        // The main feed supplies its own session id provider; any other fragment gets a new
        // SessionIdProvider for these events.
        AnalyticsSession session = fragment instanceof MainFeedFragment ? ((MainFeedFragment) fragment).sessionIdProvider : new SessionIdProvider();
        HashtagTrackingInfo trackingInfo = new HashtagTrackingInfo(this.actionHandler, this.sectionState.position, this.source.getId());
        // The dialog closes on back or on a tap outside it; a fragment that is not an
        // AnalyticsModule passes null as module.
        new DialogBuilder(context).setItems(items, new HideHashtagListener(fragment instanceof AnalyticsModule ? (AnalyticsModule) fragment : null, this.source,
                context, session, trackingInfo)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
    }
}
