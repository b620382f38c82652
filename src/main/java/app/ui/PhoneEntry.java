package app.ui;

// A phone number of a page's contact entry: country code and number.
public final class PhoneEntry {
    public String countryCode;
    public String number;
}
