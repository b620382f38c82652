/*
 * Handles the two-factor switch on the settings fragment by building a confirmation dialog,
 * storing it in the fragment's dialog field and showing it. Turning on shows the enable dialog
 * when a verified phone exists, and a phone number prompt otherwise. Turning off shows the disable
 * dialog.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class TwoFactorSwitchListener implements FavoritesToggleListener {

	public final TwoFactorFragment fragment;
	public TwoFactorSwitchListener(TwoFactorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onToggle(boolean enable) {
		// While a save is in progress, the toggle is rejected and no dialog is shown.
		if (fragment.isSaving) return false;
		if (enable) {
			if (fragment.hasVerifiedPhone) {
				fragment.dialog = new DialogBuilder(fragment.getContext())
				.setTitle(R.string.two_fac_turn_on_dialog_title)
				.setMessage(R.string.two_fac_turn_on_dialog_body)
				.setPositiveButton(R.string.two_fac_turn_on_dialog_positive_button,
						new EnableTwoFactorListener(fragment))
				.setNegativeButton(R.string.cancel, new CancelEnableListener(fragment))
				.create();
				fragment.dialog.show();
			} else {
				fragment.dialog = new DialogBuilder(fragment.getContext())
				.setTitle(R.string.phone_number_dialog_title)
				.setMessage(R.string.phone_number_dialog_body)
				.setPositiveButton(R.string.phone_number_dialog_confirm_button_text,
						new PhoneNumberConfirmListener(fragment))
				.setNegativeButton(R.string.cancel, new PhoneNumberCancelListener(fragment))
				.create();
				fragment.dialog.show();
			}
		} else {
			fragment.dialog = new DialogBuilder(fragment.getContext())
			.setTitle(R.string.disable_2fac_dialog_title)
			.setMessage(R.string.disable_2fac_dialog_body)
			.setPositiveButton(R.string.disable_2fac_dialog_confirm_button,
					new DisableTwoFactorListener(fragment))
			.setNegativeButton(R.string.cancel, new CancelDisableListener(fragment))
			.create();
			fragment.dialog.show();
		}
		// The toggle is accepted as soon as a dialog is shown, before the user has answered it.
		return true;
	}
}
