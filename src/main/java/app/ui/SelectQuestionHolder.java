/*
 * Holds the views of a select-type lead form question. The label is made focusable so it can take
 * focus, the spinner's selected item's text is the answer, and the inline error view shows the
 * bound question's error message.
 */
package app.ui;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalnera.ui.widget.inlineerror.InlineErrorMessageView;

import info.greensoft.igplus.R;

public final class SelectQuestionHolder implements LeadFormQuestionField {
    /**
     * Assigned by the caller after construction. getQuestion returns it and showError reads its
     * errorMessage, so it must be set before showError runs.
     */
    public LeadQuestion questionListener;
    public InlineErrorMessageView errorView;
    public TextView labelView;
    public Spinner spinner;

    public SelectQuestionHolder(View view) {
        this.errorView = (InlineErrorMessageView)view.findViewById(R.id.lead_ad_select_question_error_view);
        this.labelView = (TextView)view.findViewById(R.id.lead_ad_select_question_label);
        this.labelView.setFocusable(true);
        this.labelView.setFocusableInTouchMode(true);
        this.spinner =  (Spinner)view.findViewById(R.id.lead_ad_question_select);
    }

    @Override
    public final LeadQuestion getQuestion() {
        return this.questionListener;
     }

     @Override
     public final String getAnswer() {
        // Returns the selected item's string form, or an empty string when the selected position
        // equals the spinner's item count.
        return this.spinner.getSelectedItemPosition() == this.spinner.getCount() ? "" : this.spinner.getSelectedItem().toString();
     }

     @Override
     public final void showError() {
        this.errorView.showError(this.questionListener.errorMessage);  
     }

     @Override
     public final void hideError() {
        this.errorView.hideError();
     }

     @Override
     public final void requestFocus() {
        // Focus goes to the label, not the spinner; the constructor made the label focusable in
        // touch mode for this.
        this.labelView.requestFocus();
     }
}
