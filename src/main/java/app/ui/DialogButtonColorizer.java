/*
 * Colors an AlertDialog's positive and negative button text blue once the dialog is shown.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class DialogButtonColorizer implements DialogInterface.OnShowListener {
	public final DialogBannerBuilder host;

	public DialogButtonColorizer(final DialogBannerBuilder dialogBannerBuilder) {
		host = dialogBannerBuilder;
	}

	public void onShow(DialogInterface dialogInterface) {
		// The cast assumes this listener is set on an AlertDialog; the buttons are looked up in
		// onShow because they exist only once the dialog is shown.
		final AlertDialog alertDialog = (AlertDialog) dialogInterface;
		alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(host.context.getResources().getColor(R.color.blue_5));
		alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(host.context.getResources().getColor(R.color.blue_5));
	}
}
