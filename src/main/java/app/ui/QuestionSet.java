package app.ui;

import java.util.ArrayList;
import java.util.List;

// A feed unit's questions, asked one after another, each answered with one of two buttons, with an optional footer
// and the unit's vertical padding.
public final class QuestionSet {
    public final List<SurveyQuestion> questions = new ArrayList<>();
    public boolean buttonsEnabled = true;
    public boolean footerEnabled;
    public float verticalPaddingDp = 16;
    public QuestionListener listener;

    public SurveyQuestion getQuestion(int index) {
        return this.questions.get(index);
    }

    public int getQuestionCount() {
        return this.questions.size();
    }
}
