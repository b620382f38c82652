package app.ui;

// What a row's model state reports while it has nothing bound; DEFAULT reports nothing.
public final class StateSpec {
    public static final StateSpec DEFAULT = new StateSpec(false);
    public final boolean reportWhenEmpty;

    public StateSpec(boolean reportWhenEmpty) {
        this.reportWhenEmpty = reportWhenEmpty;
    }
}
