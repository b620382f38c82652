/*
 * Settings screen that lists the About options. In onCreate it reads the session from the fragment
 * arguments, builds an AboutOptionsBuilder and asks it for rows in a fixed order, appends an
 * open-source-libraries row and hands the list to setItems. The action bar shows the About title,
 * a back button and glyphs tinted with the theme's actionBarGlyphColor.
 */
package app.ui;

import android.os.Bundle;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class AboutSettingsFragment extends SettingsListFragment implements ActionBarConfigurator {
    @Override
    public String getModuleName() {
        return "settings_about_options";
    }

    private UserSession session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start and stop calls bracket the whole method and share traceId.
        int traceId = PerfTracer.start(this, 1468600256);

        super.onCreate(savedInstanceState);
        session = ArgumentsParser.parse(mArguments);

        // The builder must exist before the add calls below; it is kept in the public aboutOptions
        // field as well as in the local variable.
        aboutOptions = new AboutOptionsBuilder(this, session);
        List<SettingsItem> items = new ArrayList<>();
        AboutOptionsBuilder options = aboutOptions;
        // Call order fixes the row order: updates, about ads, rate ads, privacy, terms, then
        // libraries. A row whose condition fails is simply not added.
        options.addAppUpdates(items);
        options.addAboutAds(items);
        options.addRateAds(items);
        options.addPrivacyPolicy(items);
        options.addTermsOfService(items);
        items.add(new SettingsItem(R.string.open_source_libraries, new OpenSourceLibrariesClickListener(options)));
        setItems(items);

        PerfTracer.stop(this, -980318693, traceId);
    }

    public AboutOptionsBuilder aboutOptions;

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitleRes(R.string.about);
        actionBar.setBackButtonVisible(true);

        ActionBarStyleBuilder buttonConfig = ActionBarIconFactory.forStyle(ActionBarStyle.DEFAULT);
        buttonConfig.colorFilter = ColorFilters.fromColor(ThemeUtil.getThemeColor(getContext(), R.attr.actionBarGlyphColor));
        actionBar.applyStyle(buttonConfig.build());
    }
}
