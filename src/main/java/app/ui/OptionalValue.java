package app.ui;

/** A value that a load step may or may not have produced. */
public class OptionalValue {
    private final Object value;

    public OptionalValue(Object value) {
        this.value = value;
    }

    public boolean isPresent() {
        return this.value != null;
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        if (this.value == null) {
            throw new IllegalStateException("no value");
        }
        return (T) this.value;
    }
}
