package app.ui;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

// Each country once, as a locale in the given language: the SIM's and network's countries first, then every other.
public final class CountryLocales implements Iterable<Locale> {
    private final Map<String, Locale> locales = new LinkedHashMap<>();

    public CountryLocales(TelephonyInfo telephony, String language) {
        add(telephony.simCountry, language);
        add(telephony.networkCountry, language);
        for (String country : Locale.getISOCountries()) {
            add(country, language);
        }
    }

    private void add(String country, String language) {
        if (country != null && !this.locales.containsKey(country)) {
            this.locales.put(country, new Locale(language, country));
        }
    }

    @Override
    public Iterator<Locale> iterator() {
        return this.locales.values().iterator();
    }
}
