/*
 * Builds the "remember login info" dialog in one of three layouts chosen by an experiment value,
 * and logs that it was shown. Every layout has the same title, a body naming the user, a save
 * button bound to the user's id and a "not now" button, and passes on the caller's dismiss
 * listener. logUpsellShown records the user's opt-in choice separately.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class SavePasswordDialogs {
	public static Dialog createSavePasswordDialog(Activity activity, UserSession userSession, User user, DialogInterface.OnDismissListener dismissListener, AnalyticsModule analyticsModule) {
		AnalyticsEventBuilder.create("show_targetted_login_one_tap_upsell_dialog", analyticsModule).addString("guid", DeviceInfo.instance.getGuid()).log();

		DialogBuilder dialogBuilder;

		// the dialog layout is picked by an experiment value
		SavePasswordLayout savePasswordLayout =
				SavePasswordLayout.values()[ComposerExperiments.savePasswordDialogLayout.getValue().intValue()];
		String saveBody;

		switch (savePasswordLayout) {
			case HORIZONTAL_BUTTONS:
				saveBody = getSaveBody(activity, user.getUsername());
				dialogBuilder = new DialogBuilder(activity).setTitle(R.string.remember_login_info_title).setMessage(saveBody);
				// Only this layout greys the message text, set directly on the builder's message
				// view, and colours the save button blue.
				dialogBuilder.messageView.setTextColor(ColorResolver.getColor(dialogBuilder.context, R.color.grey_5));

				String userId = user.getId();
				return dialogBuilder.setPositiveButton(R.string.save_password, new SavePasswordClickListener(analyticsModule, userId)).setPositiveButtonTextColor(R.color.blue_5).setNegativeButton(R.string.not_now, new SavePasswordNotNowListener(analyticsModule)).setOnDismissListener(dismissListener).create();

			case VERTICAL_BUTTONS:
				saveBody = getSaveBody(activity, user.getUsername());
				DialogBuilder3 builder2 = new DialogBuilder3(activity).setTitle(R.string.remember_login_info_title).setMessage(saveBody);
				builder2 = builder2
						           .setPrimaryButton(R.string.save_password, new SavePasswordClickListener(analyticsModule, user.getId()))
						           .setNegativeButton(R.string.not_now, new SavePasswordNotNowListener(analyticsModule)).setOnDismissListener(dismissListener);
				return builder2.create();

			// Any layout other than the two above adds a circular lock image above the title.
			default:
				saveBody = getSaveBody(activity, user.getUsername());
				DialogBuilder3 builder3 = new DialogBuilder3(activity).setCircularImage(R.drawable.lock_circle).setTitle(R.string.remember_login_info_title).setMessage(saveBody);
				builder3 = builder3
						           .setPrimaryButton(R.string.save_password, new SavePasswordClickListener(analyticsModule, user.getId()))
						           .setNegativeButton(R.string.not_now, new SavePasswordNotNowListener(analyticsModule)).setOnDismissListener(dismissListener);
				return builder3.create();

		}
	}

	public static void logUpsellShown(AnalyticsModule analyticsModule, boolean optedIn) {
		AnalyticsEventBuilder.create("event_targeted_one_tap_dialog_upsell", analyticsModule).addBoolean("has_opt_in", optedIn).addString("guid", DeviceInfo.instance.getGuid()).log();
	}

	/**
	 * Fills the username into the body string resource and returns it as plain text.
	 */
	private static String getSaveBody(Activity activity, String username) {
		return StringFormatter.format(activity.getResources(), R.string.remember_login_info_body_with_username, username).toString();
	}
}
