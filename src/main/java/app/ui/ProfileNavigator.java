package app.ui;

/** A profile screen as its header adapters and nametag entry see it. */
public abstract class ProfileNavigator extends BaseFragment2 {
    public Config config;

    /** The session the profile is shown for. */
    public static final class Config {
        public UserSession session;
    }
}
