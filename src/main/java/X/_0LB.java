package X;

// Precondition checks: a false condition is a programming error and throws.
public final class _0LB {
    public static void J(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void K(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
