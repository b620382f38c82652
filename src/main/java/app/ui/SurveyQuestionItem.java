package app.ui;

// One question of a survey: how it is answered, its hint, the answer given and where it stands in the survey.
public final class SurveyQuestionItem {
    public QuestionType type = QuestionType.SINGLE;
    public String hint;
    public String answerText;
    public boolean optional;
    public boolean lastQuestion;
    public boolean submitted;

    public boolean allowsMultiple() {
        return this.type == QuestionType.MULTIPLE;
    }

    public boolean isAnswered() {
        return this.answerText != null && !this.answerText.trim().isEmpty();
    }
}
