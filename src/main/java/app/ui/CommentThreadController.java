package app.ui;

/** Opens and controls comment threads from a feed. */
public class CommentThreadController {

    public CommentThreadController(Object arg0, Object session, Object arg2) {
    }
}
