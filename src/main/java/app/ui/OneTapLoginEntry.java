package app.ui;

/** One account's one-tap login choice: saved, shown the log-out offer, or turned it down. */
public final class OneTapLoginEntry {
    public boolean saved;
    public boolean upsellShown;
    public boolean optedOut;
}
