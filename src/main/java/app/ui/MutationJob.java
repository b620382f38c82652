package app.ui;

// One job of the direct mutation queue, with the syncer that sends its messages.
public final class MutationJob {
    public final MessageSyncer syncer;

    public MutationJob(MessageSyncer syncer) {
        this.syncer = syncer;
    }
}
