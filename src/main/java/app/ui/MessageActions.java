package app.ui;

/** What a message's reactions bar offers for its kind of content. */
public interface MessageActions {
    boolean canForward();

    boolean canReply();
}
