/*
 * Swaps the phone number view's input container background between a highlighted drawable while
 * focused and the plain input drawable otherwise.
 */
package app.ui;

import android.view.View;

import com.dalnera.ui.widget.editphonenumber.EditPhoneNumberView;

import info.greensoft.igplus.R;

public final class EditPhoneFocusListener
    implements View.OnFocusChangeListener {
    public final EditPhoneNumberView editPhoneNumberView;

    public EditPhoneFocusListener(
            final EditPhoneNumberView editPhoneNumberView) {
        this.editPhoneNumberView = editPhoneNumberView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only the focus flag decides the background; the view argument is not used.
        if (hasFocus) {
            this.editPhoneNumberView.inputContainer.setBackgroundResource(R.drawable.input_highlighted);
            return;
        }
        this.editPhoneNumberView.inputContainer.setBackgroundResource(R.drawable.input);
    }
}
