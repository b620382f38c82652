package app.ui;

import android.widget.TextSwitcher;

// A log-in landing: its "continue with" the linked network's button, whether that button names the person yet, and
// the device settings its token login sends. The linked network's sign-in isn't rebuilt (SessionManager): no one is
// logged in there, so the button keeps its label and no token login starts.
public abstract class AuthHost extends BaseFragment {
    public TextSwitcher facebookButton;
    public boolean facebookNameShown;
    public DeviceIdSettings deviceSettings;
    public boolean loggingIn;

    public static boolean isLoggingIn(AuthHost host) {
        return host.loggingIn;
    }
}
