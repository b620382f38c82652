/*
 * Builds the login screens' shared behaviour: analytics extras and events, the hand-off from login
 * to the main screen, phone and contact prefill helpers, password checks, fragment swaps in the
 * main container, and the policy links at the bottom of the landing screen. Every member is static
 * and the class keeps no state, so each call works only on the views, managers and contexts passed
 * in. Fragment helpers all target R.id.layout_container_main, and error and success bars share one
 * NotificationBar styling. Callers are expected to run the view and fragment helpers on the main
 * thread, and runOnMainThread exists to move prefill work there.
 */
package app.ui;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.login.api.RegistrationFlowExtras;
import com.dalnera.nux.ui.NotificationBar;
import com.dalnera.ui.widget.inlineerror.InlineErrorMessageView;

import info.greensoft.igplus.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LoginHelper {
	/**
	 * Adds four boolean extras to the given params, one for each of four other apps, set by
	 * whether that package is installed, and returns whatever the last addExtra call returns.
	 */
	public static LoginParams addInstalledAppInfo(LoginParams loginParams) {
		return loginParams.addExtra("fb_lite_installed", PackageCheck.isInstalled("com.facebook.lite"))
			           .addExtra("messenger_installed", PackageCheck.isInstalled("com.facebook.orca"))
			           .addExtra("messenger_lite_installed", PackageCheck.isInstalled("com.facebook.mlite"))
			           .addExtra("whatsapp_installed", PackageCheck.isInstalled("com.whatsapp"));
	}

	/**
	 * A logged-in account's session, opened beside any others on the device.
	 */
	public static UserSession createUserSession(Activity activity, User user, boolean fromRegistration, boolean restored) {
		return SessionFactory.create(activity, user, null, restored);
	}

	/**
	 * Opens the app's main screen signed in to the session's account (with no session, the device's account), with the
	 * given extras, in place of the log-in screens; finishActivity also closes the activity the login ran in.
	 */
	public static void completeLogin(UserSession session, Activity activity, AnalyticsModule module, boolean fromRegistration, Bundle extras, boolean finishActivity) {
		// The completion event is logged before any navigation, tagged with whether the login came
		// from registration.
		AnalyticsEventBuilder.create("log_in_complete", module).addBoolean("from_registration", fromRegistration).log();
		Intent intent = new Intent(activity, com.dalnera.mainactivity.MainActivity.class);
		// Caller extras go in first, so the session's user id put after them replaces any extra
		// with the same key.
		if (extras != null) {
			intent.putExtras(extras);
		}
		if (session != null) {
			intent.putExtra(SessionFactory.USER_ID_KEY, session.userId);
			// The session refresh scheduler starts only when a session exists.
			SessionRefreshScheduler.start(activity, session.userId);
		}
		// NEW_TASK together with CLEAR_TASK replaces the whole existing task, so Back from the
		// main screen cannot return to the login screens.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		if (finishActivity) {
			activity.finish();
		}
	}

	/**
	 * The two-argument formatNumber, which formats for a country ISO code, exists only from
	 * Lollipop (API 21); a null iso or an older platform uses the one-argument form.
	 */
	public static String formatPhoneNumber(String phoneNumber, String iso) {
		if ((iso != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
			return PhoneNumberUtils.formatNumber(phoneNumber, iso);
		}

		return PhoneNumberUtils.formatNumber(phoneNumber);
	}

	/**
	 * Returns "" when id is null or empty. Otherwise it joins phone and id with a space and strips
	 * separators, which also drops that space; for example "555-0100" and "44" give "555010044".
	 */
	public static String formatPhoneWithCode(String phone, String id) {
		return TextUtils.isEmpty(id) ? "" : PhoneNumberUtils.stripSeparators(phone + " " + id);
	}

	/**
	 * Contact point prefills take priority over plain prefills, and only the first entry of the
	 * chosen list is used. Returns null when extras is null or both lists are null or empty.
	 */
	public static String getPrefilledContact(RegistrationFlowExtras extras) {
		if (extras != null) {
			List<String> prefills = extras.prefills;
			List<ContactPoint> contactPointPrefills = extras.getContactPointPrefills();
			if ((contactPointPrefills != null) && (!contactPointPrefills.isEmpty())) {
				return contactPointPrefills.get(0).value;
			}

			if ((prefills != null) && (!prefills.isEmpty())) {
				return prefills.get(0);
			}
		}

		return null;
	}

	/**
	 * Wraps the prefill work in a ContactPrefillTask and posts it to a handler on the main looper,
	 * so this returns at once and the task runs later on the main thread.
	 */
	public static void runOnMainThread(UserSession loginCallback, RegistrationFlowExtras extras, FragmentActivity activity) {
		Handler mainThread = new Handler(Looper.getMainLooper());

		ContactPrefillTask t = new ContactPrefillTask(extras, loginCallback, activity);
		HandlerUtil.post(mainThread, t, -1511842686);
	}

	/**
	 * The transaction is begun first. Then the back stack is popped with a null name and flag 1,
	 * the inclusive-pop flag in the Android fragment API, and the navigator is reset. The main
	 * fragment is added without a back-stack entry, so it becomes the root.
	 */
	public static void resetToMainFragment(FragmentManagerCompat fragmentManager) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		fragmentManager.popBackStack(null, 1);
		FragmentNavigator.getInstance().reset();
		transaction.replace(R.id.layout_container_main, new MainFragment());
		transaction.commit();
	}

	/**
	 * The image's drawable must be non-null. The image width becomes the smaller of its intrinsic
	 * width and 45% of the screen width: on a 1080 px screen, a 600 px image gets 486 px. The
	 * button container then gets that width plus 48 dp, which is 486 + 144 = 630 px at density 3.
	 */
	public static void fitImageWidth(Context context, ImageView imageView, View buttonsContainer) {
		int displayWidth = ViewUtils.getScreenWidth(context);
		int imageWidth = imageView.getDrawable().getIntrinsicWidth();

		int desiredWidth;
		desiredWidth = imageWidth;

		// the image takes at most 45% of the screen width
		int maxWidth = (int) (0.45F * displayWidth);
		imageView.getLayoutParams().width = Math.min(desiredWidth, maxWidth);

		if (buttonsContainer != null) {
			int extra = ViewUtils.dpToPx(context, 48);
			buttonsContainer.getLayoutParams().width = extra + imageView.getLayoutParams().width;
		}
	}

	/**
	 * Checks run in order: length under 6, length over 30, too easy to guess, then any match of
	 * regexPassword anywhere in the password. The first failing check shows its error only if
	 * shouldShowError is set and returns false. Only a password passing all four hides the inline
	 * error and returns true. When shouldShowError is false, a failure leaves any error already
	 * shown untouched.
	 */
	public static boolean validatePassword(String password, Context context, KeyboardAware keyboard, InlineErrorMessageView inlineError, String regexPassword, boolean shouldShowError) {
		if (password.length() < 6) {
			if (shouldShowError) {
				keyboard.showInlineError(context.getString(R.string.password_must_be_six_characters), ErrorField.PASSWORD);
			}
		} else if (password.length() > 30) {
			if (shouldShowError) {
				keyboard.showInlineError(context.getString(R.string.password_must_not_exceed_thirty_characters), ErrorField.PASSWORD);
			}
		} else if (PasswordStrengthChecker.isTooEasyToGuess(password)) {
			if (shouldShowError) {
				keyboard.showInlineError(context.getString(R.string.password_too_easy_to_guess), ErrorField.PASSWORD);
			}
		} else {
			// The pattern is compiled on every call from the caller-supplied regex, and find()
			// rejects the password on a match at any position.
			Pattern emojiRegex = Pattern.compile(regexPassword);
			Matcher emojiMatcher = emojiRegex.matcher(password);
			if (emojiMatcher.find()) {
				if (shouldShowError) {
					keyboard.showInlineError(context.getString(R.string.emoji_not_allowed), ErrorField.PASSWORD);
				}
			} else {
				inlineError.hideError();
				return true;
			}
		}
		return false;
	}

	public static void logLandingCreated(Activity activity, FindFriendsSearchEvent event) {
		// The active network info may be null when nothing is connected; it goes straight to
		// getConnectionType to become the network_type string.
		ConnectivityManager connectivityManager =
				(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo =
				connectivityManager.getActiveNetworkInfo();
		String connectionTypeString = NetworkTypeHelper.getConnectionType(networkInfo);

		boolean fb4AInstalled;
		Intent intent = new Intent();
		intent.setClassName("com.facebook.katana", "com.facebook.katana.ProxyAuth");

		// Installation is inferred from whether an explicit component intent resolves on this
		// device, not from a package lookup.
		fb4AInstalled = IntentResolver.canResolve(activity, intent);

		AnalyticsEvents.LandingCreated.createEvent(event)
			                     .addString("funnel_name", event.getFunnelName())
			                     .addBoolean("did_log_in", SsoChecker.hasLoggedIn())
			                     .addBoolean("did_facebook_sso", SsoChecker.hasUsedFacebookSso())
			                     .addBoolean("fb4a_installed", fb4AInstalled)
			                     .addString("network_type", connectionTypeString)
			                     .addString("guid", DeviceInfo.instance.getGuid())
			                     .addString("device_lang", LocaleHelper.getDeviceLocale().toString())
			                     .addString("app_lang", LocaleHelper.getAppLocale().toString()).log();
	}

	/**
	 * If no fragment with this tag is present, the new fragment is added with a back-stack entry
	 * so Back returns to the previous screen. If one exists, the back stack is popped and the
	 * fragment replaces it without a new entry. Both paths use commitAllowingStateLoss, so they
	 * may run after state is saved, at the risk of the change being lost on restore.
	 */
	public static void replaceFragmentByTag(FragmentManagerCompat fragmentManager, BaseFragment fragment, String tag) {
		if (fragmentManager.findFragmentByTag(tag) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.layout_container_main, fragment, tag);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
		} else {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			fragmentManager.popBackStack(null, 1);
			transaction.replace(R.id.layout_container_main, fragment, tag);
			transaction.commitAllowingStateLoss();
		}
	}

	/**
	 * The resolved string is parsed as HTML so markup in the resource styles the button text.
	 * Clicks go to a LandingClickListener built from the fragment, contact type, event and
	 * clickable flag.
	 */
	public static void setupHtmlButton(View view, BaseFragment fragment, int stringResId, FindFriendsSearchEvent event, ContactType contactType, boolean clickable) {
		TextView loginButton = (TextView) view.findViewById(R.id.log_in_button);
		String text = fragment.getString(stringResId);
		loginButton.setText(Html.fromHtml(text));
		loginButton.setOnClickListener(new LandingClickListener(fragment, contactType, event, clickable));
	}

	/**
	 * Same as setupHtmlButton, with clickable set to true.
	 */
	public static void setupHtmlButtonDefault(View view, BaseFragment fragment, int stringResId, FindFriendsSearchEvent event, ContactType contactType) {
		setupHtmlButton(view, fragment, stringResId, event, contactType, true);
	}

	/**
	 * EU and ROW sources get a three-link sentence for terms, data policy and cookies, pointing at
	 * MegaphoneSource URLs. Any other source, including null, gets a two-link sentence for terms
	 * and privacy, with URLs built by UrlBuilder, and returns early. Each addLink call wraps the
	 * builder returned by the inner call, so the links stack on one span builder.
	 */
	public static void setPolicyText(Context context, TextView text, String source) {
		String textResult;

		String terms = context.getString(R.string.landing_terms);
		String dataPolicy = context.getString(R.string.landing_data_policy);
		String cookiesPolicy = context.getString(R.string.landing_cookies_policy);

		if (MegaphoneSource.REGION_EU.equals(source)) {
			textResult = context.getString(R.string.landing_bottom_policy_eu, terms, dataPolicy, cookiesPolicy);
		} else if (MegaphoneSource.REGION_ROW.equals(source)){
			textResult = context.getString(R.string.landing_bottom_policy_row, terms, dataPolicy, cookiesPolicy);
		} else {
			String oldTerms = context.getString(R.string.landing_terms);
			String oldDataPolicy = context.getString(R.string.landing_privacy_policy);
			textResult = context.getString(R.string.landing_bottom_policy, oldTerms, oldDataPolicy);
			int textColor = ColorResolver.getColor(context, R.color.grey_5);
			// A transparent highlight colour means a tapped link shows no coloured selection
			// background.
			text.setHighlightColor(Color.TRANSPARENT);

			text.setText(LinkifyHelper.addLink(oldDataPolicy,

					LinkifyHelper.addLink(oldTerms, new SpannableStringBuilder(textResult),

							new PolicyLinkSpan(Uri.parse(UrlBuilder.buildUrl("/legal/terms/")), textColor)),

					new PolicyLinkSpan(Uri.parse(UrlBuilder.buildUrl("/legal/privacy/")), textColor)));

			// LinkMovementMethod is what lets the clickable spans receive taps; without it the
			// links render but do nothing.
			text.setMovementMethod(LinkMovementMethod.getInstance());
			text.setTextColor(textColor);
			return;
		}
		int textColor = ColorResolver.getColor(context, R.color.grey_5);
		text.setHighlightColor(Color.TRANSPARENT);


		text.setText(LinkifyHelper.addLink(cookiesPolicy,

				LinkifyHelper.addLink(dataPolicy, LinkifyHelper.addLink(terms, new SpannableStringBuilder(textResult),

										new PolicyLinkSpan(Uri.parse(MegaphoneSource.TERMS_URL), textColor)),

								new PolicyLinkSpan(Uri.parse(MegaphoneSource.DATA_POLICY_URL), textColor)),

						new PolicyLinkSpan(Uri.parse(MegaphoneSource.COOKIES_POLICY_URL), textColor)));

		text.setMovementMethod(LinkMovementMethod.getInstance());
		text.setTextColor(textColor);
	}

	/**
	 * An empty field takes focus and opens the keyboard; a filled one only closes the keyboard.
	 */
	public static void focusIfEmpty(TextView textView) {
		if (TextUtils.isEmpty(textView.getText().toString())) {
			textView.requestFocus();
			ViewUtils.showKeyboard(textView);
		} else {
			ViewUtils.hideKeyboard(textView);
		}
	}

	public static void showErrorBar(String error, NotificationBar notificationBar) {
		// Only the empty string is skipped; a null error passes this check and is handed to
		// showMessage.
		if (!"".equals(error)) {
			notificationBar.showMessage(
					error,
					ColorResolver.getColor(notificationBar.getContext(), R.color.error_state),
					ColorResolver.getColor(notificationBar.getContext(), R.color.white));
		}

	}

	/**
	 * Unlike showErrorBar, this shows any message, including an empty one, in green on white.
	 */
	public static void showSuccessBar(String success, NotificationBar notificationBar) {
		notificationBar.showMessage(
				success,
				ColorResolver.getColor(notificationBar.getContext(), R.color.green_5),
				ColorResolver.getColor(notificationBar.getContext(), R.color.white));
	}
}
