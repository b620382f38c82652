package app.ui;

public class CommentThreadController {

    public CommentThreadController(Object arg0, Object session, Object arg2) {
    }
}
