/*
 * Gives each sign-up event its logged name, derived from the constant's name, and creates events
 * under the "registration" module. A step event can also carry the step's funnel name and the
 * contact flow. The many methods after createStepEventWithFlow only delegate to createEvent,
 * createStepEvent or createStepEventWithFlow, and each call returns a new event.
 */
package app.ui;

import java.util.Locale;

/** The sign-up flow's analytics events, each logged with the flow step it happens on. */
public enum AnalyticsEvents {
    AdditionalPhoneNumberParseFail,
    ConfirmSkipDialogShow,
    ContinueAsShown,
    FirstPartyTokenAcquired,
    IgHandleShown,
    LandingCreated,
    LogIn,
    RegBackPressed,
    RegNextPressed,
    RegScreenLoaded,
    RegisterAccountCreated,
    RegisterAccountFailed,
    RegisterAccountRequestSubmitted,
    RegisterAvatarClicked,
    RegisterAvatarCancelled,
    RequestFailedDialogSkipTapped,
    ResendConfirmation,
    SaveAdditionalPhoneNumberFail,
    SaveAdditionalPhoneNumberSuccess,
    ShowContinueAsFinished,
    ShowContinueAsSucceeded,
    StepViewBackgrounded;

    public final String eventName() {
        // An underscore is placed between each lowercase letter and the capital that follows it,
        // and then the whole name is lowercased. RegNextPressed becomes reg_next_pressed, and
        // IgHandleShown becomes ig_handle_shown.
        return name().replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(Locale.US);
    }

    public final AnalyticsEvent createEvent() {
        return AnalyticsEvent.create(eventName(), "registration");
    }

    public final AnalyticsEvent createStepEvent(FindFriendsSearchEvent step) {
        // An avatar outside the registration steps (edit profile's) logs with no step.
        return step == null ? createEvent() : createEvent().addExtra("step", step.getFunnelName());
    }

    public final AnalyticsEvent createStepEventWithFlow(FindFriendsSearchEvent step, ContactType flow) {
        // The flow's enum name is lowercased, so a constant named EMAIL is logged as email. The
        // flow must not be null, because its name is read.
        return createStepEvent(step).addExtra("flow", flow.name().toLowerCase(Locale.US));
    }

    public final AnalyticsEvent getEvent() {
        return createEvent();
    }

    public final AnalyticsEvent params(FindFriendsSearchEvent step, ContactType flow) {
        return createStepEventWithFlow(step, flow);
    }

    public final AnalyticsEvent createEvent(FindFriendsSearchEvent step, ContactType flow) {
        return createStepEventWithFlow(step, flow);
    }

    public final AnalyticsEvent createEvent(FindFriendsSearchEvent step) {
        return createStepEvent(step);
    }

    public final AnalyticsEvent eventForStep(FindFriendsSearchEvent step) {
        return createStepEvent(step);
    }

    public final AnalyticsEvent begin(FindFriendsSearchEvent step) {
        return createStepEvent(step);
    }

    public final AnalyticsEvent withSource(FindFriendsSearchEvent step) {
        return createStepEvent(step);
    }

    public final AnalyticsEvent withStep(FindFriendsSearchEvent step) {
        return createStepEvent(step);
    }

    public final AnalyticsEvent withType(FindFriendsSearchEvent step) {
        return createStepEvent(step);
    }
}
