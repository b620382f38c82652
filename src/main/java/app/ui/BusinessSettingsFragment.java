/*
 * Settings screen for business options. It parses the user session from its arguments on creation
 * and builds one BusinessOptionsBuilder. On every resume it rebuilds the row list from scratch and
 * then asks the server for the presence settings. The fragment serves as its own analytics module,
 * identified by the module name it returns.
 */
package app.ui;

import android.os.Bundle;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class BusinessSettingsFragment extends SettingsListFragment implements AnalyticsModule {
    public BusinessOptionsBuilder optionsProvider;
    private UserSession userSession;

    @Override
    public final void configureActionBar(ActionBarHelper actionBarBuilder) {
        actionBarBuilder.setTitleRes(R.string.business_settings_redesign);
        actionBarBuilder.setBackButtonVisible(true);
        ActionBarStyleBuilder iconConfig = ActionBarIconFactory.create(ActionBarStyle.DEFAULT);
        // Action bar glyphs are tinted with the theme's actionBarGlyphColor attribute so they
        // follow the current theme.
        iconConfig.colorFilter = ColorFilterFactory.create(ThemeAttributes.getColor(getContext(), R.attr.actionBarGlyphColor));
        actionBarBuilder.applyStyle(iconConfig.build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceId = PerfTracer.beginTrace(this, -915856484);
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.parse(mArguments);
        // Needs userSession set on the line before; the builder receives this fragment, the
        // session and the module name.
        this.optionsProvider = new BusinessOptionsBuilder(this, this.userSession, getModuleName());
        PerfTracer.endTrace(this, -60227208, traceId);
    }

    @Override
    public final void onResume() {
        ArrayList arrayList;
        int traceId = PerfTracer.beginTrace(this, -2099526735);
        super.onResume();
        // A fresh list on each resume makes the rows reflect any state that changed while the
        // screen was away. The presence load starts only after the rows are set, and
        // PresenceListener handles its result.
        arrayList = new ArrayList();
        this.optionsProvider.addAllItems(arrayList);
        setItems(arrayList);
        SettingsLinks.loadPresenceSettings(getContext(), getLoaderManager(), this.userSession, new PresenceListener(this));
        PerfTracer.endTrace(this, 1071916398, traceId);
    }

    @Override
    public final String getModuleName() {
        return "settings_business_options";
    }
}
