/*
 * Keeps every loaded follow-request user, filters them by a typed query, and rebuilds the
 * sectioned rows from that state. addItems and filterUsers recompute filteredUsers and matchedIds
 * and then call refreshItems. refreshItems lists the visible users, cut off with a load-more
 * footer at selectedPosition, or shows an empty state when nothing is loaded, and then adds an
 * optional suggested-users section. containsUserId answers from matchedIds and the suggested
 * users.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class FollowRequestsAdapter extends SectionedAdapter implements StateListener
{
    /**
     * The number of shown users after which refreshItems cuts the list and adds a footer; it has
     * effect only when it is below the shown count.
     */
    public int selectedPosition;
    public final UserRowBinder userBinder;
    public final RecommendedUserRow suggestionBinder;
    public final EmptyStateAdapter emptyStateBinder;
    public final HeaderBinder headerBinder;
    public final DividerBinder dividerBinder;
    public final SuggestedFooterBinder loadMoreBinder;
    public MediaItemSource suggestedUsers;
    public final HeaderRowItem suggestedHeader;
    public final Context context;
    /**
     * Mirrors the ids in filteredUsers, including users who are also in hiddenUsers.
     */
    public final Set matchedIds;
    public final List filteredUsers;
    public final List hiddenUsers;
    public final List allUsers;
    // The hashtags a loaded page brings with its users, and whether more pages follow.
    public List hashtags;
    public boolean moreAvailable;

    public FollowRequestsAdapter(Context context, UserSession session, UserRowListener userListener, RecommendedUserActions recommendedActions, FeedHostCallbacks callbacks)
    {
        super();
        this.suggestedHeader = new HeaderRowItem(R.string.suggested_for_you);
        this.matchedIds = new HashSet();
        this.allUsers = new ArrayList();
        this.filteredUsers = new ArrayList();
        this.hiddenUsers = new ArrayList();
        this.context = context;
        this.userBinder = new UserRowBinder(context, session, userListener);
        this.headerBinder = new HeaderBinder(context);
        this.dividerBinder = new DividerBinder();
        this.dividerBinder.configure(true, false);
        this.suggestionBinder = new RecommendedUserRow(context, session, recommendedActions, true, true, true);
        this.loadMoreBinder = new SuggestedFooterBinder(context, callbacks);
        this.emptyStateBinder = new EmptyStateAdapter(context);
        registerBinders(this.userBinder, this.headerBinder, this.suggestionBinder, this.loadMoreBinder, this.emptyStateBinder);
    }

    @Override
    public final boolean containsUserId(String userId)
    {
        // Only currently filtered users count, so a user excluded by the query is reported absent
        // unless they are also among the suggestions.
        if (this.matchedIds.contains(userId)) {
            return true;
        }
        if (this.suggestedUsers != null && this.suggestedUsers.containsUserId(userId)) {
            return true;
        }
        return false;
    }

    private static boolean startsWithIgnoreCase(String s1, String s2)
    {
        // Both strings are lower-cased with the same app locale before the prefix test, and each
        // must be non-null; for example, "Ann" matches "anna".
        return s1.toLowerCase(LocaleHelper.getLocale()).startsWith(s2.toLowerCase(LocaleHelper.getLocale()));
    }

    public final void filterUsers(String query)
    {
        // Both collections are rebuilt from scratch on each call, so earlier results never linger.
        this.filteredUsers.clear();
        this.matchedIds.clear();
        // A null or empty query shows every loaded user.
        if (TextUtils.isEmpty(query)) {
            this.filteredUsers.addAll(this.allUsers);
        } else {
            for (Iterator itr = this.allUsers.iterator(); itr.hasNext(); ) {
                User user = (User)itr.next();
                // A user matches when either the username or the full name starts with the query.
                if ((startsWithIgnoreCase(user.getUsername(), query)) || (startsWithIgnoreCase(user.fullName, query))) {
                    this.filteredUsers.add(user);
                }
            }
        }
        for (Iterator itr = this.filteredUsers.iterator(); itr.hasNext();) {
            this.matchedIds.add(((User)itr.next()).getId());
        }
        refreshItems(this);
    }

    // A loaded page's users join the list, all of them shown.
    public final void addItems(List users)
    {
        // Users accumulate across calls, and addAll keeps repeats. Passing null as the query
        // resets any active filter.
        this.allUsers.addAll(users);
        filterUsers(null);
    }

    public static void refreshItems(FollowRequestsAdapter requests)
    {
        requests.clearItems();

        // The empty state depends on allUsers, not on the filter, so a query that matches nobody
        // produces no user rows and no empty state.
        if (!requests.allUsers.isEmpty())
        {
            int i = 0;
            int j = 0;
            // j counts the users that will be shown, meaning those that are filtered in and not
            // hidden.
            for (Iterator hiddenItr = requests.filteredUsers.iterator(); hiddenItr.hasNext();) {
                if (!requests.hiddenUsers.contains(hiddenItr.next())) {
                    j++;
                }
            }
            Iterator itr = requests.filteredUsers.iterator();
            while (itr.hasNext())
            {
                User user = (User)itr.next();
                if (!requests.hiddenUsers.contains(user))
                {
                    requests.addItem(user, i++, requests.userBinder);
                    // i has already been incremented, so the check runs after the i-th shown user.
                    // For example, with 5 shown users, selectedPosition 3 adds three rows and then
                    // the footer. selectedPosition 5 or 0 never triggers, so all five are shown
                    // with no footer.
                    if (requests.selectedPosition == i && requests.selectedPosition < j)
                    {
                        // The footer carries the total loaded count, not the shown count.
                        requests.addItem(new FooterItem(FooterType.FOLLOW_REQUESTS, requests.allUsers.size()), requests.loadMoreBinder);
                        break;
                    }
                }
            }
        } else {
            EmptyStateModel emptystatemodel = new EmptyStateModel();
            Resources resources = requests.context.getResources();
            emptystatemodel.imageRes = R.drawable.empty_state_follow;
            emptystatemodel.title = resources.getString(R.string.follow_requests_title);
            emptystatemodel.subtitle = resources.getString(R.string.follow_requests_subtitle);
            requests.addItem(emptystatemodel, requests.emptyStateBinder);
        }
        if (requests.suggestedUsers != null && !requests.suggestedUsers.isEmpty())
        {
            requests.addItem(requests.suggestedHeader, requests.dividerBinder, requests.headerBinder);
            List list = requests.suggestedUsers.users;
            int position = 0;

            Iterator itr = list.iterator();
            while (itr.hasNext())
            {
                RecommendedUserItem recommendeduseritem = (RecommendedUserItem)itr.next();
                // Suggestion positions restart at 0 within their section.
                requests.addItem(recommendeduseritem, position++, requests.suggestionBinder);
            }
            
            requests.addItem(new FooterItem(FooterType.SUGGESTED_USERS), requests.loadMoreBinder);
        }

        requests.notifyItemsChanged();
    }

    @Override
    public final void notifyDataSetChanged()
    {
        // Any notify rebuilds all rows, and the rebuild itself ends with notifyItemsChanged.
        refreshItems(this);
    }
}
