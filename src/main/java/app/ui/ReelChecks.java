package app.ui;

// The story viewer's state checks: a broken expectation stops with an IllegalStateException, as Preconditions.checkState does.
public final class ReelChecks {
    private ReelChecks() {
    }

    public static void check(boolean expectation) {
        Preconditions.checkState(expectation);
    }
}
