package app.ui;

// The survey's shared layout: the height every question's choices take (the tallest list's), -1 until measured.
public final class QuestionLayout {
    public int listHeight = -1;
}
