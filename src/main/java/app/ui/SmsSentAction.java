package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

// A confirmation code was texted to the phone: the step where it is typed back opens over the screen that asked,
// which the steps come back to once the number is added or skipped (SessionSettings).
public final class SmsSentAction implements Runnable {
    private final PhoneNumberHost host;
    private final String email;
    private final String phoneNumber;

    public SmsSentAction(PhoneNumberHost host, String email, String phoneNumber) {
        this.host = host;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        FragmentActivity activity = (FragmentActivity) this.host.context;
        if (activity.isFinishing()) {
            return;
        }
        SessionUtils.start(activity, new SessionSettings(activity, this.host.session));
        Bundle arguments = new Bundle();
        arguments.putString("phone_number", this.phoneNumber);
        arguments.putString("email", this.email);
        arguments.putString(SessionFactory.USER_ID_KEY, this.host.session.userId);
        BaseFragment code = new ConfirmationCodeFragment();
        code.setArguments(arguments);
        FragmentNavigator navigator = new FragmentNavigator(activity);
        navigator.fragment = code;
        navigator.backStackName = ConfirmationCodeFragment.STEPS_NAME;
        navigator.replace();
    }
}
