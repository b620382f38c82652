package app.ui;

import com.dalnera.phonenumber.model.CountryCodeData;

// The country code picker's listener: the country picked.
public interface OnCountrySelectedListener {
    void onCountrySelected(CountryCodeData countryCode);
}
