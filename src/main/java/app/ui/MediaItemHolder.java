package app.ui;

/** The profile-photo holder that a feature provider makes for a profile header. */
public interface MediaItemHolder {
    default void cancel() {
    }
}
