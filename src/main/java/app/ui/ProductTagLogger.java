package app.ui;

/** ProductTagLogger. */
public final class ProductTagLogger {
}
