package app.ui;

/** ProductHost. */
public interface ProductHost {
}
