/*
 * A list adapter over the app's languages that keeps a filtered copy for display. filter rebuilds
 * the copy and getView binds from it, so positions refer to the filtered list. A tap sets the app
 * locale and posts a LanguageChangedEvent on the instruction bus.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// The languages the app can be shown in, each with its name in the app's language and in its own, the current one
// checked; a tap makes it the app's language.
public final class LanguageAdapter extends BaseAdapter {
    public final Context context;
    public final List<AppLanguage> languages;
    public final Object delegate;
    public final boolean deviceLanguagePinned;
    /**
     * This starts as every language, so the full list shows before any filter runs.
     */
    private final List<AppLanguage> shown = new ArrayList<>();

    public LanguageAdapter(Context context, List<AppLanguage> languages, Object delegate, boolean deviceLanguagePinned) {
        this.context = context;
        this.languages = languages;
        this.delegate = delegate;
        this.deviceLanguagePinned = deviceLanguagePinned;
        this.shown.addAll(languages);
    }

    public void filter(String text) {
        // Null or blank text gives an empty query, which matches every language. Matching ignores
        // case, using the default locale.
        String query = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        this.shown.clear();
        for (AppLanguage language : this.languages) {
            String name = this.context.getString(language.nameRes).toLowerCase(Locale.getDefault());
            // A language matches on its resource name or on its name in its own locale, so "deut"
            // finds German through "Deutsch".
            String own = language.locale.getDisplayName(language.locale).toLowerCase(Locale.getDefault());
            if (query.isEmpty() || name.contains(query) || own.contains(query)) {
                this.shown.add(language);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.shown.size();
    }

    @Override
    public Object getItem(int position) {
        return this.shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions shift after each filter, so ids do not stay stable across filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(this.context).inflate(R.layout.language_locale_item, parent, false);
        final AppLanguage language = this.shown.get(position);
        // No row is checked while the device language is pinned and in use. Otherwise rows compare
        // language codes only, so two regional variants of one language are both checked.
        boolean current = !(this.deviceLanguagePinned && LocaleHelper.isUsingDeviceLocale())
                && language.locale.getLanguage().equals(LocaleHelper.getAppLocale().getLanguage());
        row.findViewById(R.id.language_checkmark).setVisibility(current ? View.VISIBLE : View.INVISIBLE);
        ((TextView) row.findViewById(R.id.language_name)).setText(language.nameRes);
        ((TextView) row.findViewById(R.id.language_translation)).setText(language.locale.getDisplayName(language.locale));
        // A recycled row gets a fresh listener on each bind, so a tap acts on the language the row
        // now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocaleHelper.setAppLocale(language.locale);
                EventBus.instructionBus.post(new LanguageChangedEvent(language));
            }
        });
        return row;
    }
}
