package app.ui;

// SKELETON
public class InviteRecipient {
}
