package app.ui;

/** QuestionSticker. */
public class QuestionSticker {
}
