package app.ui;

import android.text.Editable;

// A comment question's typing: the answer follows the field, and a required comment's button is usable once there
// is one.
public final class CommentTextWatcher extends BaseTextWatcher {
    private final boolean optional;
    private final QuestionViewHolder holder;
    private final SurveyQuestionItem item;

    public CommentTextWatcher(boolean optional, QuestionViewHolder holder, SurveyQuestionItem item) {
        this.optional = optional;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.item.answerText = editable.toString();
        QuestionViews.setButtonEnabled(this.optional || this.item.isAnswered(), this.holder.submitButton);
    }
}
