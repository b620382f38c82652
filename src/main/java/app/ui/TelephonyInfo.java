/*
 * Reads the SIM and network country codes once, at construction, upper-cased; a missing
 * TelephonyManager or an empty code gives null.
 */
package app.ui;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

// The device's SIM and network countries, for the dialling codes offered first.
public final class TelephonyInfo {
    public final String simCountry;
    public final String networkCountry;

    public TelephonyInfo(TelephonyManager telephony) {
        this.simCountry = telephony == null ? null : upper(telephony.getSimCountryIso());
        this.networkCountry = telephony == null ? null : upper(telephony.getNetworkCountryIso());
    }

    private static String upper(String country) {
        // Locale.US keeps the upper-casing independent of the device locale, so "us" becomes "US".
        return TextUtils.isEmpty(country) ? null : country.toUpperCase(Locale.US);
    }
}
