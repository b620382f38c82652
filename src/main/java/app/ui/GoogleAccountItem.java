/*
 * A list row for one account: its display texts come from the account info and its email is
 * supplied separately. load builds an account request from the email and the quaternary text. It
 * attaches a callback that carries this item, the given sign-up step, the standard flow, the
 * listener and the fragment's flow sources, then schedules the request on the owning fragment.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class GoogleAccountItem extends AccountRowItem {
    private final GoogleAccountInfo account;
    public final AccountLoader loader;
    private final ListViewFragment fragment;
    private final String email;
    private final AccountItemListener listener;

    public GoogleAccountItem(GoogleAccountInfo constants, ListViewFragment fragment, String email, AccountItemListener callback) {
        this.account = constants;
        this.fragment = fragment;
        this.email = email;
        this.listener = callback;
        this.loader = new AccountLoader(fragment, new LoaderCallbacks());
    }

    @Override
    public final int getIconRes() {
        return R.drawable.google_glyph_gray;
    }

    @Override
    public final String getPrimaryText() {
        return account.primaryText;
    }

    @Override
    public final String getSecondaryText() {
        return account.secondaryText;
    }

    @Override
    public final String getTertiaryText() {
        return account.tertiaryText;
    }

    @Override
    public final String getEmail() {
        return email;
    }

    @Override
    public final String getQuaternaryText() {
        return account.quaternaryText;
    }

    @Override
    public final String getQuinaryText() {
        return account.quinaryText;
    }

    @Override
    public final String getSenaryText() {
        return account.senaryText;
    }

    @Override
    public final void load(FindFriendsSearchEvent searchEvent) {
        // The request is built from the stored email together with the account's quaternary text.
        final ApiRequest request = AccountRequests.createRequest(fragment.getContext(), email, account.quaternaryText);
        request.callback = new AccountRequestCallback(this, fragment.getActivity(), searchEvent, fragment,
                FlowType.STANDARD, null, listener, FlowSources.fromFragment(fragment));
        fragment.schedule(request);
    }

    @Override
    public final String getAccountType() {
        return "google_account";
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
