package app.ui;

// Sends a mutation job's messages while it runs.
public final class MessageSyncer {
    public boolean running;

    public static void setRunning(MessageSyncer syncer, boolean running) {
        syncer.running = running;
    }
}
