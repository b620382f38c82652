package app.ui;

import com.dalnera.phonenumber.model.CountryCodeData;

// Hears the dialling code picked in the country code picker.
public interface CountryCodeListener {
    void onCountryCodeSelected(CountryCodeData countryCode);
}
