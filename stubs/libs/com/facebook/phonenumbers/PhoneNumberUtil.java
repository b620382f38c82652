// Stand-in for the maker's phone number library (not served): the members the callers use, handing on to
// com.googlecode.libphonenumber.
package com.facebook.phonenumbers;

import android.content.Context;

public final class PhoneNumberUtil {
    private static final PhoneNumberUtil INSTANCE = new PhoneNumberUtil();
    private final com.google.i18n.phonenumbers.PhoneNumberUtil util = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();

    /** The shared instance. */
    public static PhoneNumberUtil getInstance(Context context) {
        return INSTANCE;
    }

    /** The number read as dialled from the region (a number with its own "+" code keeps it). */
    public com.google.i18n.phonenumbers.Phonenumber.PhoneNumber parse(String number, String regionCode) throws app.ui.PhoneNumberParseException {
        try {
            return this.util.parse(number, regionCode);
        } catch (com.google.i18n.phonenumbers.NumberParseException e) {
            throw new app.ui.PhoneNumberParseException(e.getMessage());
        }
    }

    /** The number written in the given format ("(555) 555-0100" nationally). */
    public String format(com.google.i18n.phonenumbers.Phonenumber.PhoneNumber number, app.ui.PhoneFormat format) {
        return this.util.format(number, com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.valueOf(format.name()));
    }

    /** The calling code of a region ("US" is 1), or 0 for none. */
    public int getCountryCodeForRegion(String regionCode) {
        return this.util.getCountryCodeForRegion(regionCode);
    }
}
