package app.ui;

import com.dalnera.login.api.RegistrationFlowExtras;

// The business sign-up's phone, its code sent: the sign-up goes on to the step where that code is typed back, carrying
// the contact point in the flow's extras.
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
        BaseFragment code = new ConfirmationCodeFragment();
        code.setArguments(ConfirmationCodeFragment.signupArguments(this.extras, this.fragment.phoneStepController.getCountryCode().getPrefix(),
                ViewUtils.getText(this.fragment.phoneField).replaceAll("[^0-9]", ""), this.fragment.entryPoint,
                this.fragment.getArguments().getString(SessionFactory.USER_ID_KEY)));
        FragmentNavigator navigator = new FragmentNavigator(this.fragment.getActivity());
        navigator.fragment = code;
        navigator.replace();
    }
}
