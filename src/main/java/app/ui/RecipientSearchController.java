/*
 * Keeps one search's query, found targets, and loading and error flags, and filters the session's
 * cached ranked recipients locally. loadRanked refreshes that cache from the server and then
 * reruns search with the stored query. Both search and a failed fetch end by calling changed,
 * which tells the single listener and then every added host.
 */
package app.ui;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Searches a session's ranked direct recipients by name as a query is typed, and tells its listener of each new state.
public final class RecipientSearchController implements RecipientSearchResult {
    public final UserSession session;
    public final String rankingVariant;
    /**
     * At most one listener is held; a second setListener replaces the first.
     */
    private RecipientSearchListener listener;
    private final List<SectionedAdapterHost> hosts = new ArrayList<>();
    /**
     * Starts empty, so a fetch that ends before any search filters with the empty query.
     */
    private String query = "";
    private RecipientSearchResults results = new RecipientSearchResults("", new ArrayList<DirectShareTarget>());
    private boolean loading;
    private boolean error;

    public RecipientSearchController(UserSession session, String rankingVariant) {
        this.session = session;
        this.rankingVariant = rankingVariant;
    }

    public void setListener(RecipientSearchListener listener) {
        this.listener = listener;
    }

    // A list that shows the search's results (the story picker's search results) hears each new state too.
    @Override
    public void addListener(SectionedAdapterHost host) {
        // Adding the same host twice is ignored, so it hears each change once.
        if (!this.hosts.contains(host)) {
            this.hosts.add(host);
        }
    }

    // The ranked recipients are searched here, by name: there is no server search.
    @Override
    public boolean shouldShowServerSearch() {
        return false;
    }

    private void changed() {
        if (this.listener != null) {
            this.listener.onSearchStateChanged(this);
        }
        // Iterates over a copy, so a host that calls addListener while being told does not disturb
        // the loop.
        for (SectionedAdapterHost host : new ArrayList<>(this.hosts)) {
            host.onDataChanged(this);
        }
    }

    @Override
    public String getQuery() {
        return this.query;
    }

    @Override
    public Object getResults() {
        return this.results;
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    public boolean hasError() {
        return this.error;
    }

    // Fetches the session's ranked recipients for this surface into the store, then searches them again for the current query.
    public void loadRanked(final android.content.Context context, String surface, boolean includeThreads) {
        // Only the flag is set here; nobody is told until the fetch ends.
        this.loading = true;
        ApiRequest request = new ApiRequestBuilder(this.session).path("direct_v2/ranked_recipients/").addParam("mode", surface)
                .addParam("show_threads", String.valueOf(includeThreads)).responseType(InboxResponse.class).build();
        request.callback = new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                List<DirectShareTarget> ranked = new ArrayList<>();
                for (DirectItem thread : ((InboxResponse) result).threads) {
                    ranked.add(DirectShareTargets.fromThread(context, RecipientSearchController.this.session, thread));
                }
                RankedRecipientsStore.getInstance(RecipientSearchController.this.session).setResults(ranked);
                // Reruns the last query, so text typed while the fetch was running is applied to
                // the new list.
                search(RecipientSearchController.this.query);
            }

            @Override
            public void onFail(ApiError error) {
                // The previous results stay in place; only the flags change.
                RecipientSearchController.this.loading = false;
                RecipientSearchController.this.error = true;
                changed();
            }
        };
        request.execute();
    }

    @Override
    public void search(String text) {
        // Null counts as the empty query, and spaces at either end are dropped: "  Ann " is stored
        // as "Ann" and matched as "ann".
        this.query = text == null ? "" : text.trim();
        // Locale.US keeps the lowercasing independent of the device language.
        String wanted = this.query.toLowerCase(Locale.US);
        List<DirectShareTarget> found = new ArrayList<>();
        for (DirectShareTarget target : RankedRecipientsStore.getInstance(this.session).getCachedResults().items) {
            if (matches(target, wanted)) {
                found.add(target);
            }
        }
        this.results = new RecipientSearchResults(this.query, found);
        // A finished search clears any earlier fetch error as well as the loading flag.
        this.error = false;
        this.loading = false;
        changed();
    }

    private static boolean matches(DirectShareTarget target, String wanted) {
        // Matching is a substring test on lowercased names, so "ann" matches a display name
        // "Joanna"; an empty query matches any target with at least one non-null name, since every
        // string contains "".
        if (target.displayName != null && target.displayName.toLowerCase(Locale.US).contains(wanted)) {
            return true;
        }
        // Without a display-name hit, the target matches if any recipient's username or full name
        // contains the text; null names are skipped.
        for (PendingRecipient recipient : target.getRecipients()) {
            if ((recipient.username != null && recipient.username.toLowerCase(Locale.US).contains(wanted))
                    || (recipient.fullName != null && recipient.fullName.toLowerCase(Locale.US).contains(wanted))) {
                return true;
            }
        }
        return false;
    }
}
