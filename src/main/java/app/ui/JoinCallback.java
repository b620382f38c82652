package app.ui;

// Answers joining a school: the session user shows the school, and the school's directory replaces the intro; a failure shows the backend's message.
public final class JoinCallback extends RequestCallback {
    public final AddSchoolIntroFragment fragment;

    public JoinCallback(AddSchoolIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        SchoolUpdateResponse response = (SchoolUpdateResponse) result;
        SchoolLogger.createSession("ig_school_session_end", this.fragment.schoolId).log();
        User user = this.fragment.userSession.getUser();
        user.school = user.schoolInfo = response.school != null ? response.school : this.fragment.schoolInfo;
        // The school's directory opens in the intro's place, saying the user just joined.
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putBoolean("SchoolDirectoryFragment.ARGUMENT_IS_JUST_JOINED", true);
        new ModalLauncher(com.dalnera.modal.ModalActivity.class, "app.ui.SchoolDirectoryFragment", arguments, this.fragment.getActivity(),
                this.fragment.userSession.userId).launch();
        ContextHelper.pressBack(this.fragment);
    }

    @Override
    public void onFail(ApiError error) {
        if (this.fragment.getContext() != null && error != null && error.response instanceof ApiResponse) {
            ToastHelper.show(this.fragment.getContext(), ((ApiResponse) error.response).getErrorMessage());
        }
    }
}
