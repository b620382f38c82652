package app.ui;

public class CommentSelectionController {
}
