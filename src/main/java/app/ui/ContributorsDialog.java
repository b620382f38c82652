/*
 * Collects the distinct owners of a reel's items, in the order the items come, and shows their
 * usernames as a list dialog. The tapped index indexes the same contributors list, so the action
 * listener receives the matching User.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

// The list of a multi-author story's contributors, the owners of its items; picking one hands them to the dialog's action listener.
public final class ContributorsDialog {
    public final Context context;
    public final List<User> contributors = new ArrayList<>();

    public ContributorsDialog(Context context, ReelGroup reel) {
        this.context = context;
        for (ReelItem item : reel.getItems()) {
            // Items without an owner are skipped. Duplicates are found with contains, that is by
            // User.equals, so the first appearance of each owner fixes their place in the list.
            if (item.owner != null && !this.contributors.contains(item.owner)) {
                this.contributors.add(item.owner);
            }
        }
    }

    public void show(DialogInterface.OnDismissListener dismissListener, final MultiAuthorActionListener actionListener, DialogInterface.OnShowListener showListener) {
        CharSequence[] names = new CharSequence[this.contributors.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = this.contributors.get(i).getUsername();
        }
        // The names array and contributors share the same order, so a tapped row's index maps
        // straight to its User; with no contributors, the dialog opens with no rows.
        AlertDialog dialog = new AlertDialog.Builder(this.context)
                .setItems(names, (d, which) -> actionListener.onContributorSelected(this.contributors.get(which)))
                .create();
        dialog.setOnDismissListener(dismissListener);
        dialog.setOnShowListener(showListener);
        dialog.show();
    }
}
