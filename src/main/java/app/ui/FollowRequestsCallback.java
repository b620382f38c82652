/*
 * Handles the result of a paged follow-list request for a FollowingTabFragment. onStart marks
 * loading. onSuccess appends the page to the fragment's requestsAdapter and stores the next-page
 * cursor. onFail flags the pagination state and shows a toast. onFinish clears the loading state
 * and shows the empty state if nothing has been loaded. Each callback is wrapped in a start/end
 * trace pair that shares one token.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.Toast;

import info.greensoft.igplus.R;

import java.util.List;

public final class FollowRequestsCallback extends RequestCallback {
    public final FollowingTabFragment fragment;

    public FollowRequestsCallback(FollowingTabFragment followListFragment) {
        this.fragment = followListFragment;
    }

    @Override
    public final void onFail(ApiError apiError) {
        int traceToken = PerfTracer.startCallbackTrace(this, -1977779234);
        super.onFail(apiError);
        // Set before the refresh so the adapter can show the failure, but the adapter is only
        // refreshed while more items are still expected.
        this.fragment.paginationState.loadFailed = true;
        if (this.fragment.paginationState.hasMoreItems()) {
            AdapterRefresher.notifyDataSetChanged(this.fragment.requestsAdapter, -1676171120);
        }
        String errorMessage = this.fragment.getString(R.string.request_error);
        // Uses the generic request_error text when there is no response or when its error message
        // is null or empty. The response is assumed to be a FollowListResponse.
        if (apiError.hasResponse() && !TextUtils.isEmpty(((FollowListResponse) apiError.response).getErrorMessage())) {
            errorMessage = ((FollowListResponse) apiError.response).getErrorMessage();
        }
        Toast.makeText(this.fragment.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
        PerfTracer.endCallbackTrace(this, 663769511, traceToken);
    }

    @Override
    public final void onFinish() {
        int traceToken = PerfTracer.startCallbackTrace(this, 903744888);
        FollowingTabFragment followListFragment = this.fragment;
        followListFragment.paginationState.isLoading = false;
        ActionBarHelper.from(followListFragment.getActivity()).setIsLoading(false);
        // Runs after both success and failure, so a failed first page also leads to the empty
        // state.
        if (followListFragment.requestsAdapter.isEmpty()) {
            FollowingTabFragment.showEmptyState(followListFragment);
        }
        PerfTracer.endCallbackTrace(this, 718386017, traceToken);
    }

    @Override
    public final void onStart() {
        int traceToken = PerfTracer.startCallbackTrace(this, -206535013);
        FollowingTabFragment.onLoadStarted(this.fragment);
        PerfTracer.endCallbackTrace(this, -344031905, traceToken);
    }

    @Override
    public final void onSuccess(Object result) {
        int traceToken = PerfTracer.startCallbackTrace(this, -1988149447);
        FollowListResponse followListResponse = (FollowListResponse) result;
        int innerTraceToken = PerfTracer.startCallbackTrace(this, -1877251022);
        List items = followListResponse.getItems();
        // Stored on the shared pagination state for the next page request.
        this.fragment.paginationState.nextMaxId = followListResponse.getNextMaxId();
        // Hashtags are copied only when the fragment's user has a followedHashtags list. The
        // adapter is then refreshed here and again after the new items are appended.
        if (!(this.fragment.user == null || this.fragment.user.followedHashtags == null)) {
            this.fragment.requestsAdapter.hashtags = followListResponse.hashtags;
            FollowRequestsAdapter.refreshItems(this.fragment.requestsAdapter);
        }
        this.fragment.requestsAdapter.addItems(items);
        this.fragment.requestsAdapter.moreAvailable = followListResponse.moreAvailable;
        FollowRequestsAdapter.refreshItems(this.fragment.requestsAdapter);
        // Friendship statuses are requested only for a non-empty page, through a request scheduled
        // on the fragment.
        if (!items.isEmpty()) {
            FollowingTabFragment followListFragment = this.fragment;
            followListFragment.schedule(FriendshipStatusRequests.create(followListFragment.userSession, items));
        }
        PerfTracer.endCallbackTrace(this, 1126857339, innerTraceToken);
        PerfTracer.endCallbackTrace(this, -800166808, traceToken);
    }
}
