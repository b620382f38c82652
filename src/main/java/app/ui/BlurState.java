package app.ui;

// The two screens a blurred background goes behind: the call's end screen and the minimized call.
public final class BlurState {
    public final CallEndController endHolder;
    public final Minimized minimizedHolder;

    public BlurState(CallEndController endHolder, MinimizedViews minimized) {
        this.endHolder = endHolder;
        this.minimizedHolder = new Minimized(minimized);
    }

    public static final class Minimized {
        public final MinimizedViews minimized;

        public Minimized(MinimizedViews minimized) {
            this.minimized = minimized;
        }
    }
}
