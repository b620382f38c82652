package app.ui;

import android.content.Context;
import android.support.v4.app.Fragment;

import info.greensoft.igplus.R;

/**
 * The networks an account can link, as settings' linked accounts and unlink dialogs name them. Their sign-in is not
 * rebuilt (AccessTokenHelper, AccountHelper): no account is linked to one, and linking opens the network's page.
 */
public enum AccountType {
    FACEBOOK(R.string.facebook),
    AMEBA(R.string.ameba);

    private final int nameRes;

    AccountType(int nameRes) {
        this.nameRes = nameRes;
    }

    // The network's name as the account's screens show it.
    public String getDisplayName(Context context, User user) {
        return context.getString(this.nameRes);
    }

    // Whether this account's link is kept by the network itself, not by the app: the network doesn't say, so the default.
    public boolean isManagedExternally(UserSession session, boolean defaultValue) {
        return defaultValue;
    }

    // Whether the account can link this network, that is, isn't linked to it yet.
    public boolean canLink(UserSession session) {
        return this != FACEBOOK || !AccountHelper.isFacebookLinked(session);
    }

    // Starts linking: the network's sign-in isn't rebuilt, so its page opens in the in-app browser.
    public void startLink(Fragment fragment, Object callback, ReelViewerSource source, UserSession session) {
        FragmentNavigator navigator = new FragmentNavigator(fragment.getActivity());
        navigator.url = this == FACEBOOK ? ReportUrlFactory.getInstance().getFacebookUrl() : ReportUrlFactory.getInstance().getAmebaUrl();
        navigator.show();
    }
}
