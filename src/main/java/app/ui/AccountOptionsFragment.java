package app.ui;

import android.os.Bundle;

// The account options screen: its rows act for the session that opened it.
public final class AccountOptionsFragment extends BaseFragment {
    public UserSession userSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = SessionFactory.fromArguments(this.mArguments);
    }

    @Override
    public String getModuleName() {
        return "account_options";
    }
}
