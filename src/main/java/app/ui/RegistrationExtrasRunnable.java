package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalnera.login.api.RegistrationFlowExtras;

// An email that can sign up: the sign-up goes on with it to the page step (the pages whose info the new business
// takes), as a phone's does once its code is typed back.
public final class RegistrationExtrasRunnable implements Runnable {
    private final ContactPointTriageFragment fragment;
    private final RegistrationFlowExtras extras;

    public RegistrationExtrasRunnable(ContactPointTriageFragment fragment, RegistrationFlowExtras extras) {
        this.fragment = fragment;
        this.extras = extras;
    }

    @Override
    public void run() {
        if (this.fragment.getActivity() != null) {
            openPageStep(this.fragment.getActivity(), this.extras, this.fragment.entryPoint, this.fragment.getArguments().getString(SessionFactory.USER_ID_KEY));
        }
    }

    public static void openPageStep(FragmentActivity activity, RegistrationFlowExtras extras, String entryPoint, String userId) {
        Bundle arguments = extras.toBundle();
        arguments.putString("entry_point", entryPoint);
        arguments.putString("business_signup", "business_signup_flow");
        arguments.putString(SessionFactory.USER_ID_KEY, userId);
        BaseFragment pages = new BusinessPageListFragment();
        pages.setArguments(arguments);
        FragmentNavigator navigator = new FragmentNavigator(activity);
        navigator.fragment = pages;
        navigator.replace();
    }
}
