package app.ui;

/** The empty inbox header's listener, as the inbox list hands it on. */
public interface EmptyHeaderListener extends EmptyInboxListener {
}
