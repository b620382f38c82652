package app.ui;

/** QuestionResponse. */
public class QuestionResponse {
}
