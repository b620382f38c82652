package app.ui;

// Answers joining a school: the session user shows the school, and the intro closes; a failure shows the backend's message.
public final class JoinCallback extends RequestCallback {
    public final AddSchoolIntroFragment fragment;

    public JoinCallback(AddSchoolIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        SchoolUpdateResponse response = (SchoolUpdateResponse) result;
        SchoolLogger.createSession("ig_school_session_end", this.fragment.schoolId).log();
        this.fragment.userSession.getUser().school = response.school != null ? response.school : this.fragment.schoolInfo;
        ContextHelper.pressBack(this.fragment);
    }

    @Override
    public void onFail(ApiError error) {
        if (this.fragment.getContext() != null && error != null && error.response instanceof ApiResponse) {
            ToastHelper.show(this.fragment.getContext(), ((ApiResponse) error.response).getErrorMessage());
        }
    }
}
