/*
 * Shows suggested Facebook friends as adapter rows, with an error state and an empty state.
 * updateState clears and rebuilds the rows from the friends list, the hasMore flag, the
 * suggestions-source flag and the FeedHost. The host adds a load-more footer while it reports more
 * items. indexOfFriend gives a friend's position in that list.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import com.dalnera.model.fbfriend.FbFriend;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing suggested Facebook friends, with error and empty states.
 */
public final class FriendsSuggestionsController extends SectionedAdapter {

    private final FriendRowAdapter friendRowAdapter;
    private final LoadMoreEmptyAdapter loadMoreAdapter;
    private final EmptyStateRow emptyStateAdapter;
    /**
     * Callers set this flag; together with an empty friends list it selects the no-suggestions
     * empty state in updateState.
     */
    public boolean hasMore;
    private boolean hasSuggestionsSource;
    public ClickAction emptyStateType;
    /**
     * Callers fill this list with FbFriend objects; the raw List is cast to List<FbFriend> when
     * rows are built.
     */
    public final List friends;
    public final Resources resources;
    private final FeedHost feedHost;

    public FriendsSuggestionsController(Context context, InviteListFragment inviteListFragment, FeedHost feedController, UserSession userSession) {
        this.resources = context.getResources();
        this.friends = new ArrayList();
        this.feedHost = feedController;
        this.friendRowAdapter = new FriendRowAdapter(context, inviteListFragment, userSession);
        this.loadMoreAdapter = new LoadMoreEmptyAdapter(context);
        this.emptyStateAdapter = new EmptyStateRow(context);
        // The three child adapters render friend rows, the load-more footer and the empty or error
        // rows.
        setAdapters(this.friendRowAdapter, this.loadMoreAdapter, this.emptyStateAdapter);
    }

    public static void updateState(FriendsSuggestionsController friendsSuggestionsController) {
        // Rows are cleared first so each call rebuilds everything, and updateRows at the end
        // publishes the result.
        friendsSuggestionsController.clearRows();
        // When a source is set, the error state is shown instead of any friend rows, and its
        // button runs the stored ClickAction.
        if (friendsSuggestionsController.hasSuggestionsSource) {
            EmptyStateConfig emptyStateConfig = new EmptyStateConfig();
            emptyStateConfig.iconResId = R.drawable.instagram_hero_refresh;
            emptyStateConfig.title = friendsSuggestionsController.resources.getString(R.string.find_friends_error_state_title);
            emptyStateConfig.subtitle = friendsSuggestionsController.resources.getString(R.string.find_friends_error_state_body);
            emptyStateConfig.buttonText = friendsSuggestionsController.resources.getString(R.string.find_friends_error_state_button_text);
            emptyStateConfig.buttonAction = friendsSuggestionsController.emptyStateType;
            emptyStateConfig.isLoading = false;
            friendsSuggestionsController.addRow(emptyStateConfig, EmptyStateType.EMPTY, friendsSuggestionsController.emptyStateAdapter);
        } else if (!friendsSuggestionsController.hasMore || !friendsSuggestionsController.friends.isEmpty()) {
            for (FbFriend friend : (List<FbFriend>) friendsSuggestionsController.friends) {
                friendsSuggestionsController.addRow(friend, null, friendsSuggestionsController.friendRowAdapter);
            }
            FeedHost feedHost = friendsSuggestionsController.feedHost;
            // The load-more footer needs a non-null FeedHost that reports more items.
            if (feedHost != null && feedHost.hasMoreItems()) {
                friendsSuggestionsController.addFooter(friendsSuggestionsController.feedHost, friendsSuggestionsController.loadMoreAdapter);
            }
        } else {
            // This empty state has no button text or action, unlike the error state.
            EmptyStateConfig emptyStateConfig2 = new EmptyStateConfig();
            emptyStateConfig2.iconResId = R.drawable.instagram_hero_person;
            emptyStateConfig2.title = friendsSuggestionsController.resources.getString(R.string.no_suggestions_invite_title);
            emptyStateConfig2.subtitle = friendsSuggestionsController.resources.getString(R.string.no_suggestions_invite_subtitle);
            emptyStateConfig2.isLoading = false;
            friendsSuggestionsController.addRow(emptyStateConfig2, EmptyStateType.EMPTY, friendsSuggestionsController.emptyStateAdapter);
        }
        friendsSuggestionsController.updateRows();
    }

    public final int indexOfFriend(String friendId) {
        // A linear scan by id that returns -1 when absent; friendId must not be null, since equals
        // is called on it.
        for (int i = 0; i < this.friends.size(); i++) {
            if (friendId.equals(((FbFriend) this.friends.get(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** The friend's rank in the list, as the invite events log it. */
    public final int getState(String id) {
        return indexOfFriend(id);
    }

    public final void setSuggestionsSource(ClickAction clickAction) {
        this.emptyStateType = clickAction;
        // A non-null action turns on the error state and rebuilds the rows at once; a null action
        // only clears the flag, so the error rows stay until updateState runs again.
        if (clickAction != null) {
            this.hasSuggestionsSource = true;
            updateState(this);
            return;
        }
        this.hasSuggestionsSource = false;
    }

    @Override
    public final void notifyDataSetChanged() {
        // This override only refreshes the existing rows; a change to the friends list needs
        // updateState to rebuild them.
        updateRows();
    }
}
