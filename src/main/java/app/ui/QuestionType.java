package app.ui;

// How a survey question is answered: one choice, several choices, or a typed comment.
public enum QuestionType {
    SINGLE,
    MULTIPLE,
    COMMENT
}
