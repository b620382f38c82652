/*
 * Shows a cancelable list dialog with one option, view profile, and hands the picked user and that
 * option's label to the listener.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

// The options for a viewer of the host's broadcast: see their profile.
public final class UserOptionsDialog {
    public final Context context;
    public final UserSession session;

    public UserOptionsDialog(Context context, UserSession session) {
        this.context = context;
        this.session = session;
    }

    public final void show(final User user, final UserOptionsListener listener, String source, boolean canBlock, boolean canHide) {
        // Kept final so the click handler can map the picked index back to its label.
        final CharSequence[] items = new CharSequence[]{this.context.getString(R.string.view_profile)};
        // Tapping outside or pressing back just closes the dialog without telling the listener.
        new DialogBuilder(this.context).setItems(items, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                listener.onOptionPicked(user, items[which].toString());
            }
        }).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
    }
}
