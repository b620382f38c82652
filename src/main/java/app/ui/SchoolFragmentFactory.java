package app.ui;

// Makes the school feature's screens: the add-school intro for an entry point and a suggested school.
public final class SchoolFragmentFactory {
    public BaseFragment createSchoolFragment(String entryPoint, String schoolId) {
        return AddSchoolIntroFragment.newInstance(entryPoint, schoolId, false);
    }
}
