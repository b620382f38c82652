package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The accounts logged in on this device (a logged-out session is destroyed), which the account switcher offers. */
public final class LoggedInAccounts {
    public static final LoggedInAccounts INSTANCE = new LoggedInAccounts();

    // The comment composer's hint names the account commenting ("Comment as ...") instead of "Add a comment...".
    public static final ExperimentValue<Boolean> COMMENT_AS_HINT = new ExperimentValue<>("COMMENT_AS_HINT", false);

    private LoggedInAccounts() {
    }

    /** Switching in place is offered once more than one account is logged in. */
    public boolean isEnabled() {
        return getAccounts().size() > 1;
    }

    public List<User> getAccounts() {
        List<User> accounts = new ArrayList<>();
        for (UserSession session : SessionFactory.getSessions()) {
            if (session.getUser() != null && !session.destroyed) {
                accounts.add(session.getUser());
            }
        }
        return accounts;
    }
}
