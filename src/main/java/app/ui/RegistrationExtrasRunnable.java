package app.ui;

import com.dalnera.login.api.RegistrationFlowExtras;

// An email that can sign up: the sign-up goes on with it, as a sent phone's does.
public final class RegistrationExtrasRunnable implements Runnable {
    private final ContactPointTriageFragment fragment;
    private final RegistrationFlowExtras extras;

    public RegistrationExtrasRunnable(ContactPointTriageFragment fragment, RegistrationFlowExtras extras) {
        this.fragment = fragment;
        this.extras = extras;
    }

    @Override
    public void run() {
        new ContactPointNextStepRunnable(this.fragment, this.extras).run();
    }
}
