package app.ui;

/** A profile screen as its header adapters and nametag entry see it. */
public abstract class ProfileNavigator extends ListViewFragment {
    public Config config;

    /** The session the profile is shown for. */
    public static final class Config {
        public UserSession session;
    }
}
