package app.ui;

import android.support.v4.app.FragmentActivity;

// Loads the home feed's suggestion units, with the hashtag menu their rows open.
public final class SuggestionLoader {
    public final FragmentActivity activity;
    public final HashtagMenuBuilder menuBuilder;
    public final SuggestionSource source;
    public final UserSession session;
    public final AnalyticsModule module;

    public SuggestionLoader(FragmentActivity activity, HashtagMenuBuilder menuBuilder, SuggestionSource source, UserSession session, AnalyticsModule module) {
        this.activity = activity;
        this.menuBuilder = menuBuilder;
        this.source = source;
        this.session = session;
        this.module = module;
    }
}
