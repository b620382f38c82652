package app.ui;

// Logs the steps of tagging a post's business partner.
public final class BrandedContentLogger {
    public static final BrandedContentLogger INSTANCE = new BrandedContentLogger();

    private BrandedContentLogger() {
    }

    public void logOpen() {
        AnalyticsEventBuilder.create("branded_content_tag_open", "edit_media_info").log();
    }
}
