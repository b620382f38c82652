/*
 * Clears the fragment's address by passing null to setAddress when the removal dialog's confirm
 * button is tapped.
 */
package app.ui;

import android.content.DialogInterface;

// "Remove" confirmed: the business's contact options lose their address.
public final class RemoveAddressConfirmListener implements DialogInterface.OnClickListener {
    private final AddressFragment fragment;

    public RemoveAddressConfirmListener(AddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.setAddress(null);
    }
}
