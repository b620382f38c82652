package app.ui;

// A screen that sends an invite to the contact whose invite button was tapped.
public interface ModuleListener {
    void onInviteContact(InviteRecipient recipient);
}
