/*
 * Binds one disclaimer checkbox row of a lead form. The constructor looks up the error view,
 * label, checkbox and separator, and reads a fixed disclaimer error string once from resources.
 * The LeadFormField methods then move focus to the label, or show and hide that string in the
 * inline error view.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalnera.ui.widget.inlineerror.InlineErrorMessageView;

import info.greensoft.igplus.R;

public final class DisclaimerCheckBoxHolder implements LeadFormField {
    public DisclaimerModel eventListener;
    public InlineErrorMessageView errorView;
    public TextView textView; 
    public CheckBox checkBox;
    public View separator;
    private final String disclaimerText;

    public DisclaimerCheckBoxHolder(View view) {

        this.errorView = (InlineErrorMessageView)view.findViewById(R.id.checkbox_error_view);
        this.textView = (TextView) view.findViewById(R.id.text_view);
        this.checkBox = (CheckBox) view.findViewById(R.id.check_box);
        this.separator = view.findViewById(R.id.checkbox_separator);

        // The label is made focusable, also in touch mode, so requestFocus has a target even while
        // the user is touching the screen.
        this.textView.setFocusable(true);
        this.textView.setFocusableInTouchMode(true);

        this.disclaimerText = view.getResources().getString(R.string.lead_ad_custom_disclaimer_checkbox_error);
    }

    @Override
    public final void requestFocus() {
        // Focus is posted to the label's message queue instead of being taken now, and the
        // runnable is given this holder.
        this.textView.post(new FocusTextViewRunnable(this));
    }

    @Override
    public final void hideError() {
        this.errorView.hideError();
    }

    @Override
    public final void showError() {
        this.errorView.showError(this.disclaimerText);
    }
}
