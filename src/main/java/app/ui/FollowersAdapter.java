package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Followers list with an optional suggested-users section below it.
 */
public final class FollowersAdapter extends SectionedAdapter implements StateListener
{
    public final Set followerIds;
    private  final FollowListRow followerBinder;
    public final HeaderBinder headerBinder;
    public int followersThreshold;
    public final DividerBinder dividerBinder;
    public MediaItemSource suggestedUsers;
    public final SuggestedFooterBinder loadMoreBinder;
    public final List followers;
    public final RecommendedUserRow suggestionBinder;
    public final HeaderRowItem suggestedHeader;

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

    public static void refreshItems(FollowersAdapter adapter)
    {
        adapter.clearItems();
        for (int i =0;i< adapter.followers.size();i++)
        {
            adapter.addItem(adapter.followers.get(i), adapter.followerBinder);
            // Rows stop after index followersThreshold, followed by a footer with the total count.
            // Example: a threshold of 4 shows 5 followers. A negative threshold never matches, so
            // all followers are shown.
            if (adapter.followersThreshold == i)
            {
                adapter.addItem(new FooterItem(FooterType.FOLLOWERS, adapter.followers.size()), adapter.loadMoreBinder);
                break;
            }
        }

        // The suggestions section is the header, the users with their own 0-based index, then a
        // footer.
        if (adapter.suggestedUsers != null && !adapter.suggestedUsers.isEmpty())
        {
            adapter.addItem(adapter.suggestedHeader, adapter.dividerBinder, adapter.headerBinder);
            int count = 0;
            Iterator iterator = adapter.suggestedUsers.users.iterator();
            while (iterator.hasNext())
            {
                RecommendedUserItem recommendeduseritem = (RecommendedUserItem)iterator.next();
                adapter.addItem(recommendeduseritem, count++, adapter.suggestionBinder);
            }

            adapter.addItem(new FooterItem(FooterType.SUGGESTED_USERS), adapter.loadMoreBinder);
        }
        adapter.notifyItemsChanged();
    }
}
