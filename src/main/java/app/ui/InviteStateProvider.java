package app.ui;

// A list whose invites are sent after a delay, during which each can be undone.
public interface InviteStateProvider {
    boolean isPending(String id);

    void startInvite(Object recipient);

    void cancelInvite(Object recipient);
}
