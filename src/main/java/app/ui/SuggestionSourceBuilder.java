package app.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

// Makes the home feed's suggestion units for one account and screen.
public final class SuggestionSourceBuilder {
    public final UserSession session;
    public final AnalyticsModule module;
    public final FragmentActivity activity;
    public final Context context;

    public SuggestionSourceBuilder(UserSession session, AnalyticsModule module, FragmentActivity activity, Context context) {
        this.session = session;
        this.module = module;
        this.activity = activity;
        this.context = context;
    }
}
