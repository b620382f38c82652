/*
 * Sends a disconnect post for the chosen network through the fragment's session. When the server
 * answers with success, it marks the tapped row as not linked; a failure leaves the row as it was.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

/** The unlink dialog's Unlink button: unlinks the network (its disconnect request) and marks the tapped row unlinked. */
public final class UnlinkAccountListener implements DialogInterface.OnClickListener {
    private final LinkedAccountsFragment fragment;
    private final AccountType accountType;
    private final View row;

    public UnlinkAccountListener(LinkedAccountsFragment fragment, AccountType accountType, View row) {
        this.fragment = fragment;
        this.accountType = accountType;
        this.row = row;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // FACEBOOK maps to the fb prefix and every other account type to the second network's
        // prefix, giving paths such as fb/disconnect/.
        String network = this.accountType == AccountType.FACEBOOK ? "fb" : "ameba";
        ApiRequest request = new ApiRequestBuilder(this.fragment.session).configurePost().path(network + "/disconnect/").build();
        request.callback = new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                LinkedAccountsFragment.showLinked(row, false);
            }
        };
        this.fragment.schedule(request);
    }
}
