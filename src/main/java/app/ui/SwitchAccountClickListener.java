/*
 * Account-options tap handler. When LoggedInAccounts is enabled, it shows a switch-account dialog
 * as a child of the options fragment, with the session and a resolved selected-account color in
 * its arguments. Otherwise it calls PermissionChecker.open with the session, null and two false
 * flags.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import info.greensoft.igplus.R;

public final class SwitchAccountClickListener implements View.OnClickListener {
    public final AccountOptionsFragment fragment;

    public SwitchAccountClickListener(AccountOptionsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int token = PerfTracer.begin(this, 1871695189);

        AccountOptionsFragment fragment = this.fragment;
        if (LoggedInAccounts.INSTANCE.isEnabled()) {
            UserSession context = fragment.userSession;
            int color = ColorResolver.getColor(fragment.getContext(), R.color.blue_5);
            SwitchAccountDialogFragment dialog = new SwitchAccountDialogFragment();
            Bundle bundle = new Bundle();
            SessionResolver.putSession(context, bundle);
            // The color is resolved to an int here, so the dialog receives a color value, not a
            // resource id.
            bundle.putInt("arg_selected_account_color", color);
            dialog.setArguments(bundle);
            dialog.show(fragment.getChildFragmentManager(), "switch_account_dialog");
        } else {
            PermissionChecker.open(fragment.getActivity(), fragment.userSession, null, false, false);
        }

        PerfTracer.end(this, -1026589179, token);
    }
}
