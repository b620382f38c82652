package app.ui;

// The school feature's entry: hands out the factory of its screens.
public final class SchoolProvider {
    public static final SchoolProvider INSTANCE = new SchoolProvider();

    private final SchoolFragmentFactory schoolFactory = new SchoolFragmentFactory();

    public SchoolFragmentFactory getSchoolFactory() {
        return this.schoolFactory;
    }
}
