package app.ui;

// Makes a scheduled job's values.
public final class ExtrasBundles {
    private ExtrasBundles() {
    }

    public static ExtrasBundle create() {
        return new ExtrasBundle();
    }
}
