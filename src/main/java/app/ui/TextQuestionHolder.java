/*
 * Holds the views of a free-text lead form question. The edit text supplies the answer with
 * surrounding whitespace trimmed, and the inline error view shows the bound question's error
 * message.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnera.ui.widget.inlineerror.InlineErrorMessageView;

import info.greensoft.igplus.R;

public final class TextQuestionHolder implements LeadFormQuestionField {
    /**
     * Assigned by the caller after construction; showError reads its errorMessage, so it must be
     * set first.
     */
    public LeadQuestion question;
    public InlineErrorMessageView errorView;
    public TextView labelView;
    public EditText editText;

    public TextQuestionHolder(View view) {
        this.errorView =  (InlineErrorMessageView)view.findViewById(R.id.lead_ad_text_question_error_view);
        this.labelView =  (TextView)view.findViewById(R.id.lead_ad_text_question_label);
        this.editText = (EditText)view.findViewById(R.id.lead_ad_question_edit_text);
    }

    @Override
    public final void showError() {
        this.errorView.showError(this.question.errorMessage);
    }

    @Override
    public final LeadQuestion getQuestion() {
        return this.question;
    }

    @Override
    public final void hideError() {
        this.errorView.hideError();
    }

    @Override
    public final void requestFocus() {
        // Focus is posted to the edit text's queue rather than taken now, and the runnable is
        // given this holder.
        this.editText.post(new FocusEditTextRunnable(this));
    }

    @Override
    public final String getAnswer() {
        // Trimming turns an answer of only spaces into an empty string, and "  Ann " into "Ann".
        return this.editText.getText().toString().trim();
    }
}
