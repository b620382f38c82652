package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.List;

// The recipients a share sheet suggests before anything is typed: the session's ranked ones.
public final class RecipientSuggestionProvider {
    public final UserSession session;
    public final AnalyticsModule module;
    public final RecipientSearchListener listener;

    public RecipientSuggestionProvider(UserSession session, AnalyticsModule module, RecipientSearchListener listener) {
        this.session = session;
        this.module = module;
        this.listener = listener;
    }

    public List<DirectShareTarget> getSuggestions() {
        return RankedRecipientsStore.getInstance(this.session).getCachedResults().items;
    }
}
