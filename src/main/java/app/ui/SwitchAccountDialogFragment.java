/*
 * Builds the account switcher dialog in code: a vertical list with one tappable text row per
 * logged-in account, the current account's row tinted. A tap turns the chosen account into a
 * session through the same argument reader used for the current one, closes the dialog and passes
 * the session on to continue the login.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** Lists the accounts logged in on this device; the current one in the selected colour. Picking one continues as it. */
public final class SwitchAccountDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If this yields null, no row is tinted, because the colour check below needs a non-null
        // current session.
        UserSession current = SessionFactory.fromArguments(getArguments());
        int selectedColor = getArguments().getInt("arg_selected_account_color");
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        List<User> accounts = LoggedInAccounts.INSTANCE.getAccounts();
        for (final User user : accounts) {
            TextView row = new TextView(getContext());
            row.setText(user.getUsername());
            // setPadding takes raw pixels, so these gaps do not scale with screen density.
            row.setPadding(48, 32, 48, 32);
            // Accounts are matched by user id, and every other row keeps the TextView's default
            // colour.
            if (current != null && user.getId().equals(current.userId)) {
                row.setTextColor(selectedColor);
            }
            row.setOnClickListener(view -> {
                // The session comes from a one-key bundle holding the tapped user's id, not from
                // this dialog's own arguments.
                UserSession session = SessionFactory.fromArguments(accountBundle(user));
                dismiss();
                PermissionChecker.continueLogin(getActivity(), session, user, "switch_account_dialog", null);
            });
            list.addView(row);
        }
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(list);
        return dialog;
    }

    private static Bundle accountBundle(User user) {
        Bundle bundle = new Bundle();
        bundle.putString(SessionFactory.USER_ID_KEY, user.getId());
        return bundle;
    }
}
