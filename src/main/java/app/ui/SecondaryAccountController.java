package app.ui;

import android.widget.PopupWindow;

import java.util.LinkedHashMap;
import java.util.Map;

/** The other logged-in accounts' unread counts, which the account switcher shows beside them. */
public final class SecondaryAccountController {
    public final BaseFragment fragment;
    public final UserSession session;
    public final AccountListener listener;
    public final Map<String, Integer> unreadCounts = new LinkedHashMap<>();

    public SecondaryAccountController(BaseFragment fragment, UserSession session, AccountListener listener) {
        this.fragment = fragment;
        this.session = session;
        this.listener = listener;
    }

    public PopupWindow popup;

    // Closes the switcher's popup of the other accounts, if it shows.
    public static void dismissPopup(SecondaryAccountController controller) {
        if (controller != null && controller.popup != null) {
            controller.popup.dismiss();
        }
    }

    public void refresh() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (User user : LoggedInAccounts.INSTANCE.getAccounts()) {
            if (user.getId() != null && !user.getId().equals(this.session.getUserId())) {
                Integer count = this.unreadCounts.get(user.getId());
                counts.put(user.getUsername(), count == null ? 0 : count);
            }
        }
        this.listener.onCountsUpdated(counts);
    }
}
