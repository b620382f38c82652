/*
 * Built by create from a mode and the screen's arguments. onCreate picks one of three adapters
 * from the mode and the list type: hashtag rows, follow requests, or people. onViewCreated starts
 * load only when that adapter is empty and no load is running, and the response reaches the
 * adapter through showPage, or through FollowRequestsCallback for the pending list. On the
 * viewer's own followers page, loadFollowRequests posts a FollowRequestsEvent on the event bus for
 * the requests row; the listener is registered in onCreate and unregistered in onDestroy. Row taps
 * open profiles or hashtag feeds in modals.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * One page of the following screen: the people of the user's follow list (its followers or the accounts it
 * follows, as the opener's list type says) or the hashtags the user follows, loaded from the backend.
 * The viewer's own followers page leads to the follow requests, a page of this kind with the list type "pending".
 */
public final class FollowingTabFragment extends BaseFragment implements BackPressable, FollowRowActions, FeedHostCallbacks, RecommendedUserActions, HashtagListener, UserRowListener {
    /**
     * Holds the mode's name: create writes it and onCreate reads it back with
     * FollowingMode.fromName.
     */
    public static final String EXTRA_MODE = "FollowingFragment.EXTRA_MODE";
    public static final String PENDING = "pending";
    public FollowingMode mode;
    public UserSession userSession;
    public String userId;
    public String listType;
    /**
     * Only the adapter for the chosen kind of page is set; the other ones stay null. A non-null
     * requestsAdapter marks the pending list in load and answersRequests.
     */
    public FollowersAdapter peopleAdapter;
    public FollowRequestsAdapter requestsAdapter;
    public SectionedAdapter hashtagAdapter;
    public HashtagRowAdapter hashtagRows;
    // The list's loading, and its owner when an opener hands it (FollowRequestsCallback reads the owner's followed hashtags).
    public final FollowListPaginationState paginationState = new FollowListPaginationState();
    public User user;
    // The viewer's own followers: the follow requests row follows the requests as they load.
    public FollowRequestsEventListener followRequestsListener;

    public static FollowingTabFragment create(FollowingMode mode, Bundle screenArguments) {
        // The screen's bundle is copied, so each tab gets its own arguments with its mode added
        // and the screen's bundle is left as it was.
        Bundle arguments = new Bundle(screenArguments);
        arguments.putString(EXTRA_MODE, mode.name());
        FollowingTabFragment fragment = new FollowingTabFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getModuleName() {
        return this.mode == FollowingMode.HASHTAGS ? "following_hashtags" : "following_people";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mode = FollowingMode.fromName(this.mArguments.getString(EXTRA_MODE));
        this.userSession = SessionFactory.fromArguments(this.mArguments);
        this.userId = this.mArguments.getString("UserDetailFragment.EXTRA_USER_ID");
        String type = this.mArguments.getString("FollowListFragment.EXTRA_LIST_TYPE");
        // The hashtags come with the accounts the user follows.
        this.listType = this.mode == FollowingMode.HASHTAGS || type == null ? "following" : type;
        if (this.mode == FollowingMode.HASHTAGS) {
            this.hashtagRows = new HashtagRowAdapter(getContext(), this);
            this.hashtagAdapter = new SectionedAdapter() {
            };
            this.hashtagAdapter.init(this.hashtagRows);
            this.mAdapter = this.hashtagAdapter;
        } else if (PENDING.equals(this.listType)) {
            this.requestsAdapter = new FollowRequestsAdapter(getContext(), this.userSession, this, this, this);
            this.mAdapter = this.requestsAdapter;
        } else {
            this.peopleAdapter = new FollowersAdapter(getContext(), this.userSession, this, this, this);
            this.peopleAdapter.followersThreshold = -1;
            this.mAdapter = this.peopleAdapter;
            if ("followers".equals(this.listType) && this.userSession.userId.equals(this.userId)) {
                FollowActionListener actions = new FollowActionListener(this, this.peopleAdapter);
                this.peopleAdapter.showFollowRequests(getContext(), actions);
                this.followRequestsListener = new FollowRequestsEventListener(actions);
                // Registered only on the viewer's own followers list; onDestroy unregisters it
                // under the same null check.
                EventBus.instance.register(FollowRequestsEvent.class, this.followRequestsListener);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.following_tab_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((TextView) view.findViewById(android.R.id.empty)).setText(this.mode == FollowingMode.HASHTAGS ? R.string.following_hashtags_empty : R.string.follow_list_empty);
        setListAdapter(this.mAdapter);
        // A view that is created again over an adapter that already holds rows does not load
        // again, and a load still in flight is not sent a second time.
        if (this.mAdapter.isEmpty() && !this.paginationState.isLoading) {
            load();
            // The follow requests are loaded only together with the list's first load, and only
            // when the listener exists.
            if (this.followRequestsListener != null) {
                loadFollowRequests();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.followRequestsListener != null) {
            EventBus.instance.unregister(FollowRequestsEvent.class, this.followRequestsListener);
        }
    }

    // The viewer's pending follow requests, told to the followers list's row.
    private void loadFollowRequests() {
        // The count posted is the number of users on this one response page, not a total. Only
        // success posts an event, so on failure the row gets no update.
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
        builder.path("friendships/pending/");
        builder.responseType(FollowListResponse.class);
        builder.callback = new RequestCallback<FollowListResponse>() {
            @Override
            public void onSuccess(FollowListResponse response) {
                EventBus.instance.post(new FollowRequestsEvent(response.getItems().size(), response.getItems()));
            }
        };
        schedule(builder.build());
    }

    /**
     * Marks a load as running and turns on the action bar's loading indicator.
     */
    public static void onLoadStarted(FollowingTabFragment fragment) {
        fragment.paginationState.isLoading = true;
        ActionBarHelper.from(fragment.getActivity()).setIsLoading(true);
    }

    public static void showEmptyState(FollowingTabFragment fragment) {
        ((TextView) fragment.getView().findViewById(android.R.id.empty)).setText(R.string.follow_list_empty);
    }

    private void load() {
        // Set before the request is sent, so the guard in onViewCreated sees the load as running.
        this.paginationState.isLoading = true;
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
        if (PENDING.equals(this.listType)) {
            builder.path("friendships/pending/");
        } else {
            // For user id "42" and list type "followers" the path is "friendships/42/followers/";
            // the hashtags page uses "following".
            builder.path("friendships/%s/%s/", this.userId, this.listType);
        }
        builder.responseType(FollowListResponse.class);
        // The pending list's results are handled by FollowRequestsCallback; the method returns
        // before the people callback below is set.
        if (this.requestsAdapter != null) {
            builder.callback = new FollowRequestsCallback(this);
            schedule(builder.build());
            return;
        }
        builder.callback = new RequestCallback<FollowListResponse>() {
            @Override
            public void onSuccess(FollowListResponse response) {
                showPage(response);
            }

            @Override
            public void onFail(ApiError error) {
                // The failure can come after the fragment has left its activity; the toast is
                // shown only while an activity is attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                // Clears the flag so a later load can start.
                FollowingTabFragment.this.paginationState.isLoading = false;
            }
        };
        schedule(builder.build());
    }

    public void showPage(FollowListResponse response) {
        if (this.mode == FollowingMode.HASHTAGS) {
            // Hashtags replace the adapter's rows on each response; each row's index and position
            // are both its place in the response.
            this.hashtagAdapter.clearItems();
            List<Hashtag> hashtags = response.hashtags;
            for (int i = 0; i < hashtags.size(); i++) {
                RowPosition position = new RowPosition();
                position.index = i;
                position.position = i;
                this.hashtagAdapter.addRow(hashtags.get(i), position, this.hashtagRows);
            }
            this.hashtagAdapter.notifyItemsChanged();
            return;
        }
        // People are appended. A user is added only when followerIds.add reports its id as new, so
        // a user repeated on a later page is not listed twice.
        for (User user : response.getItems()) {
            if (this.peopleAdapter.followerIds.add(user.getId())) {
                this.peopleAdapter.followers.add(user);
            }
        }
        // Refreshed once, after the whole page has been appended.
        FollowersAdapter.refreshItems(this.peopleAdapter);
    }

    @Override
    public boolean onBackPressed() {
        // The list has nothing of its own to close: the screen goes back.
        return false;
    }

    @Override
    public void onUserClicked(User user) {
        PermissionChecker.openProfile(getContext(), this.userSession, user, getModuleName(), null);
    }

    /**
     * The position is not used; this tap does the same as a tap on the row.
     */
    @Override
    public void onUserClicked(User user, int position) {
        onUserClicked(user);
    }

    @Override
    public boolean answersRequests() {
        // Only the pending list answers requests.
        return this.requestsAdapter != null;
    }

    // A follow request approved or ignored leaves the list once the backend has it.
    @Override
    public void onRequestAnswered(User user, boolean approve) {
        // approve chooses "approve" or "ignore". The user is hidden only after the request
        // succeeds, so on failure the row stays in the list.
        ApiRequest request = FavoriteRequestFactory.createRequest(this.userSession, user, approve ? "approve" : "ignore");
        request.callback = new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                FollowingTabFragment.this.requestsAdapter.hiddenUsers.add(user);
                FollowRequestsAdapter.refreshItems(FollowingTabFragment.this.requestsAdapter);
            }
        };
        schedule(request);
    }

    @Override
    public void onMoreClicked(User user) {
        // The more button opens the user's profile, the same as a tap on the row.
        onUserClicked(user);
    }

    @Override
    public void onReelClicked(ReelModel reel, FollowListViewHolder holder) {
    }

    @Override
    public void onFooterClicked(FooterItem footer) {
    }

    @Override
    public void onUserBound(RecommendedUserItem item, int position) {
    }

    @Override
    public void onDismissUser(Object user, int position) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean canSelectHashtag(Hashtag hashtag) {
        return true;
    }

    /**
     * Opens the hashtag's feed in a modal, with the hashtag passed as a parcelable under
     * "hashtag".
     */
    @Override
    public void onHashtagClicked(Hashtag hashtag, int position) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("hashtag", hashtag);
        new ModalLauncher(ModalActivity.class, "app.ui.HashtagFeedFragment", arguments, getContext(), this.userSession.userId).launch();
    }
}
