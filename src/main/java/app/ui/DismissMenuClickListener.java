/*
 * On a tap, builds and shows a cancelable list dialog of the given labels. The chosen index goes
 * to a DismissClickListener built with this object, so it can reach the context, actions, user and
 * position stored here.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Opens a recommended user's overflow menu, whose dismiss item hides that user. */
public final class DismissMenuClickListener implements View.OnClickListener {
    public final Context context;
    public final CharSequence[] sequences;
    public final RecommendedUserActions actions;
    public final Object user;
    public final int position;
    /**
     * Created in a field initializer, which runs before the constructor body assigns the other
     * fields.
     */
    public DialogInterface.OnClickListener itemListener = new DismissClickListener(this);

    public DismissMenuClickListener(Context context, CharSequence[] sequences, RecommendedUserActions actions, Object user, int position) {
        this.context = context;
        this.sequences = sequences;
        this.actions = actions;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Pressing back or touching outside closes the dialog with no item chosen.
        new DialogBuilder(this.context)
                .setItems(this.sequences, this.itemListener)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .create()
                .show();
    }
}
