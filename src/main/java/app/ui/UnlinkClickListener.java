/*
 * Asks for confirmation before unlinking the Ameba account from AmebaAdvancedOptionsFragment.
 * Confirming hands off to UnlinkConfirmListener, and cancel just closes the dialog.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class UnlinkClickListener implements View.OnClickListener {
    public final AmebaAdvancedOptionsFragment fragment;

    public UnlinkClickListener(AmebaAdvancedOptionsFragment amebaAdvancedOptionsFragment) {
        this.fragment = amebaAdvancedOptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        int outerClick = PerfTracer.startClick(this, 1198740172);
        // The message fills the unlink_account pattern with the service name, and the dialog is
        // built and shown on each click.
        new DialogBuilder(this.fragment.getContext()).setMessage(PatternHolder.format(this.fragment.getString(R.string.unlink_account), this.fragment.getString(R.string.ameba))).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.unlink, new UnlinkConfirmListener(this)).create().show();
        PerfTracer.endClick(this, 773816769, outerClick);
    }
}
