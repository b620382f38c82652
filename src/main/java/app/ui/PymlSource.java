package app.ui;

import android.support.v4.app.FragmentActivity;

// The home feed's "people you may like" unit: the account and screen it is shown for and its logging source.
public final class PymlSource implements NetegoSource {
    public final UserSession session;
    public final AnalyticsModule module;
    public final FragmentActivity activity;
    public final SuggestionSource source;

    public PymlSource(UserSession session, AnalyticsModule module, FragmentActivity activity, SuggestionSource source) {
        this.session = session;
        this.module = module;
        this.activity = activity;
        this.source = source;
    }
}
