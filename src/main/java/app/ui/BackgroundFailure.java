/*
 * Wraps a possibly null value; isPresent tests it and get returns it or throws when null.
 */
package app.ui;

// A value that may be absent.
public final class BackgroundFailure<T> {
    private final T value;

    private BackgroundFailure(T value) {
        this.value = value;
    }

    public static <T> BackgroundFailure<T> of(T value) {
        return new BackgroundFailure<>(value);
    }

    public boolean isPresent() {
        return this.value != null;
    }

    public T get() {
        if (this.value == null) {
            // Throws instead of returning null, so call isPresent first.
            throw new IllegalStateException("No value present");
        }
        return this.value;
    }
}
