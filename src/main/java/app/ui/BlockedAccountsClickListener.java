/*
 * Launches BlockedListFragment in a ModalActivity with an empty argument bundle. It passes the
 * options' activity and the session's user id to ModalLauncher.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// The blocked accounts row opens the list of blocked accounts.
public final class BlockedAccountsClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public BlockedAccountsClickListener(PrivacyOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        new ModalLauncher(ModalActivity.class, BlockedListFragment.class.getName(), new Bundle(), this.options.activity, this.options.userSession.userId).launch(this.options.activity);
    }
}
