package app.ui;

/** QuestionModel. */
public class QuestionModel {
}
