package app.ui;

import java.util.List;

// The group of "complete your profile" cards shown on a new account's own profile.
public final class ActivationCardModel {
    public final List cards;
    public final boolean showTitle;
    public final String title;
    public final boolean compact;
    public final AnalyticsModule analyticsModule;

    public ActivationCardModel(List cards, boolean showTitle, String title, boolean compact, AnalyticsModule analyticsModule) {
        this.cards = cards;
        this.showTitle = showTitle;
        this.title = title;
        this.compact = compact;
        this.analyticsModule = analyticsModule;
    }
}
