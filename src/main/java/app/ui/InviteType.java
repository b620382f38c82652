package app.ui;

// SKELETON
public enum InviteType {
    GENERIC, GUEST_REQUEST, HOST_INVITE, WHATSAPP
}
