package app.ui;

import android.view.View;

// The contact point step's dialling code arrow: opens the country code picker, whose pick goes to the phone field.
public final class CountryCodeDropDownClickListener implements View.OnClickListener {
    private final ContactPointTriageFragment fragment;

    public CountryCodeDropDownClickListener(ContactPointTriageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CountryCodePickerFragment picker = new CountryCodePickerFragment();
        picker.listener = this.fragment::onCountryCodeSelected;
        picker.show(this.fragment.getFragmentManager(), "country_code_picker");
    }
}
