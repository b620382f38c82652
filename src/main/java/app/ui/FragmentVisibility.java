package app.ui;

// Whether a screen is showing now: set on resume and cleared on pause.
public final class FragmentVisibility {
    public boolean visible;
}
