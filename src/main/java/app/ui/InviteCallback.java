package app.ui;

// Told how the host answered the invite sheet.
public interface InviteCallback {
    void onInviteConfirmed();

    void onInviteCancelled();
}
