package app.ui;

// What a host does with a co-broadcast invite, by its request path.
public enum CommentAction {
    INVITE("invite"),
    CANCEL_INVITE("cancel_invite"),
    REMOVE_GUEST("remove_guest");

    public final String path;

    CommentAction(String path) {
        this.path = path;
    }
}
