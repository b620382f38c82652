/*
 * Lists the languages the app can be shown in, each with its locale and the string resource that
 * names it, and maps any locale to one of them.
 */
package app.ui;

import java.util.Locale;

import info.greensoft.igplus.R;

/** A language the app can be shown in: its locale and the string resource naming it. */
public enum AppLanguage {
    ENGLISH(new Locale("en"), R.string.language_english),
    ARABIC(new Locale("ar"), R.string.language_arabic),
    GERMAN(new Locale("de"), R.string.language_german),
    SPANISH(new Locale("es"), R.string.language_spanish),
    PERSIAN(new Locale("fa"), R.string.language_persian),
    FRENCH(new Locale("fr"), R.string.language_french),
    ITALIAN(new Locale("it"), R.string.language_italian),
    PORTUGUESE(new Locale("pt"), R.string.language_portuguese),
    RUSSIAN(new Locale("ru"), R.string.language_russian),
    TURKISH(new Locale("tr"), R.string.language_turkish);

    public final Locale locale;
    public final int nameRes;

    AppLanguage(Locale locale, int nameRes) {
        this.locale = locale;
        this.nameRes = nameRes;
    }

    public static AppLanguage forLocale(Locale locale) {
        for (AppLanguage language : values()) {
            // Only the language code is compared, so a Brazilian Portuguese locale ("pt", "BR")
            // matches PORTUGUESE; the locale must not be null.
            if (language.locale.getLanguage().equals(locale.getLanguage())) {
                return language;
            }
        }
        // Any language that isn't listed, for example Japanese, falls back to ENGLISH.
        return ENGLISH;
    }
}
