package app.ui;

import com.dalnera.login.api.RegistrationFlowExtras;

// Hears the contact point's check: its loading, the contact point taken (and whether a phone is another account's),
// the extras for the next step.
public interface ContactPointRequestListener {
    void onLoadingStarted();

    void onLoadingFinished();

    void onContactPointSubmitted(RegistrationFlowExtras extras, boolean phoneInUse);

    void postRegistrationExtras(RegistrationFlowExtras extras);
}
