package app.ui;

import android.view.ViewTreeObserver;

// Once the row is laid out with its set's longest question, its height is kept for every question of the set, and the
// question asked now takes the row.
public final class QuestionHeightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final QuestionRowViewHolder holder;
    private final QuestionState state;
    private final SurveyQuestion question;

    public QuestionHeightPreDrawListener(QuestionRowViewHolder holder, QuestionState state, SurveyQuestion question) {
        this.holder = holder;
        this.state = state;
        this.question = question;
    }

    @Override
    public boolean onPreDraw() {
        this.holder.questionContainer.getViewTreeObserver().removeOnPreDrawListener(this);
        this.state.viewHeight = this.holder.questionContainer.getHeight();
        this.holder.questionContainer.setMinimumHeight(this.state.viewHeight);
        this.holder.questionText.setText(QuestionRowBinder.formatText(this.question.text));
        return true;
    }
}
