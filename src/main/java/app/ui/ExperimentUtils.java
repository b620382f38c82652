package app.ui;

import android.os.Bundle;

import com.dalnera.login.api.RegistrationFlowExtras;

import com.dalnera.modal.ModalActivity;

// The consent feature's entry: the data policy consent flow, begun at its intro screen.
public final class ExperimentUtils {
    public static final ExperimentUtils INSTANCE = new ExperimentUtils();
    public static final ExperimentUtils instance = INSTANCE;

    /** Whether the business conversion's steps show the stepper header over them. */
    public static boolean isStepperEnabled() {
        return ExperimentFlags.businessConversionStepper.get();
    }

    /** Logs that the user was exposed to the consent flow's experiment. */
    public void logExposure() {
        AnalyticsEvent.create("consent_experiment_exposure", null).addParam("screen_key", String.valueOf(ConsentSession.getInstance().screenType)).log();
    }

    public ExperimentUtils getFactory() {
        return this;
    }

    public ConsentBuilder createConsentBuilder(MegaphoneEntryPoint entryPoint, MegaphoneUserType userType, boolean fromNews) {
        return new ConsentBuilder(entryPoint, userType, fromNews);
    }

    /** The consent flow a sign-up goes through before its account is made, carrying the sign-up's contact point and username. */
    public ConsentBuilder createFlow(MegaphoneEntryPoint entryPoint, MegaphoneUserType userType, boolean fromNews) {
        return createConsentBuilder(entryPoint, userType, fromNews);
    }

    public static final class ConsentBuilder {
        private final Bundle arguments = new Bundle();

        ConsentBuilder(MegaphoneEntryPoint entryPoint, MegaphoneUserType userType, boolean fromNews) {
            this.arguments.putString(MegaphoneSource.ENTRY_POINT_KEY, entryPoint.toString());
            this.arguments.putString(MegaphoneSource.USER_TYPE_KEY, userType.name());
            this.arguments.putBoolean("GDPRConsentFlow.FROM_NEWS", fromNews);
        }

        public ConsentBuilder setUserId(String userId) {
            this.arguments.putString("IgSessionManager.USER_ID", userId);
            return this;
        }

        public ConsentBuilder withFlowExtras(RegistrationFlowExtras extras) {
            this.arguments.putSerializable(SignupData.KEY, new SignupData(extras.email, extras.phoneNumber));
            this.arguments.putAll(extras.toBundle());
            return this;
        }

        /** The username chosen (and the one first offered), the kind of contact point and the step it came from. */
        public ConsentBuilder withUsernameStep(String username, String prefilledUsername, ContactType source, FindFriendsSearchEvent step) {
            this.arguments.putString("username", username);
            this.arguments.putString("prefilled_username", prefilledUsername);
            this.arguments.putString("registration_source", source.name());
            this.arguments.putString("step", step.name());
            return this;
        }

        public BaseFragment build() {
            BaseFragment fragment = (BaseFragment) ModalActivity.createFragment("app.ui.GdprIntroFragment");
            fragment.setArguments(this.arguments);
            return fragment;
        }
    }
}
