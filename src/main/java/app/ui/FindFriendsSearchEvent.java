package app.ui;

import java.util.Locale;

// The step of the sign-up and find-friends flow an event is logged for.
public enum FindFriendsSearchEvent {
    ADDITIONAL_CONTACT, DONE, EMAIL_STEP, FIND_FRIENDS_SEARCH, FORCE_LOGOUT_LOGIN_STEP, LANDING_STEP, LOGIN_STEP, PHONE_STEP, USERNAME_CHANGE_STEP;

    public final String getFunnelName() {
        return name().toLowerCase(Locale.US);
    }
}
