/*
 * Privacy and security settings screen whose rows come entirely from a PrivacyOptionsBuilder
 * created in onCreate. The builder keeps this fragment, so its title helpers pick the
 * privacy-and-security wording.
 */
package app.ui;

import android.os.Bundle;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class PrivacyAndSecurityFragment extends SettingsListFragment implements ActionBarConfigurator {
    public PrivacyOptionsBuilder privacyOptions;

    @Override
    public final void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitleRes(R.string.privacy_and_security);
        actionBarHelper.setBackButtonVisible(true);
        ActionBarStyleBuilder create = ActionBarIconFactory.create(ActionBarStyle.DEFAULT);
        create.colorFilter = ColorFilters.create(ThemeUtil.getColor(getContext(), R.attr.actionBarGlyphColor));
        actionBarHelper.applyStyle(create.build());
    }

    @Override
    public final String getModuleName() {
        return "privacy_and_security_options";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int parseTag = PerfTracer.start(this, 979720537);
        super.onCreate(bundle);
        // Built after super.onCreate because the builder reads this fragment's arguments and
        // activity. Constructing it also sends the data-download status request.
        this.privacyOptions = new PrivacyOptionsBuilder(this);
        ArrayList arrayList = new ArrayList();
        this.privacyOptions.populateItems(arrayList);
        setItems(arrayList);
        PerfTracer.end(this, -218017878, parseTag);
    }
}
