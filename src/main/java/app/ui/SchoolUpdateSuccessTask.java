package app.ui;

// After the school and class year are saved: the session user shows the school and the intro closes.
public final class SchoolUpdateSuccessTask implements Runnable {
    public final SchoolUpdateCallback callback;

    public SchoolUpdateSuccessTask(SchoolUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AddSchoolIntroFragment fragment = this.callback.fragment;
        SchoolLogger.createSession("ig_school_session_end", fragment.schoolId).log();
        if (fragment.schoolInfo != null) {
            fragment.userSession.getUser().school = fragment.schoolInfo;
        }
        ContextHelper.pressBack(fragment);
    }
}
