package app.ui;

/** OptionalValue. */
public class OptionalValue {
}
