package app.ui;

import android.os.Bundle;

import com.dalnera.login.api.RegistrationFlowExtras;

// The business sign-up goes on from its contact point to the page step (the pages whose info the new business takes),
// carrying the contact point in the flow's extras.
public final class ContactPointNextStepRunnable implements Runnable {
    private final ContactPointTriageFragment fragment;
    private final RegistrationFlowExtras extras;

    public ContactPointNextStepRunnable(ContactPointTriageFragment fragment, RegistrationFlowExtras extras) {
        this.fragment = fragment;
        this.extras = extras;
    }

    @Override
    public void run() {
        if (this.fragment.getActivity() == null) {
            return;
        }
        Bundle arguments = this.extras.toBundle();
        arguments.putString("entry_point", this.fragment.entryPoint);
        arguments.putString("business_signup", "business_signup_flow");
        arguments.putString(SessionFactory.USER_ID_KEY, this.fragment.getArguments().getString(SessionFactory.USER_ID_KEY));
        BaseFragment pages = new BusinessPageListFragment();
        pages.setArguments(arguments);
        FragmentNavigator navigator = new FragmentNavigator(this.fragment.getActivity());
        navigator.fragment = pages;
        navigator.replace();
    }
}
