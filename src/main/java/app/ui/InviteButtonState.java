package app.ui;

// Where a delayed invite button stands: not invited, inviting (the invite can still be undone) or invited.
public enum InviteButtonState {
    NotInvited,
    Inviting,
    Invited
}
