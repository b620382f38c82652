package app.ui;

// Hears a feed question answered: which set, which question, and the button (0 the first, 1 the second).
public interface QuestionListener {
    void onQuestionAnswered(QuestionSet set, SurveyQuestion question, int answer);
}
