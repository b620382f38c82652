/*
 * Builds the account switcher's entries from the logged-in accounts, and on a pick relaunches the
 * app's launch activity as the chosen user. refresh() sends the new list and then signals that it
 * is done; selectAccount() restarts the app only for a different account.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** The account switcher's list: the logged-in accounts as entries, and switching to a picked one by restarting the app as that user. */
public final class AccountHeaderController {
    public final BaseFragment fragment;
    public final UserSession session;
    public final AnalyticsModule module;
    public final AccountListener listener;

    public AccountHeaderController(BaseFragment fragment, UserSession session, AnalyticsModule module, AccountListener listener) {
        this.fragment = fragment;
        this.session = session;
        this.module = module;
        this.listener = listener;
    }

    public void refresh() {
        // A fresh list is built on each refresh, with one entry per account, in the order
        // LoggedInAccounts gives them.
        List<OneTapEntry> entries = new ArrayList<>();
        for (User user : LoggedInAccounts.INSTANCE.getAccounts()) {
            entries.add(new OneTapEntry(user));
        }
        // The items go out before onRefreshed, so the listener already has the list when it is
        // told the refresh ended.
        this.listener.onItemsUpdated(entries);
        this.listener.onRefreshed();
    }

    public void selectAccount(OneTapEntry entry) {
        Activity activity = this.fragment.getActivity();
        // Nothing happens if the screen is detached, if the picked user has no id, or if that user
        // is already the session's user.
        if (activity == null || entry.user.getId() == null || entry.user.getId().equals(this.session.getUserId())) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.putExtra(SessionFactory.USER_ID_KEY, entry.user.getId());
            // CLEAR_TOP together with NEW_TASK restarts the launch activity carrying the user id
            // extra; if the package has no launch intent, the pick is dropped.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
