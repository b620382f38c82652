package app.ui;

// Which school entry the edit screen offers: adding one to a user with none, or the row of the school the user has.
public final class SchoolEligibility {
    public static final ExperimentValue<Boolean> SCHOOL_ENABLED = new ExperimentValue<>("school_enabled", true);

    private SchoolEligibility() {
    }

    public static boolean isAddSchoolEligible(UserSession session) {
        return SCHOOL_ENABLED.get(session) && session.getUser().school == null;
    }

    public static boolean isSchoolRowVisible(boolean isSelf, SchoolInfo schoolInfo) {
        return SCHOOL_ENABLED.get() && schoolInfo != null && (isSelf || schoolInfo.school != null);
    }
}
