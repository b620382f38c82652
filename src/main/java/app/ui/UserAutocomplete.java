/*
 * Runs a user search for each new query and keeps the latest result rows, so the suggestion lists
 * can read back the query, the loading flag and the results after being told of a change. The
 * query and the loading flag are set as soon as search is called. The request callback stores
 * results and clears loading only if the query it was sent for is still the current one, so a
 * slower answer to an older query is dropped. Listeners are told at once for an empty query, and
 * otherwise when the current query's request finishes.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// Searches the backend for users as a mention is typed, and tells its listeners of each result.
public final class UserAutocomplete implements RecipientSearchResult {
    private final UserSession session;
    private final ActionScheduler scheduler;
    private final List<String> excludedUserIds;
    private final boolean serverSearch;
    /**
     * Kept free of duplicates by equals, and notified in the order they were added.
     */
    private final List<SectionedAdapterHost> listeners = new ArrayList<>();
    private List<UserRowItem> results = new ArrayList<>();
    private String query = "";
    private boolean loading;

    public UserAutocomplete(UserSession session, ActionScheduler scheduler, List<String> excludedUserIds, boolean serverSearch) {
        this.session = session;
        this.scheduler = scheduler;
        this.excludedUserIds = excludedUserIds;
        this.serverSearch = serverSearch;
    }

    @Override
    public void addListener(SectionedAdapterHost listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void search(final String query) {
        // A null query is treated as empty, so it never starts a request.
        this.query = query == null ? "" : query;
        if (this.query.isEmpty()) {
            this.results = new ArrayList<>();
            this.loading = false;
            notifyListeners();
            return;
        }
        this.loading = true;
        // The excluded user ids go with every request.
        ApiRequest request = UserSearchApi.createSearchRequest(this.session, this.query, 20, null, this.excludedUserIds);
        request.callback = new RequestCallback<UserSearchResponse>() {
            @Override
            public void onSuccess(UserSearchResponse response) {
                if (query.equals(UserAutocomplete.this.query)) {
                    UserAutocomplete.this.results = new ArrayList<>(response.getUsers());
                }
            }

            @Override
            public void onFinish() {
                // Only the request for the current query clears loading and notifies. When an
                // older query's request finishes, the newer request stays marked as loading.
                if (query.equals(UserAutocomplete.this.query)) {
                    UserAutocomplete.this.loading = false;
                    notifyListeners();
                }
            }
        };
        this.scheduler.schedule(request);
    }

    private void notifyListeners() {
        // Walks a copy, so a listener may add listeners while it is being notified.
        for (SectionedAdapterHost listener : new ArrayList<>(this.listeners)) {
            listener.onDataChanged(this);
        }
    }

    @Override
    public String getQuery() {
        return this.query;
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public boolean shouldShowServerSearch() {
        return this.serverSearch;
    }

    @Override
    public Object getResults() {
        return this.results;
    }

    // The users found, for a list of users rather than of user rows (the mention suggestions).
    @Override
    public Object getRecipients() {
        List<User> users = new ArrayList<>();
        for (UserRowItem row : this.results) {
            users.add(row.user);
        }
        return users;
    }
}
