package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The accounts logged in on this device (a logged-out session is destroyed), which the account switcher offers. */
public final class ExperimentFlags2 {
    public static final ExperimentFlags2 INSTANCE = new ExperimentFlags2();

    private ExperimentFlags2() {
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
