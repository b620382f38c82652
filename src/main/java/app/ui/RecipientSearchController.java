package app.ui;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Searches a session's ranked direct recipients by name as a query is typed, and tells its listener of each new state.
public final class RecipientSearchController {
    public final UserSession session;
    public final String rankingVariant;
    private RecipientSearchListener listener;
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

    public String getQuery() {
        return this.query;
    }

    public Object getResults() {
        return this.results;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public boolean hasError() {
        return this.error;
    }

    public void search(String text) {
        this.query = text == null ? "" : text.trim();
        String wanted = this.query.toLowerCase(Locale.US);
        List<DirectShareTarget> found = new ArrayList<>();
        for (DirectShareTarget target : RankedRecipientsStore.getInstance(this.session).getCachedResults().items) {
            if (matches(target, wanted)) {
                found.add(target);
            }
        }
        this.results = new RecipientSearchResults(this.query, found);
        this.error = false;
        this.loading = false;
        if (this.listener != null) {
            this.listener.onSearchStateChanged(this);
        }
    }

    private static boolean matches(DirectShareTarget target, String wanted) {
        if (target.displayName != null && target.displayName.toLowerCase(Locale.US).contains(wanted)) {
            return true;
        }
        for (PendingRecipient recipient : target.getRecipients()) {
            if ((recipient.username != null && recipient.username.toLowerCase(Locale.US).contains(wanted))
                    || (recipient.fullName != null && recipient.fullName.toLowerCase(Locale.US).contains(wanted))) {
                return true;
            }
        }
        return false;
    }
}
