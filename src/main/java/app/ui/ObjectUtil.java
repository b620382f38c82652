package app.ui;

/** ObjectUtil. */
public final class ObjectUtil {
}
