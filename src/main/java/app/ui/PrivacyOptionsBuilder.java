/*
 * Builds the rows of the privacy and security settings list and holds the state their click
 * listeners read: the owning fragment, its activity and the session parsed from the fragment's
 * arguments. The constructor evaluates the access-data experiment once and sends a GET request for
 * the data-download state, whose response goes to a DataDownloadStatusCallback holding this
 * builder. populateItems appends a privacy section and then a security section. Some rows depend
 * on account state, flags or a saved preference, and three titles change with the fragment type.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

import com.dalnera.settings.controlcenter.api.DataDownloadStatusCheckResponse;

import info.greensoft.igplus.R;

import java.util.List;

public final class PrivacyOptionsBuilder {
    /**
     * Read once in the constructor; it only changes the photos-of-you label.
     */
    private final boolean accessDataFlag;
    public final BaseFragment fragment;
    /**
     * Not assigned anywhere in this class; it stays null until something outside the class sets
     * it.
     */
    public DataDownloadStatusCheckResponse dataDownloadStatus;
    public final FragmentActivity activity;
    public final UserSession userSession;

    public PrivacyOptionsBuilder(BaseFragment baseFragment) {
        this.fragment = baseFragment;
        this.userSession = SessionFactory.parse(baseFragment.mArguments);
        // The fragment must already be attached, because its activity is captured here and used
        // for title lookups and by the listeners.
        this.activity = this.fragment.getActivity();
        this.accessDataFlag = ExperimentFlags.accessDataExperiment.getValue(this.userSession).booleanValue();
        ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(this.userSession);
        apiRequestBuilder.method = HttpMethod.GET;
        apiRequestBuilder.url = "dyi/check_data_state/";
        ApiRequest requestBuild = apiRequestBuilder.withResponseType(DataDownloadStatusParser.class).build();
        requestBuild.callback = new DataDownloadStatusCallback(this);
        // Sent from the constructor, so every builder instance issues this request.
        RequestExecutor.execute(requestBuild);
    }

    public final void addAccessDataItem(List list) {
        list.add(new SettingsItem(getAccessDataTitle(), new AccessDataClickListener(this)));
    }

    public final void addAccountPrivacyItem(List list) {
        User user = this.userSession.getUser();
        // The row is left out when the user's privacy setting is disabled.
        if (!user.isPrivacyDisabled()) {
            list.add(new SettingsItem(R.string.gdpr_account_privacy, new AccountPrivacyClickListener(this)));
        }
    }

    public final void addDataDownloadItem(List list) {
        list.add(new SettingsItem(getDownloadDataTitle(), new DataDownloadClickListener(this)));
    }

    public final void addLoginSecurityItem(List list) {
        // The flag value is cast to Boolean and unboxed; the row appears only when it is true.
        if (((Boolean) ConfigHelper.getFlag(ExperimentFlags.loginSecurityExperiment)).booleanValue()) {
            list.add(new SettingsItem(R.string.login_security_user_option, new LoginSecurityClickListener(this)));
        }
    }

    public final void addTwoFactorItem(List list) {
        list.add(new SettingsItem(R.string.gdpr_two_factor_authentication, new TwoFactorClickListener(this)));
    }

    public final void addPasswordItem(List list) {
        // Both branches use the same label. The saved preference, read as false when absent, only
        // decides which listener handles the tap.
        if (PrefsHolder.instance.prefs.getBoolean("has_one_clicked_logged_in", false)) {
            list.add(new SettingsItem(R.string.gdpr_password, new OneClickPasswordClickListener(this)));
        } else {
            list.add(new SettingsItem(R.string.gdpr_password, new PasswordClickListener(this)));
        }
    }

    public final void addPhotosOfYouItem(List list) {
        int i;
        // Example: with the access-data experiment on, the label reads photos and videos of you;
        // otherwise it reads photos of you.
        if (this.accessDataFlag) {
            i = R.string.gdpr_photos_and_videos_of_you;
        } else {
            i = R.string.gdpr_photos_of_you;
        }
        list.add(new SettingsItem(i, new PhotosOfYouClickListener(this)));
    }

    public final void addResharingItem(List list) {
        // Only public accounts get the resharing row.
        if (this.userSession.getUser().privacyStatus == PrivacyStatus.PrivacyStatusPublic) {
            list.add(new SettingsItem(R.string.gdpr_resharing_to_stories, new ResharingClickListener(this)));
        }
    }

    public final void addSavedLoginItem(List list) {
        // Read through getFlagValue, unlike the getFlag call in addLoginSecurityItem; the row is
        // shown only for true.
        if (((Boolean) ConfigHelper.getFlagValue(ExperimentFlags.savedLoginExperiment)).booleanValue()) {
            list.add(new SettingsItem(R.string.manage_saved_login, new SavedLoginClickListener(this)));
        }
    }

    public final void addSearchHistoryItem(List list) {
        list.add(new SettingsItem(getSearchHistoryTitle(), new SearchHistoryClickListener(this)));
    }

    private String getAccessDataTitle() {
        // Example: when built from PrivacyAndSecurityFragment the row reads access_data, and from
        // any other fragment it reads gdpr_account_data. The two title helpers below follow the
        // same rule.
        if (this.fragment instanceof PrivacyAndSecurityFragment) {
            return this.activity.getResources().getString(R.string.access_data);
        }
        return this.activity.getResources().getString(R.string.gdpr_account_data);
    }

    private String getDownloadDataTitle() {
        if (this.fragment instanceof PrivacyAndSecurityFragment) {
            return this.activity.getResources().getString(R.string.download_data);
        }
        return this.activity.getResources().getString(R.string.gdpr_data_download);
    }

    private String getSearchHistoryTitle() {
        if (this.fragment instanceof PrivacyAndSecurityFragment) {
            return this.activity.getResources().getString(R.string.clear_search_history);
        }
        return this.activity.getResources().getString(R.string.gdpr_search_history);
    }

    public final void populateItems(List list) {
        // Privacy section: five rows always, plus account privacy and resharing when their
        // conditions hold.
        list.add(new SectionHeaderItem(R.string.privacy_options));
        addAccountPrivacyItem(list);
        list.add(new SettingsItem(R.string.gdpr_blocked_accounts, new BlockedAccountsClickListener(this)));
        addPhotosOfYouItem(list);
        addResharingItem(list);
        list.add(new SettingsItem(R.string.gdpr_reel_controls_title, new ReelControlsClickListener(this)));
        list.add(new SettingsItem(R.string.gdpr_profanity_filter_settings, new ProfanityFilterClickListener(this)));
        list.add(new SettingsItem(R.string.gdpr_activity_status, new ActivityStatusClickListener(this)));
        // Security section: password, two-factor, access data, download data and search history
        // always appear; saved login and login security depend on flags.
        list.add(new SectionHeaderItem(R.string.security_options));
        addPasswordItem(list);
        addSavedLoginItem(list);
        addLoginSecurityItem(list);
        addTwoFactorItem(list);
        addAccessDataItem(list);
        addDataDownloadItem(list);
        addSearchHistoryItem(list);
    }
}
