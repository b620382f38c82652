/*
 * Settings list screen with two rows, switch account and then terms of service, each given this
 * fragment as its click handler's owner. The session comes from the fragment's arguments.
 */
package app.ui;

import android.os.Bundle;

import info.greensoft.igplus.R;

import java.util.ArrayList;

// The account options screen: its rows act for the session that opened it.
public final class AccountOptionsFragment extends SettingsListFragment {
    public UserSession userSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is read before the rows are made, so it is set before any row can be
        // clicked.
        this.userSession = SessionFactory.fromArguments(this.mArguments);
        ArrayList items = new ArrayList();
        items.add(new SettingsItem(R.string.switch_account, new SwitchAccountClickListener(this)));
        items.add(new SettingsItem(R.string.terms_of_service, new TermsOfServiceClickListener(this)));
        setItems(items);
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitleRes(R.string.account);
        actionBarHelper.setBackButtonVisible(true);
    }

    @Override
    public String getModuleName() {
        return "account_options";
    }
}
