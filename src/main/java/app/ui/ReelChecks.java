package app.ui;

// The story viewer's state checks: a broken expectation stops with an IllegalStateException.
public final class ReelChecks {
    private ReelChecks() {
    }

    public static void check(boolean expectation) {
        if (!expectation) {
            throw new IllegalStateException();
        }
    }
}
