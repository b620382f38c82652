/*
 * Help settings screen with three fixed rows: report a problem, help center, and privacy and
 * security help. The rows depend only on the session, so they are built once in onCreate, and
 * onResume only records trace markers. All three listeners share one HelpSection bound to the
 * session and this fragment.
 */
package app.ui;

import android.os.Bundle;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class InstagramHelpFragment extends SettingsListFragment implements AnalyticsModule {
    public UserSession userSession;

    @Override
    public final void configureActionBar(ActionBarHelper actionBarBuilder) {
        actionBarBuilder.setTitleRes(R.string.instagram_help);
        // The back button shows only when the fragment manager has back stack entries, so a help
        // screen opened as the first entry has none.
        actionBarBuilder.setBackButtonVisible(this.mFragmentManager.getBackStackEntryCount() > 0);
        ActionBarStyleBuilder iconConfig = ActionBarIconFactory.create(ActionBarStyle.DEFAULT);
        iconConfig.colorFilter = ColorFilterFactory.create(ThemeAttributes.getColor(getContext(), R.attr.actionBarGlyphColor));
        actionBarBuilder.applyStyle(iconConfig.build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceId = PerfTracer.beginTrace(this, -1914170046);
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.parse(mArguments);
        // The session has to be parsed first, because HelpSection is created from it.
        HelpSection helpSection = new HelpSection(this.userSession, this);
        List arrayList = new ArrayList();
        arrayList.add(new MenuRowItem(R.string.report_problem, new ReportProblemClickListener(helpSection)));
        arrayList.add(new MenuRowItem(R.string.instagram_help_center, new HelpCenterClickListener2(helpSection)));
        arrayList.add(new MenuRowItem(R.string.privacy_and_security_help, new HelpClickListener(helpSection)));
        setItems(arrayList);
        PerfTracer.endTrace(this, -1251962069, traceId);
    }

    @Override
    public final void onResume() {
        int traceId = PerfTracer.beginTrace(this, 1054470077);
        super.onResume();
        PerfTracer.endTrace(this, -1398256309, traceId);
    }

    @Override
    public final String getModuleName() {
        return "settings_help_options";
    }
}
