// Stand-in for the sign-in service's saved login, which is not rebuilt: the device starts signed in to one account, the
// one the backend's accounts/current_user/ names (others log in through the log-in screen, LoginFragment). Each start
// restores its session the way a login leaves it (SessionFactory.create, restored), unless a session of it is open, and
// asks the backend for the account (accounts/current_user/).
package app.ui;

import android.content.Context;

public final class SignedInAccount {
    public static final String USER_ID = "1";
    public static final String USERNAME = "me";

    private SignedInAccount() {
    }

    public static UserSession restore(Context context) {
        for (UserSession session : SessionFactory.getSessions()) {
            if (USER_ID.equals(session.getUserId()) && !session.destroyed) {
                return session;
            }
        }
        final UserSession session = SessionFactory.create(context, new User(USER_ID, USERNAME), null, true);
        // The session's user takes the account as the backend has it once it answers.
        ApiRequest request = new ApiRequestBuilder(session).path("accounts/current_user/").responseType(UserInfoRequest.class).build();
        request.callback = new RequestCallback<UserInfoRequest>() {
            @Override
            public void onSuccess(UserInfoRequest result) {
                if (result.user != null) {
                    session.getUser().update(result.user);
                }
            }
        };
        TaskScheduler.schedule(request);
        return session;
    }
}
