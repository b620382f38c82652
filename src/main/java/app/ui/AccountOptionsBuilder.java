/*
 * Assembles account settings rows into a list the caller supplies. addAllItems appends the full
 * set in a fixed order, mixing unconditional rows with rows gated by experiment flags, a feature
 * gate or close-friends eligibility. It ends with an account-type row built by
 * BusinessProfileOptions. addRemainingItems reuses the cellular-data and recent-ad-activity logic.
 * Click listeners receive this builder and read its public session, activity and arguments.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.List;

public final class AccountOptionsBuilder {
    public final UserSession session;
    /**
     * Held only so it can be passed to BusinessProfileOptions when the account-type row is built.
     */
    private final HostLifecycle userInfo;
    public final FragmentActivity activity;
    public final Bundle arguments;
    private final BaseFragment screen;

    public AccountOptionsBuilder(BaseFragment frag, HostLifecycle host, Bundle bundle, UserSession session) {
        screen = frag;
        userInfo = host;
        activity = screen.getActivity();
        arguments = bundle;
        this.session = session;
    }

    public void addTimeSpent(List<SettingsItem> out) {
        // The time spent row is hidden when SettingsExperiments is on for the session, before the
        // global flag is even checked.
        if (SettingsExperiments.isEnabled(session)) return;
        if (!ExperimentFlags.timeSpent.get()) return;
        out.add(new SettingsItem(R.string.slideout_menu_time_spent, new TimeSpentClickListener(this)));
    }

    public void addCellularDataUse(List<SettingsItem> out) {
        // The row is always added; the feature gate only picks which listener handles the tap.
        View.OnClickListener click = FeatureGate.isEnabled() ? new CellularDataUseClickListener(this) : new CellularDataUseLegacyClickListener(this);

        out.add(new SettingsItem(R.string.cellular_data_use, click));
    }

    public void addRequestVerification(List<SettingsItem> out) {
        // Uses the global flag, whereas recentAdActivity is read for the session.
        if (!ExperimentFlags.requestVerification.get()) return;
        out.add(new SettingsItem(R.string.request_verification_badge, new RequestVerificationClickListener(this)));
    }

    public void addCloseFriends(List<SettingsItem> out) {
        if (!CloseFriendsUtil.isEligible(session)) return;
        out.add(new SettingsItem(R.string.gdpr_close_friends_title, new CloseFriendsClickListener(this)));
    }

    /** The account rows that the single settings list shows after its own: cellular data and recent ad activity. */
    public void addRemainingItems(List<SettingsItem> out) {
        addCellularDataUse(out);
        // Same session-scoped check as in addAllItems; a change to the rule has to be made in both
        // places.
        if (ExperimentFlags.recentAdActivity.get(session)) {
            out.add(new SettingsItem(R.string.recent_ad_activity, new RecentAdActivityClickListener(this)));
        }
    }

    public void addAllItems(List<SettingsItem> out) {
        addTimeSpent(out);
        out.add(new SettingsItem(R.string.save_profile_overflow_title, new SaveProfileClickListener(this)));
        addCloseFriends(out);
        out.add(new SettingsItem(R.string.gdpr_language, new LanguageClickListener(this)));
        out.add(new SettingsItem(R.string.gdpr_contacts_syncing_option_title, new ContactsSyncClickListener(this)));
        out.add(new SettingsItem(R.string.gdpr_linked_accounts, new LinkedAccountsClickListener(this)));
        addCellularDataUse(out);
        out.add(new SettingsItem(R.string.gdpr_original_photo, new OriginalPhotoClickListener(this)));
        addRequestVerification(out);
        out.add(new SettingsItem(R.string.posts_you_liked, new PostsYouLikedClickListener(this)));
        if (ExperimentFlags.recentAdActivity.get(session)) {
            out.add(new SettingsItem(R.string.recent_ad_activity, new RecentAdActivityClickListener(this)));
        }
        BusinessProfileOptions accountSwitcher = new BusinessProfileOptions(session, screen, userInfo);
        // A personal account gets the grow-business row when switchToPersonal is on for the
        // session, and the switch-to-business row otherwise; a business account gets the
        // switch-to-personal row (toBusiness false).
        if (!session.getUser().isBusinessAccount()) {
            if (ExperimentFlags.switchToPersonal.get(session)) {
                accountSwitcher.addGrowBusinessOption(out);
            } else {
                accountSwitcher.addSwitchOption(out, true);
            }
        } else {
            accountSwitcher.addSwitchOption(out, false);
        }
    }
}
