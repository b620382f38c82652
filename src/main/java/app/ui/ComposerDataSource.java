package app.ui;

/** A screen whose list data a composer can observe. */
public interface ComposerDataSource {

    default void addListener(Object p0) {
    }
}
