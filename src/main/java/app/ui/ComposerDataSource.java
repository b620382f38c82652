package app.ui;

public interface ComposerDataSource {

    default void addListener(Object p0) {
    }
}
