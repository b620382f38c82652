/*
 * Click handler that asks in a dialog whether to remove the address of its AddressFragment.
 * Confirming hands off to RemoveAddressConfirmListener, and cancel only closes the dialog.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class RemoveAddressClickListener implements View.OnClickListener {
  public final AddressFragment addressFragment;

  public RemoveAddressClickListener(final AddressFragment addressFragment) {
    this.addressFragment = addressFragment;
  }

  @Override
  public final void onClick(final View v) {
    // The trace covers only building and showing the dialog, not the user's choice.
    int startTrace = PerfTracer.startClickTrace(this, -373410391);
    AddressFragment addressFragment = this.addressFragment;
    new DialogBuilder3(addressFragment.getContext())
        .setTitleResource(R.string.remove_address)
        .setPrimaryButton(
            R.string.remove,
            new RemoveAddressConfirmListener(addressFragment))
        .setNegativeButton(R.string.cancel, null)
        .create()
        .show();
    PerfTracer.endClickTrace(this, 1046393272, startTrace);
  }
}
