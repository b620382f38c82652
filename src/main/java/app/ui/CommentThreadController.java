package app.ui;

public class CommentThreadController {
}
