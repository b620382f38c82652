/*
 * Holds and renders user suggestions for a people search box. updateQuery picks the data. For an
 * empty query it loads suggested users from the session's suggestion store and recent users from
 * the recent-users store. For typed text it merges close-friend matches, a per-query local cache
 * and a server result cache into recentUsers. So recentUsers holds recent users in the empty state
 * and search results otherwise. rebuildRows turns these lists into headed sections with reused
 * RowPosition objects. setPendingLoad and reload add or drop a trailing status row.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SearchSuggestionsAdapter extends SectionedAdapter {
    /**
     * When true, rebuildRows appends the typeahead status row after all user rows.
     */
    private boolean needsReload;
    public boolean isEmptyQuery;
    /**
     * True for the empty query, or once full server results are applied. For typed text it also
     * gates the "no users found" header.
     */
    public boolean hasMore;
    /**
     * Holds one RowPosition per user id, reused across rebuilds so each bound row keeps its state
     * object.
     */
    public final Map userRows;
    private final SearchStatusItem typeaheadState;
    private final EmptyStateItem typeaheadLoading;
    /**
     * Per-query cache of locally filtered recent users, filled on the first miss for each query
     * text.
     */
    private final SearchCacheStore suggestionRequests;
    public final List suggestedUsers;
    public final List recentUsers;
    private final CloseFriendsStore viewerSearch;
    private final SearchCacheStore suggestionStore;
    private final Context context;
    private final LoadingStateItem loadingRow;
    private final SectionHeaderAdapter sectionHeader;
    private final SearchUserRowAdapter userRowAdapter;
    private final SearchStatusRowAdapter errorRow;
    private final UserSession session;
    public String nextCursor;
    /**
     * Receives the cursor passed to onFullResults.
     */
    public String query;

    public SearchSuggestionsAdapter(Context context, UserSession session, SuggestionUserActions actions, SearchCacheStore store, boolean showFollowButton, String followSource) {
        super();
        this.typeaheadState = new SearchStatusItem();
        this.typeaheadLoading = new EmptyStateItem();
        this.userRows = new HashMap();
        this.suggestionRequests = new SearchCache();
        this.suggestedUsers = new ArrayList();
        this.recentUsers = new ArrayList();
        this.nextCursor = "";
        this.query = "";

        this.context = context;
        this.session = session;
        this.viewerSearch = CloseFriendsStore.forSession(this.session);
        this.suggestionStore = store;

        this.loadingRow = new LoadingStateItem(this.context);
        this.sectionHeader = new SectionHeaderAdapter(this.context);
        this.userRowAdapter = new SearchUserRowAdapter(this.context, session, actions, showFollowButton, followSource, true);
        this.errorRow = new SearchStatusRowAdapter(this.context, actions);
        this.setSections(new Object[]{this.loadingRow, this.sectionHeader, this.userRowAdapter, this.errorRow});
    }

    /**
     * Indices run continuously across sections. With 2 suggested and 3 recent users, suggested
     * rows get 0 and 1 and recent rows get 2, 3 and 4. The recent header is added only when there
     * are suggested users above it.
     */
    public static void rebuildRows(SearchSuggestionsAdapter adapter) {
        adapter.clearRows();
        int startIndex = 0;
        if(adapter.isEmptyQuery) {
            if(!adapter.suggestedUsers.isEmpty()) {
                adapter.addHeader(adapter.context.getString(R.string.search_suggested), adapter.sectionHeader);
                adapter.bindUsers(adapter.suggestedUsers, 0);
                startIndex = 0 + adapter.suggestedUsers.size();
                if(!adapter.recentUsers.isEmpty()) {
                    adapter.addHeader(adapter.context.getString(R.string.search_recent), adapter.sectionHeader);
                }
            }

            adapter.bindUsers(adapter.recentUsers, startIndex);
        } else {
            // A typed query shows "no users found" only after hasMore is set and no users matched.
            // Before that, an empty list renders no rows.
            if(adapter.hasMore && adapter.recentUsers.isEmpty()) {
                adapter.addHeader(adapter.context.getString(R.string.no_users_found), adapter.loadingRow);
            } else {
                adapter.bindUsers(adapter.recentUsers, startIndex);
            }
        }

        if(adapter.needsReload) {
            adapter.addRow(adapter.typeaheadState, adapter.typeaheadLoading, adapter.errorRow);
        }

        adapter.notifyRowsChanged();
    }

    /**
     * Appends each user not already present by equals, keeping the existing order, so repeated
     * result pages do not duplicate rows.
     */
    private void addRecentUsers(List users) {
        Iterator itr = users.iterator();
        while(itr.hasNext()) {
            Object next = itr.next();
            if(!this.recentUsers.contains(next)) {
                this.recentUsers.add(((UserRowItem) next));
            }
        }
    }

    private void bindUsers(List users, int offset) {
        int i;
        for(i = 0; i < users.size(); ++i) {
            UserRowItem user = (UserRowItem) users.get(i);
            String id = user.user.getId();
            RowPosition rowState = (RowPosition) this.userRows.get(id);
            if(rowState == null) {
                rowState = new RowPosition();
                this.userRows.put(id, rowState);
            }

            // offset lets the recent section continue numbering where the suggested section
            // stopped.
            rowState.index = i + offset;
            this.addRow(user.user, rowState, this.userRowAdapter);
        }
    }

    /**
     * Linear scan comparing user ids with equals. It stops at the first match and returns false
     * for an empty list.
     */
    private static boolean containsUserId(String userId, List users) {
        Iterator itr = users.iterator();
        boolean ret;
        while(true) {
            if(!itr.hasNext()) {
                ret = false;
                break;
            }

            if(!((UserRowItem)itr.next()).user.getId().equals(userId)) {
                continue;
            }

            ret = true;
            break;
        }

        return ret;
    }

    /**
     * Suggested users are checked first, then recent users.
     */
    public final boolean isUserListed(String userId) {
        return containsUserId(userId, this.suggestedUsers) || containsUserId(userId, this.recentUsers);
    }

    public final boolean isSuggested(String userId) {
        return containsUserId(userId, this.suggestedUsers);
    }

    /**
     * The status row stays through every rebuild until reload clears needsReload.
     */
    public final void setPendingLoad(String title, int titleColor, boolean visible) {
        this.needsReload = true;
        this.typeaheadLoading.visible = visible;
        this.typeaheadState.setTitle(title, titleColor);
        rebuildRows(this);
    }

    public final void reload() {
        this.needsReload = false;
        rebuildRows(this);
    }

    /**
     * Removes only the first user with this id and reports whether anything was removed.
     */
    private static boolean removeUserId(String userId, List users) {
        boolean ret;
        Iterator itr = users.iterator();
        while(true) {
            if(!itr.hasNext()) {
                ret = false;
                break;
            }

            if(!((UserRowItem) itr.next()).user.getId().equals(userId)) {
                continue;
            }

            itr.remove();
            ret = true;
            break;
        }

        return ret;
    }

    /**
     * Ids come out in display order: suggested users first, and only for an empty query, then
     * recent users.
     */
    public final List getUserIds() {
        List ret = new ArrayList();
        if(this.isEmptyQuery) {
            Iterator itr = this.suggestedUsers.iterator();
            while(itr.hasNext()) {
                ret.add(((UserRowItem) itr.next()).user.getId());
            }
        }

        Iterator itr2 = this.recentUsers.iterator();
        while(itr2.hasNext()) {
            ret.add(((UserRowItem)itr2.next()).user.getId());
        }

        return ret;
    }

    /**
     * Returns hasMore after rebuilding, so the caller learns whether full results for the text
     * were already cached.
     */
    public final boolean updateQuery(String text) {
        this.hasMore = false;
        this.isEmptyQuery = TextUtils.isEmpty(text);

        if(!this.isEmptyQuery) {
            List suggestions = new ArrayList();
            // Close-friend matches come first. Each source goes through ListLimiter.limit with 3
            // before merging.
            List localFilteredSuggestions = SearchFilter.filter(text, this.viewerSearch);
            ListLimiter.limit(localFilteredSuggestions, 3);
            suggestions.addAll(localFilteredSuggestions);
            // On a cache miss, the recent-user filter runs over recentUsers as it still stands
            // from the previous query. That result is stored for this text before the list is
            // cleared below.
            CachedResult cachedResult = this.suggestionRequests.get(text);
            List filteredSuggestions = cachedResult.items;

            if(filteredSuggestions == null) {
                filteredSuggestions = SearchFilter.filterRecent(this.recentUsers, text);
                this.suggestionRequests.put(text, filteredSuggestions, null);
            }

            ListLimiter.limit(filteredSuggestions, 3);
            Iterator itr3 = filteredSuggestions.iterator();
            while(true) {
                if(!itr3.hasNext()) {
                    break;
                }

                Object next = itr3.next();
                // contains uses equals, so a user found both among close friends and in the cache
                // is added only once.
                if(suggestions.contains(next)) {
                    continue;
                }

                suggestions.add(next);
            }

            this.recentUsers.clear();
            if(!suggestions.isEmpty()) {
                this.recentUsers.addAll(suggestions);
            }
        } else {
            this.suggestedUsers.clear();

            // Suggested users are rebuilt from the store each time the query becomes empty. The
            // cursor is read only when the store returned users.
            for (Object o : SuggestionStore.forSession(this.session).getItems(SuggestionType.USERS)) {
                this.suggestedUsers.add(UserSuggestion.toRowItem(((UserSuggestion) o)));
            }

            if(!this.suggestedUsers.isEmpty()) {
                this.nextCursor = SuggestionStore.forSession(this.session).getCursor(SuggestionType.USERS);
            }
            
            this.recentUsers.clear();
            List recentUsersCopy = UserListFactory.copyOf(RecentUsersStore.instance.getRecentUsers());

            // Users already suggested are dropped from the recent copy, so no one appears in both
            // sections.
            for (Object o : this.suggestedUsers) {
                if (recentUsersCopy.contains(o)) {
                    recentUsersCopy.remove(o);
                }
            }

            this.recentUsers.addAll(recentUsersCopy);
        }

        if(this.isEmptyQuery) {
            this.hasMore = true;
        } else {
            CachedResult result = this.suggestionStore.get(text);
            if(result.items != null) {
                // PARTIAL results are merged into the rows without setting hasMore. FULL results
                // also set hasMore and keep the cursor. A null items list skips both.
                switch(result.status) {
                    case PARTIAL: {
                        this.addRecentUsers(result.items);
                        break;
                    }
                    case FULL: {
                        this.onFullResults(result.items, result.cursor);
                    }
                }
            }
        }

        rebuildRows(this);
        return this.hasMore;
    }

    /**
     * Sets hasMore, stores the cursor in query, merges users without duplicates and rebuilds the
     * rows.
     */
    public final void onFullResults(List users, String cursor) {
        this.hasMore = true;
        this.query = cursor;
        this.addRecentUsers(users);
        rebuildRows(this);
    }

    public final void removeUser(String userId) {
        // Because of short-circuit evaluation, recentUsers is searched only when the id was not
        // among the suggested users. Rows rebuild only if something was removed.
        if(removeUserId(userId, this.suggestedUsers) || removeUserId(userId, this.recentUsers)) {
            rebuildRows(this);
        }
    }
}
