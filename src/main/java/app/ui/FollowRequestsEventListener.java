/*
 * Turns a FollowRequestsEvent into a FollowRequestsModel with the request count and requesters,
 * puts it on the listener's FollowersAdapter, and refreshes that adapter.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class FollowRequestsEventListener implements EventListener {
    public final FollowActionListener listener;

    public FollowRequestsEventListener(FollowActionListener followActionListener) {
        this.listener = followActionListener;
    }

    @Override
    public final void onEvent(Event event) {
        FollowRequestsEvent followRequestsEvent = (FollowRequestsEvent) event;
        FollowRequestsModel followRequestsModel = new FollowRequestsModel();
        followRequestsModel.requestCount = followRequestsEvent.requestCount;
        followRequestsModel.requesters = followRequestsEvent.requesters;
        FollowersAdapter adapter = this.listener.adapter;
        // The header and divider are created lazily the first time requests arrive.
        if (adapter.titleModel == null) {
            adapter.titleModel = new HeaderRowItem(R.string.follow_requests_title);
        }
        if (adapter.dividerModel == null) {
            (adapter.dividerModel = new DividerBinder()).configure(false, true);
        }
        // Each event replaces the previous model instead of merging with it. The header and
        // divider are kept from earlier events.
        adapter.followRequestsModel = followRequestsModel;
        FollowersAdapter.refreshItems(adapter);
    }
}
