package app.ui;

/** The id under which a thread's row state is kept. */
public final class ThreadKey {
    public final String id;

    public ThreadKey(String id) {
        this.id = id;
    }
}
