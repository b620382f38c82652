package app.ui;

import android.os.Bundle;

// The app's main screen put in place of the log-in screens: the tabs live in MainActivity, so it opens that, signed in
// to the account its arguments name (else the device's), and closes the log-in activity it was put in.
public final class MainFragment extends BaseFragment {
    @Override
    public String getModuleName() {
        return "main";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginHelper.completeLogin(SessionFactory.fromArguments(this.mArguments), getActivity(), this, false, null, true);
    }
}
