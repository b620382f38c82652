/*
 * Holds one country's name, region code and calling code as strings, formats them as display text
 * or a "+" prefix, and sorts by country name. getDeviceCountry builds one by falling back from the
 * SIM's country to the default locale's country and then to "US". It looks up the calling code
 * with the phone-number library and takes the country's name from the default locale.
 */
package com.dalnera.phonenumber.model;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.facebook.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

// A country's dialling code: the country's name, its region code and the calling code; ordered by name.
public final class CountryCodeData implements Comparable<CountryCodeData> {
    public final String countryName;
    public final String regionCode;
    public final String callingCode;

    public CountryCodeData(String callingCode, String countryName, String regionCode) {
        this.callingCode = callingCode;
        this.countryName = countryName;
        this.regionCode = regionCode;
    }

    /** The device's own country: its SIM's, else its locale's, else the United States. */
    public static CountryCodeData getDeviceCountry(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service the SIM step is skipped and the locale decides.
        String region = telephony == null ? null : telephony.getSimCountryIso();
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        if (TextUtils.isEmpty(region)) {
            region = "US";
        }
        // Uppercased with Locale.US so a lowercase code such as "gb" becomes "GB" whatever the
        // device locale's case rules are.
        region = region.toUpperCase(Locale.US);
        int code = PhoneNumberUtil.getInstance(context).getCountryCodeForRegion(region);
        // A calling code of 0 from the lookup becomes 1. Example: region "GB" gives calling code
        // "44", so getPrefix returns "+44".
        return new CountryCodeData(String.valueOf(code == 0 ? 1 : code), new Locale("", region).getDisplayCountry(), region);
    }

    /** "United States (+1)". */
    public String getDisplayText() {
        return this.countryName + " (+" + this.callingCode + ")";
    }

    /** "+1". */
    public String getPrefix() {
        return "+" + this.callingCode;
    }

    @Override
    public int compareTo(CountryCodeData other) {
        // Uses String.compareTo, so the order follows UTF-16 char values and is case-sensitive,
        // not locale-aware.
        return this.countryName.compareTo(other.countryName);
    }
}
