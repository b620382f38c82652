package app.ui;

// Told as each cancelled invite is answered.
public interface InviteCancelCallback {
    void onInviteCancelled(String userId, boolean success);
}
