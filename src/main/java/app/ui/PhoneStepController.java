package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.phonenumber.model.CountryCodeData;

// The contact point step's phone field: the dialling code shown before it, its clear button, the number as sent, and
// the field locked while a check runs.
public final class PhoneStepController {
    private final TextView field;
    private final TextView countryCodeView;
    private CountryCodeData countryCode;

    public PhoneStepController(NextStepCallbacks step, FindFriendsSearchEvent stepType, TextView field, TextView countryCodeView,
                               CountryCodeData countryCode, View clearButton) {
        this.field = field;
        this.countryCodeView = countryCodeView;
        setCountryCode(countryCode);
        clearButton.setOnClickListener(view -> field.setText(""));
    }

    public CountryCodeData getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(CountryCodeData countryCode) {
        this.countryCode = countryCode;
        this.countryCodeView.setText(countryCode.getPrefix());
    }

    /** The typed number with its dialling code, digits only ("+15555550100"). */
    public String getPhoneNumber() {
        return this.countryCode.getPrefix() + this.field.getText().toString().replaceAll("[^0-9]", "");
    }

    public void disableInput() {
        this.field.setEnabled(false);
    }

    public void enableInput() {
        this.field.setEnabled(true);
    }
}
