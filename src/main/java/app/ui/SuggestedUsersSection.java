/*
 * Builds the suggested-users section of a list. An optional featured-user row comes first; once
 * the suggested-users source has finished loading, a header, one row per suggested user and a
 * closing see-all row follow. The binders are created once in the constructor and registered with
 * init. refresh clears all rows and adds them again from the current featuredUser and
 * suggestedUsersData, and notifyDataSetChanged routes to it.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

import java.util.List;

public final class SuggestedUsersSection extends SectionedAdapter implements StateListener {

    /* Adapters */

    public final HeaderRowItem sectionHeader;
    private final FeaturedUserAdapter featuredUserAdapter;
    public final HeaderBinder loadingAdapter;
    public final DividerBinder gridDivider;
    public final RecommendedUserRow suggestedUserAdapter;
    public final SeeAllRow suggestedUsersHeader;
    public final SeeAllItem suggestedUsersEmpty;

    /* Data sources */

    public RecommendedUserItem featuredUser;
    public MediaItemSource suggestedUsersData;

    /**
     * Construct rows for {@link SuggestedUsersSection}.
     */
    public SuggestedUsersSection(Context context, UserSession userSession,
                                 FeaturedUserListener featuredUserListener,
                                 RecommendedUserActions recommendedUserActions, SeeAllActions seeAllActions) {
        sectionHeader = new HeaderRowItem(R.string.suggested_for_you);// suggested_for_you
        featuredUserAdapter = new FeaturedUserAdapter(context, userSession, featuredUserListener);
        loadingAdapter = new HeaderBinder(context);
        gridDivider = new DividerBinder();
        gridDivider.configure(true, false);
        suggestedUserAdapter = new RecommendedUserRow(context, userSession, recommendedUserActions, true, true, true);
        suggestedUsersHeader = new SeeAllRow(context, seeAllActions);
        suggestedUsersEmpty = new SeeAllItem(SeeAllType.SUGGESTED_USERS);
        // Only these four binders are registered. The header, divider and see-all item are passed
        // as models or state when rows are added.
        init(featuredUserAdapter, suggestedUserAdapter, loadingAdapter, suggestedUsersHeader);
    }

    /* Data utilities */

    @Override
    public  boolean containsUser(String userId) {
        // A user counts as contained if they are the featured user or appear in the
        // suggested-users data. For example, an id matching only a suggested user fails the first
        // check and is found by the second.
        User user = (featuredUser == null) ? null : featuredUser.user;
        if (user == null || !userId.equals(user.getId())) {
            return (suggestedUsersData != null && suggestedUsersData.contains(userId)) ? true : false;
        } else {
            return true;
        }
    }

    @Override
    public  void notifyDataSetChanged() {
        SuggestedUsersSection.refresh(this);
    }

    /* Refresh */

    /**
     * Refresh the adapter.
     *
     * <p>Rebuilds the rows from the featured user and the suggested users.
     */
    public static void refresh(SuggestedUsersSection adapter) {
        // Every refresh starts from an empty section, so rows are never added twice.
        adapter.clear();
        if (adapter.featuredUser != null) {
            adapter.addModel(adapter.featuredUser, adapter.featuredUserAdapter);
        }

        // With no source, or while it is loading, only the featured row is shown: no header, no
        // suggested rows, no see-all row.
        if (adapter.suggestedUsersData != null && !adapter.suggestedUsersData.isLoading()) {
            // The header row is bound by loadingAdapter, with gridDivider passed as its state.
            adapter.addModelWithState(adapter.sectionHeader, adapter.gridDivider, adapter.loadingAdapter);
            int i = 0;
            for (RecommendedUserItem suggestedUserItem : (List<RecommendedUserItem>) adapter.suggestedUsersData.items) {
                // Each suggested row gets its index as state; three users get 0, 1 and 2.
                adapter.addModelWithState(suggestedUserItem, i, adapter.suggestedUserAdapter);
                i++;
            }
            adapter.addModel(adapter.suggestedUsersEmpty, adapter.suggestedUsersHeader);
        }
        // Pushes the rebuilt rows to the list view.
        adapter.updateListView();
    }
}
