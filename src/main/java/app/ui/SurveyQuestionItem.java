package app.ui;

// One question of a survey: how it is answered, its hint, the answer given and where it stands in the survey.
public final class SurveyQuestionItem {
    public String id;
    public String text;
    public final java.util.List<SurveyChoice> choices = new java.util.ArrayList<>();
    /** The ids of the choices picked. */
    public final java.util.Set<String> picked = new java.util.LinkedHashSet<>();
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
        return this.type == QuestionType.COMMENT ? this.answerText != null && !this.answerText.trim().isEmpty() : !this.picked.isEmpty();
    }

    /** A choice tapped: the only one picked, or, where several may be, picked or unpicked. */
    public void pick(SurveyChoice choice) {
        if (!allowsMultiple()) {
            this.picked.clear();
            this.picked.add(choice.id);
        } else if (!this.picked.remove(choice.id)) {
            this.picked.add(choice.id);
        }
    }

    /** The answer as it is sent: the typed comment, or the picked choices' ids. */
    public String getAnswer() {
        return this.type == QuestionType.COMMENT ? (this.answerText == null ? "" : this.answerText) : String.join(",", this.picked);
    }
}
