/*
 * Builds the rows of a followers list: an optional follow-requests row, followers up to a
 * threshold with a load-more footer, and an optional suggested-users section. refreshItems
 * rebuilds everything from the fields, so callers change followers, followersThreshold,
 * suggestedUsers or followRequestsModel and then rebuild. containsUserId answers from followerIds
 * and the suggested users.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class FollowersAdapter extends SectionedAdapter implements StateListener
{
    public final Set followerIds;
    private  final FollowListRow followerBinder;
    public final HeaderBinder headerBinder;
    /**
     * Zero-based index of the last follower shown before the footer.
     */
    public int followersThreshold;
    public final DividerBinder dividerBinder;
    public MediaItemSource suggestedUsers;
    public final SuggestedFooterBinder loadMoreBinder;
    public final List followers;
    public final RecommendedUserRow suggestionBinder;
    public final HeaderRowItem suggestedHeader;
    // The viewer's own followers: the follow requests row on top, its title and its divider, once requests arrive.
    public HeaderRowItem titleModel;
    public DividerBinder dividerModel;
    public FollowRequestsModel followRequestsModel;
    public FollowRequestAdapter followRequestBinder;

    public FollowersAdapter(Context context, UserSession session, FollowRowActions actions, FeedHostCallbacks callbacks, RecommendedUserActions recommendedActions)
    {
        super();
        this.suggestedHeader = new HeaderRowItem(R.string.suggested_for_you);
        this.followers = new ArrayList();
        this.followerIds = new HashSet();
        this.followerBinder = new FollowListRow(context, session, actions, false, false);
        this.loadMoreBinder = new SuggestedFooterBinder(context, callbacks);
        this.headerBinder = new HeaderBinder(context);
        this.dividerBinder = new DividerBinder();
        this.dividerBinder.configure(true, false);
        this.suggestionBinder = new RecommendedUserRow(context, session, recommendedActions, true, true, true);
        // The follow request binder is not registered here; showFollowRequests registers it
        // together with the other four.
        registerBinders(followerBinder,loadMoreBinder,headerBinder, suggestionBinder);

    }

    @Override
    public final boolean containsUserId(String userId)
    {
        if (followerIds.contains(userId)) {
            return true;
        }
        if ((suggestedUsers != null) && (suggestedUsers.containsUserId(userId))) {
            return true;
        }
        return false;
    }

    // The viewer's own followers list shows the follow requests, whose row opens them.
    public final void showFollowRequests(Context context, FollowActionListener actions)
    {
        this.followRequestBinder = new FollowRequestAdapter(context, actions);
        // Until this runs, followRequestBinder is null and refreshItems adds no requests row.
        registerBinders(followerBinder, loadMoreBinder, headerBinder, suggestionBinder, followRequestBinder);
    }

    public static void refreshItems(FollowersAdapter adapter)
    {
        adapter.clearItems();
        // The requests row needs a model with at least one request and a registered binder; for
        // example, a requestCount of 0 shows no requests row.
        if (adapter.followRequestsModel != null && adapter.followRequestsModel.requestCount > 0 && adapter.followRequestBinder != null)
        {
            // The redesigned row is its own "Follow requests" header; the classic row goes under the section's title.
            if (!ComposerExperiments.FOLLOW_REQUESTS_HEADER_REDESIGN.currentValue())
            {
                adapter.addItem(adapter.titleModel, adapter.dividerModel, adapter.headerBinder);
            }
            adapter.addItem(new FollowRequestSummary(adapter.followRequestsModel), adapter.followRequestBinder);
        }
        // The index check follows the add, so a threshold t shows t+1 followers and then the
        // footer; for example, threshold 2 shows three. When t equals the last index, the footer
        // comes after every follower. A negative threshold, or one past the last index, shows all
        // followers with no footer.
        for (int i =0;i< adapter.followers.size();i++)
        {
            adapter.addItem(adapter.followers.get(i), adapter.followerBinder);
            if (adapter.followersThreshold == i)
            {
                // The footer carries the full follower count.
                adapter.addItem(new FooterItem(FooterType.FOLLOWERS, adapter.followers.size()), adapter.loadMoreBinder);
                break;
            }
        }

        if (adapter.suggestedUsers != null && !adapter.suggestedUsers.isEmpty())
        {
            adapter.addItem(adapter.suggestedHeader, adapter.dividerBinder, adapter.headerBinder);
            int count = 0;
            Iterator iterator = adapter.suggestedUsers.users.iterator();
            while (iterator.hasNext())
            {
                RecommendedUserItem recommendeduseritem = (RecommendedUserItem)iterator.next();
                // Suggestion positions count from 0 within the section.
                adapter.addItem(recommendeduseritem, count++, adapter.suggestionBinder);
            }

            adapter.addItem(new FooterItem(FooterType.SUGGESTED_USERS), adapter.loadMoreBinder);
        }
        // Observers are notified once, after all rows are in place.
        adapter.notifyItemsChanged();
    }
}
