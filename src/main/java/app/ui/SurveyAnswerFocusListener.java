package app.ui;

import android.view.View;

// A survey question's comment field: what was typed is kept as the question's answer when the field loses focus.
public final class SurveyAnswerFocusListener implements View.OnFocusChangeListener {
    private final SurveyQuestionItem item;
    private final QuestionViewHolder holder;

    public SurveyAnswerFocusListener(SurveyQuestionItem item, QuestionViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            this.item.answerText = this.holder.commentField.getText().toString();
        }
    }
}
