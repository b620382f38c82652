// Stand-in for the maker's phone number library (not served): the members the callers use, handing on to
// com.googlecode.libphonenumber.
package com.facebook.phonenumbers;

import android.content.Context;

public final class PhoneNumberUtil {
    private static final PhoneNumberUtil INSTANCE = new PhoneNumberUtil();
    private final com.google.i18n.phonenumbers.PhoneNumberUtil util = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();

    /** The shared instance. */
    public static PhoneNumberUtil C(Context context) {
        return INSTANCE;
    }

    /** The calling code of a region ("US" is 1), or 0 for none. */
    public int E(String regionCode) {
        return this.util.getCountryCodeForRegion(regionCode);
    }
}
