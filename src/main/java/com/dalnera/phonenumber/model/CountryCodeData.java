package com.dalnera.phonenumber.model;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.facebook.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

// A country's dialling code: A the country's name, B its region code, C the calling code; ordered by name.
public final class CountryCodeData implements Comparable<CountryCodeData> {
    public final String A;
    public final String B;
    public final String C;

    public CountryCodeData(String callingCode, String countryName, String regionCode) {
        this.C = callingCode;
        this.A = countryName;
        this.B = regionCode;
    }

    /** The device's own country: its SIM's, else its locale's, else the United States. */
    public static CountryCodeData B(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String region = telephony == null ? null : telephony.getSimCountryIso();
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        if (TextUtils.isEmpty(region)) {
            region = "US";
        }
        region = region.toUpperCase(Locale.US);
        int code = PhoneNumberUtil.getInstance(context).getCountryCodeForRegion(region);
        return new CountryCodeData(String.valueOf(code == 0 ? 1 : code), new Locale("", region).getDisplayCountry(), region);
    }

    /** "United States (+1)". */
    public String getDisplayText() {
        return this.A + " (+" + this.C + ")";
    }

    /** "+1". */
    public String getPrefix() {
        return "+" + this.C;
    }

    @Override
    public int compareTo(CountryCodeData other) {
        return this.A.compareTo(other.A);
    }
}
