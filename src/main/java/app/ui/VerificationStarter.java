package app.ui;

import android.os.Bundle;

// Starts the confirmation of a logged-in account's contact point (phone or email) from the log-in screen.
public final class VerificationStarter {
    private VerificationStarter() {
    }

    public static void start(BaseFragment fragment, String userId, ContactType contactType, FindFriendsSearchEvent loginFlow) {
        Bundle bundle = new Bundle();
        bundle.putString(SessionFactory.USER_ID_KEY, userId);
        UserSession session = SessionFactory.fromArguments(bundle);
        FragmentNavigator.getInstance().startContactPointFlow(fragment.getContext(), session != null ? session.username : null, false, false, session, contactType);
    }
}
