package app.ui;

/** The row under a comment that has replies: view them, view those before or after the ones shown, reply to it, or hide them. */
public enum ReplyKind {
    Initial,
    Previous,
    More,
    Reply,
    Hide
}
