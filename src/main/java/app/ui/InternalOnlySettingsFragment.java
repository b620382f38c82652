/*
 * Internal-only settings screen whose rows all come from ResearchSection. The session is read in
 * onCreate. On each resume a new list is built: research items appear only when the research
 * experiment is on for the session, and employee test items only when FollowUtil allows test
 * settings. With both off, the list is set empty.
 */
package app.ui;

import android.os.Bundle;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class InternalOnlySettingsFragment extends SettingsListFragment implements AnalyticsModule {
    public UserSession userSession;

    @Override
    public final void configureActionBar(ActionBarHelper actionBarBuilder) {
        actionBarBuilder.setTitleRes(R.string.internal_only);
        actionBarBuilder.setBackButtonVisible(true);
        ActionBarStyleBuilder iconConfig = ActionBarIconFactory.create(ActionBarStyle.DEFAULT);
        iconConfig.colorFilter = ColorFilterFactory.create(ThemeAttributes.getColor(getContext(), R.attr.actionBarGlyphColor));
        actionBarBuilder.applyStyle(iconConfig.build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceId = PerfTracer.beginTrace(this, -1696388975);
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.parse(mArguments);
        PerfTracer.endTrace(this, -1368965558, traceId);
    }

    @Override
    public final void onResume() {
        int traceId = PerfTracer.beginTrace(this, -2039398589);
        super.onResume();
        // A new ResearchSection is made on each resume from the activity, the context and this
        // fragment's manager.
        ResearchSection researchSection = new ResearchSection(getActivity(), getContext(), this.mFragmentManager);
        ArrayList arrayList = new ArrayList();
        // When both groups are present, the research rows come before the test rows; each add call
        // is given its own string resource.
        if (ComposerExperiments.researchExperiment.get(this.userSession).booleanValue()) {
            researchSection.addResearchItems(arrayList, R.string.research_settings);
        }
        if (FollowUtil.canShowTestSettings(this.userSession)) {
            researchSection.addEmployeeItems(arrayList, R.string.test_settings, this.userSession);
        }
        setItems(arrayList);
        PerfTracer.endTrace(this, 833242000, traceId);
    }

    @Override
    public final String getModuleName() {
        return "settings_internal_options";
    }
}
