package app.ui;

/** Logs the start of linking the network's account, with the screen it started from. */
public final class FacebookLinkLogger {
    private FacebookLinkLogger() {
    }

    public static void logStart(ReelViewerSource source) {
        AnalyticsEvent.create("fb_link_start", null).withParam("entry_point", String.valueOf(source)).log();
    }
}
