/*
 * Help screen listing privacy and security help topics. It has three sections, each made of a
 * SectionHeaderItem, its topic rows and a closing HeaderItem: four account-management topics,
 * eight topics on customizing the experience and five reporting topics, 23 entries in all. Each
 * row's listener receives this fragment.
 */
package app.ui;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class PrivacyHelpFragment extends SettingsListFragment implements ActionBarConfigurator {
    /**
     * Unlike the other settings screens in this package, only the title and back button are set
     * here; no icon style is applied.
     */
    @Override
    public final void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitleRes(R.string.privacy_and_security_help);
        actionBarHelper.setBackButtonVisible(true);
    }

    @Override
    public final String getModuleName() {
        return "settings_privacy_and_security_help";
    }

    @Override
    public final void onResume() {
        int parseTag = PerfTracer.start(this, -1767932398);
        super.onResume();
        // Built inside onResume, so the rows are created again every time the screen resumes, not
        // once at creation.
        List arrayList = new ArrayList<>();
        arrayList.add(new SectionHeaderItem(R.string.managing_your_account));
        arrayList.add(new SettingsItem(R.string.age_requirements, new AgeRequirementsHelpClickListener(this)));
        arrayList.add(new SettingsItem(R.string.gdpr_account_privacy, new AccountPrivacyHelpClickListener(this)));
        arrayList.add(new SettingsItem(R.string.location_sharing, new LocationSharingHelpClickListener(this)));
        arrayList.add(new SettingsItem(R.string.gdpr_two_factor_authentication, new TwoFactorHelpClickListener(this)));
        // Each HeaderItem follows the last row of a section, before the next section header or the
        // end of the list.
        arrayList.add(new HeaderItem());
        arrayList.add(new SectionHeaderItem(R.string.customizing_your_experience));
        arrayList.add(new SettingsItem(R.string.blocking_accounts, new BlockingAccountsHelpClickListener(this)));
        arrayList.add(new SettingsItem(R.string.removing_followers, new RemovingFollowersHelpClickListener(this)));
        arrayList.add(new SettingsItem(R.string.managing_photos_of_you, new PhotosOfYouHelpClickListener(this)));
        arrayList.add(new SettingsItem(R.string.filtering_comments, new FilteringCommentsHelpClickListener(this)));
        arrayList.add(new SettingsItem(R.string.turning_comments_off, new TurningCommentsOffHelpClickListener(this)));
        arrayList.add(new SettingsItem(R.string.deleting_comments, new DeletingCommentsHelpClickListener(this)));
        arrayList.add(new SettingsItem(R.string.choosing_who_can_see_your_story, new StoryViewersHelpClickListener(this)));
        arrayList.add(new SettingsItem(R.string.choosing_who_can_reply_to_your_story, new StoryRepliesHelpClickListener(this)));
        arrayList.add(new HeaderItem());
        arrayList.add(new SectionHeaderItem(R.string.reporting_content_you_dont_like));
        arrayList.add(new SettingsItem(R.string.reporting_comments, new ReportingCommentsHelpClickListener(this)));
        arrayList.add(new SettingsItem(R.string.reporting_accounts_or_posts, new ReportingAccountsHelpClickListener(this)));
        arrayList.add(new SettingsItem(R.string.reporting_intimate_images, new ReportingIntimateImagesHelpClickListener(this)));
        arrayList.add(new SettingsItem(R.string.removing_content_from_your_explore, new ExploreContentHelpClickListener(this)));
        arrayList.add(new SettingsItem(R.string.sensitive_content_screens, new SensitiveContentHelpClickListener(this)));
        // This last HeaderItem closes the reporting section, so the list ends with it.
        arrayList.add(new HeaderItem());
        setItems(arrayList);
        PerfTracer.end(this, -681018950, parseTag);
    }
}
