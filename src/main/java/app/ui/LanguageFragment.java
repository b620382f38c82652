/*
 * Lets the user pick the app language from a searchable list. onCreateView inflates the menu and,
 * when the showDeviceLanguage experiment is on, pins a device-language row at the top. It then
 * tints the search field, attaches its watcher and sets a LanguageAdapter over the supported
 * languages. A LocaleChangedListener is registered on the instruction bus in onCreateView and
 * removed in onDestroy, and the keyboard is hidden on pause.
 */
package app.ui;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

import java.util.Locale;

public final class LanguageFragment extends ListViewFragment implements AnalyticsModule, ActionBarConfigurator {
    /**
     * A new adapter is created each time the view is created.
     */
    public LanguageAdapter adapter;
    /**
     * One listener instance per fragment, so the object removed in onDestroy is the same one that
     * was registered.
     */
    private final EventListener localeListener = new LocaleChangedListener(this);
    private SearchEditText searchEditText;

    @Override
    public void configureActionBar(ActionBarHelper actionBarBuilder) {
        actionBarBuilder.setTitleRes(R.string.gdpr_language);
        actionBarBuilder.setBackButtonVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int outerEnter = PerfTracer.startFragment(this, 33953818);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.language_locale_menu, container, false);
        // The same flag is also passed to the LanguageAdapter below.
        boolean hin = ComposerExperiments.showDeviceLanguage.getValue().booleanValue();
        if (hin) {
            // Extra row for the device language, pinned above the list
            Locale locale = LocaleHelper.getDeviceLocale();
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            ViewGroup viewGroup = (ViewGroup) view;
            View hinView = layoutInflater.inflate(R.layout.language_locale_item, viewGroup, false);
            View checkmarkView = hinView.findViewById(R.id.language_checkmark);
            TextView hinLanguageName = (TextView) hinView.findViewById(R.id.language_name);
            TextView hinLanguageTranslation = (TextView) hinView.findViewById(R.id.language_translation);
            // The check mark shows only while the device locale is in use; INVISIBLE rather than
            // GONE keeps the space it takes in the row.
            checkmarkView.setVisibility(LocaleHelper.isUsingDeviceLocale() ? View.VISIBLE : View.INVISIBLE);
            hinLanguageName.setText(getResources().getText(LocaleHelper.getDeviceLanguage().nameRes));
            // The locale's name is shown in its own language, so a French device locale reads
            // "français".
            hinLanguageTranslation.setText(locale.getDisplayName(locale));
            // Index 0 places the row before every other child of the inflated root.
            viewGroup.addView(hinView, 0);
            hinView.setOnClickListener(new LanguageItemClickListener(this));
        }
        this.searchEditText = (SearchEditText) view.findViewById(R.id.search);
        int tint = ColorResources.getColor(getContext(), R.color.grey_5);
        ColorFilter filter = ColorFilterFactory.fromColor(tint);
        // Index 0 of the relative compound drawables is the start drawable, so the search layout
        // must define one; mutate() keeps the tint from reaching other users of the same drawable.
        Drawable searchIcon = this.searchEditText.getCompoundDrawablesRelative()[0].mutate();
        searchIcon.setColorFilter(filter);
        this.searchEditText.setClearButtonColorFilter(filter);
        // The text is cleared before the watcher is attached, so this reset does not pass through
        // SearchTextWatcher.
        this.searchEditText.setText("");
        this.searchEditText.searchListener = new SearchTextWatcher(this);
        ListView languageLocaleList = (ListView) view.findViewById(R.id.language_locale_list);
        this.adapter = new LanguageAdapter(getContext(), LocaleHelper.getSupportedLanguages(), getAdapterDelegate(), hin);
        languageLocaleList.setAdapter(this.adapter);
        // Paired with the removal in onDestroy rather than in a view teardown callback.
        EventBus.instructionBus.addListener(LanguageChangedEvent.class, this.localeListener);
        PerfTracer.endFragment(this, 1229559350, outerEnter);
        return view;
    }

    @Override
    public void onDestroy() {
        int outerDestroy = PerfTracer.startFragment(this, -406784651);
        super.onDestroy();
        EventBus.instructionBus.removeListener(LanguageChangedEvent.class, this.localeListener);
        PerfTracer.endFragment(this, 1104885469, outerDestroy);
    }

    @Override
    public void onPause() {
        int outerPause = PerfTracer.startFragment(this, -1984899522);
        super.onPause();
        // Hides the soft keyboard that the search field may have opened.
        ViewUtils.hideKeyboard(this.searchEditText);
        PerfTracer.endFragment(this, 1290944143, outerPause);
    }

    @Override
    public String getModuleName() {
        return "language";
    }

    /** What the language rows tell of a pick: this screen. */
    public Object getAdapterDelegate() {
        return this;
    }
}
