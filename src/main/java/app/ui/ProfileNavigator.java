package app.ui;

import android.support.v4.app.Fragment;

/** A profile screen as its header adapters and nametag entry see it. */
public class ProfileNavigator extends Fragment {
    public Config config;

    /** The session the profile is shown for. */
    public static final class Config {
        public UserSession session;
    }
}
