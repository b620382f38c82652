package app.ui;

/** An app of the maker's family that a screen hands the user off to, by its package name. */
public enum AttributionType {
    BOOMERANG("com.dalnera.boomerang");

    public final String packageName;

    AttributionType(String packageName) {
        this.packageName = packageName;
    }
}
