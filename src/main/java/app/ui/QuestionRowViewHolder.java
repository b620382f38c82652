package app.ui;

import android.view.View;
import android.widget.TextView;

// A feed question's row: the question, its two answer buttons and its footer.
public final class QuestionRowViewHolder {
    public QuestionSet questionSet;
    public View questionContainer;
    public TextView questionText;
    public TextView firstButton;
    public TextView secondButton;
    public TextView footerView;

    /** The answer given shows as the button picked. */
    public void bindButtons(QuestionState state, SurveyQuestion question) {
        Integer answer = state.answers.get(question);
        this.firstButton.setSelected(answer != null && answer == 0);
        this.secondButton.setSelected(answer != null && answer == 1);
    }

    /** Where the set stands: "2 of 3". */
    public void bindFooter(QuestionState state, SurveyQuestion question) {
        this.footerView.setText((state.currentIndex + 1) + " / " + this.questionSet.getQuestionCount());
    }

    /** A button tapped: the answer is kept, told, and the next question (if any) takes the row. */
    public void answer(QuestionState state, int answer) {
        SurveyQuestion question = this.questionSet.getQuestion(state.currentIndex);
        state.answers.put(question, answer);
        if (this.questionSet.listener != null) {
            this.questionSet.listener.onQuestionAnswered(this.questionSet, question, answer);
        }
        if (state.currentIndex + 1 < this.questionSet.getQuestionCount()) {
            state.currentIndex++;
            question = this.questionSet.getQuestion(state.currentIndex);
            this.questionText.setText(QuestionRowBinder.formatText(question.text));
        }
        bindButtons(state, question);
        if (this.questionSet.footerEnabled) {
            bindFooter(state, question);
        }
    }
}
