package app;

/** Told when the carrier's data plan token changes, so the connection's host is read again. */
public interface TokenChangeListener {
    void onTokenChange();
}
