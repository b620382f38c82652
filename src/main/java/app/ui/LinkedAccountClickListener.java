/*
 * Decides what tapping a linked-account row does for one AccountType. A Facebook account that is
 * managed externally opens a Facebook web page. When canLink is false, an Ameba account opens the
 * Ameba web page and any other type gets an unlink confirmation dialog. Otherwise linking starts
 * through startLink with the fragment's linkCallback. Each branch ends the click trace before
 * returning.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class LinkedAccountClickListener implements View.OnClickListener {
    public final AccountType accountType;
    public final LinkedAccountsFragment fragment;

    public LinkedAccountClickListener(LinkedAccountsFragment linkedAccountsFragment, AccountType accountType) {
        this.fragment = linkedAccountsFragment;
        this.accountType = accountType;
    }

    @Override
    public final void onClick(View view) {
        int clickOuterTry = PerfTracer.startClick(this, -675460061);
        // Checked first, so an externally managed Facebook account never reaches the unlink
        // dialog.
        if (this.accountType == AccountType.FACEBOOK && this.accountType.isManagedExternally(this.fragment.session, false)) {
            FragmentNavigator webLauncher = new FragmentNavigator(this.fragment.getActivity());
            webLauncher.url = ReportUrlFactory.getInstance().getFacebookUrl();
            webLauncher.show();
            PerfTracer.endClick(this, 864354254, clickOuterTry);
            return;
        }
        // When linking is not possible, the row offers unlinking, except that Ameba opens its web
        // page instead.
        if (!this.accountType.canLink(this.fragment.session)) {
            if (this.accountType == AccountType.AMEBA) {
                FragmentNavigator webLauncher = new FragmentNavigator(this.fragment.getActivity());
                webLauncher.url = ReportUrlFactory.getInstance().getAmebaUrl();
                webLauncher.show();
            } else {
                LinkedAccountsFragment linkedAccountsFragment = this.fragment;
                AccountType accountType = this.accountType;
                // The message fills the unlink_account pattern with the account's display name for
                // the current user; confirming runs UnlinkAccountListener with the tapped view.
                new DialogBuilder(linkedAccountsFragment.getContext()).setMessage(PatternHolder.format(linkedAccountsFragment.getString(R.string.unlink_account), accountType.getDisplayName(linkedAccountsFragment.getContext(), linkedAccountsFragment.session.getUser()))).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.unlink, new UnlinkAccountListener(linkedAccountsFragment, accountType, view)).create().show();
            }
            PerfTracer.endClick(this, 864354254, clickOuterTry);
            return;
        }
        if (this.accountType == AccountType.FACEBOOK) {
            // Only Facebook logs the start of the link flow before startLink.
            FacebookLinkLogger.logStart(ReelViewerSource.OPTION_LINKED_ACCOUNTS);
        }
        this.accountType.startLink(this.fragment, this.fragment.linkCallback, ReelViewerSource.OPTION_LINKED_ACCOUNTS, this.fragment.session);
        PerfTracer.endClick(this, 864354254, clickOuterTry);
    }
}
