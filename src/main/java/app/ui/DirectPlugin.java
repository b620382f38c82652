package app.ui;

/** The direct-messaging plugin, one for the app. */
public class DirectPlugin {
    public static final DirectPlugin instance = new DirectPlugin();

    public DirectPlugin get() {
        return this;
    }

    public ShareSheetFactory getShareSheetFactory() {
        return ShareSheetFactory.instance;
    }
}
