package app.ui;

// The app's analytics entry point; events are uploaded as they are logged, so a flush finds none waiting.
public final class Analytics {
    public static final Analytics instance = new Analytics();

    public void flush() {
    }

    /** Marks the start of a tracked flow; its events are logged as they come. */
    public void track() {
    }

    public Analytics getLogger() {
        return this;
    }

    public Analytics getFactory() {
        return this;
    }

    public Analytics getFragmentFactory() {
        return this;
    }

    public Analytics get() {
        return this;
    }

    /** The business sign-up's first step after its intro: the email or phone to sign up with. */
    public BaseFragment getChildFragment(String entryPoint, String targetPageId) {
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("entry_point", entryPoint);
        arguments.putString("target_page_id", targetPageId);
        arguments.putString("business_signup", "business_signup_flow");
        return createEvent("app.ui.ContactPointTriageFragment", arguments);
    }

    /** The sign-up's edit profile, prefilled with the page the pages have most in common. */
    public BaseFragment newEditProfileFragment(String entryPoint, String editProfileEntry, String pageSource, String pageCode, String pageTitle) {
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("entry_point", entryPoint);
        arguments.putString("edit_profile_entry", editProfileEntry);
        arguments.putString("page_source", pageSource);
        arguments.putString("page_code", pageCode);
        arguments.putString("page_title", pageTitle);
        return createEvent("app.ui.EditProfileFragment", arguments);
    }

    /** The screen that makes a new page for the business profile. */
    public BaseFragment newCreatePageFragment(String entryPoint, String editProfileEntry, String businessSignup, boolean preferNewPage,
                                              boolean finishFlow, com.dalnera.login.api.RegistrationFlowExtras extras) {
        android.os.Bundle arguments = extras != null ? extras.toBundle() : new android.os.Bundle();
        arguments.putString("entry_point", entryPoint);
        arguments.putString("edit_profile_entry", editProfileEntry);
        arguments.putString("business_signup", businessSignup);
        arguments.putBoolean("prefer_new_page", preferNewPage);
        arguments.putBoolean("finish_flow", finishFlow);
        return createEvent("app.ui.BusinessPageFragment", arguments);
    }

    /** The business contact's edit screen, for the open account, told where the flow came from and which field to start at. */
    public BaseFragment createEditProfile(com.dalnera.model.business.BusinessInfo info, String entryPoint, String sourceModule, String editProfileEntry,
                                          String unused, boolean fromSignup, String field, boolean finishFlow) {
        android.os.Bundle arguments = new android.os.Bundle();
        for (UserSession session : SessionFactory.getSessions()) {
            if (!session.destroyed) {
                arguments.putString(SessionFactory.USER_ID_KEY, session.userId);
            }
        }
        arguments.putString("entry_point", entryPoint);
        arguments.putString("edit_profile_entry", editProfileEntry);
        arguments.putString("field", field);
        return createEvent("app.ui.BusinessContactEditFragment", arguments);
    }

    /** The screen that a logged settings entry names ("setting": the settings list), made with its arguments. */
    public BaseFragment createEvent(String screenName, android.os.Bundle arguments) {
        BaseFragment fragment = (BaseFragment) com.dalnera.modal.ModalActivity.createFragment(screenName);
        fragment.setArguments(arguments != null ? arguments : new android.os.Bundle());
        return fragment;
    }
}
