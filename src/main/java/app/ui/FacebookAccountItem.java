/*
 * Adapts one account record to the AccountItem interface. The avatar, email, id, name and subtitle
 * getters read fields of the GenderConstants record passed in. The label and title come from the
 * two constructor strings. Selecting the item starts an account-linking flow with those same
 * strings.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class FacebookAccountItem extends AccountItem {

    public final String iconLabel;

    private final String accountName;
    private final GenderConstants accountInfo;
    private final ListViewFragment analyticsLogger;
    private final AnalyticsSession context;

    public FacebookAccountItem(AnalyticsSession analyticsSession, ListViewFragment analyticsLogger, String accountName, GenderConstants accountInfo, String iconLabel) {
        this.context = analyticsSession;
        this.analyticsLogger = analyticsLogger;
        this.accountName = accountName;
        this.accountInfo = accountInfo;
        this.iconLabel = iconLabel;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final String getAccountAvatarUrl() {
        return this.accountInfo.avatarUrl;
    }
    @Override
    public final String getAccountEmail() {
        return this.accountInfo.email;
    }
    @Override
    public final String getAccountId() {
        return this.accountInfo.id;
    }
    /**
     * The label is the accountName string, while getAccountName returns the record's fullName; the
     * two can differ.
     */
    @Override
    public final String getAccountLabel() {
        return this.accountName;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.fb_glyph_gray;
    }
    @Override
    public final String getAccountName() {
        return this.accountInfo.fullName;
    }
    @Override
    public final String getAccountSubtitle() {
        return this.accountInfo.subtitle;
    }
    @Override
    public final String getAccountTitle() {
        // The title is the iconLabel string. It is also the first argument the linker is started
        // with in onSelect.
        return this.iconLabel;
    }
    @Override
    public final String getAccountType() {
        return "facebook_account";
    }

    @Override
    public final void onSelect(FindFriendsSearchEvent findFriendsSearchEvent) {
        // A new linker is built on every selection from the session, the logger and the search
        // event. It is started with the title, the account label and a true flag.
        new FacebookAccountLinker(this.context, this.analyticsLogger, findFriendsSearchEvent, this.analyticsLogger).start(this.iconLabel, this.accountName, true);
    }
}
