package app.ui;

/** The drawable tinter the app uses. */
public final class DrawableTint {
    public static final DrawableTintImpl IMPL = new DrawableTintImpl();

    private DrawableTint() {
    }
}
