package app.ui;

// One opening of the recipient picker, for its logging: its module and whether the linked network's story row was seen.
public final class ShareSheetSession {
    public final AnalyticsModule analyticsModule;
    public boolean facebookStoryRowImpressionLogged;

    public ShareSheetSession(AnalyticsModule analyticsModule) {
        this.analyticsModule = analyticsModule;
    }
}
