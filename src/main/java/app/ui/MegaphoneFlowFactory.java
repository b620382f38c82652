package app.ui;

import android.os.Bundle;

// Makes the consent flow for where it was opened and whom it is for, starting at its intro.
public final class MegaphoneFlowFactory {
    public final String entryPoint;
    public final MegaphoneUserType userType;
    public final boolean inActivity;

    public MegaphoneFlowFactory(String entryPoint, MegaphoneUserType userType, boolean inActivity) {
        this.entryPoint = entryPoint;
        this.userType = userType;
        this.inActivity = inActivity;
    }

    public MegaphoneFlow create(UserSession session) {
        Bundle arguments = new Bundle();
        arguments.putString(MegaphoneSource.ENTRY_POINT_KEY, this.entryPoint);
        arguments.putString(MegaphoneSource.USER_TYPE_KEY, this.userType.name());
        SessionResolver.putSession(session, arguments);
        GdprIntroFragment intro = new GdprIntroFragment();
        intro.setArguments(arguments);
        return new MegaphoneFlow(intro);
    }
}
