package app.ui;

// The answer of a visit that answers nothing.
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
