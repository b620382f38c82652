/*
 * Static helpers for business profile screens: they build a BusinessInfo from a BusinessSummary,
 * decide which profile action buttons a user gets, format a one-line address, and build the
 * dialogs, analytics fields and page admin request those screens use. buildBusinessInfo is the
 * main path. It takes the first email, a phone contact from the first contact entry via
 * getFirstContactEntry and buildPublicContact, and an address from buildAddress. withUsername and
 * withSecondaryText then make copies with one slot replaced. countActions and getActionType test
 * the same five conditions, the first as a total and the second as one fixed slot per position.
 */
package app.ui;

import android.support.v4.app.LoaderManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.common.stringformat.StringFormatUtil;
import com.dalnera.base.activity.IgFragmentActivity;
import com.dalnera.model.business.Address;
import com.dalnera.model.business.BusinessInfo;
import com.dalnera.model.business.PublicPhoneContact;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utilities for managing business profile data, behaviour and operations.
 */
public final class BusinessProfileUtils {

	/**
	 * Each of five independent checks adds one, so the result is between 0 and 5; a user with an
	 * email and a phone, but no call to action, no street, city or postal code and a hidden shop,
	 * gives 2.
	 */
	public static int countActions(User user, UserSession session) {
		int actions = 0;

		// The call to action counts only when the user has one and either passes the employee
		// check or the experiment flag is on, the same test getActionType uses for position 0.
		if ((user.hasCallToAction() && (EmployeeCheck.isEligible(session, user) || ExperimentFlags.callToActionExperiment.get()))) {
			actions++;
		}

		if (!TextUtils.isEmpty(user.email)) {
			actions++;
		}

		if (!TextUtils.isEmpty(user.phone)) {
			actions++;
		}

		// Street, city and postal code together add at most one, however many of them are set.
		if (hasContactDetails(user)) {
			actions++;
		}

		if (ShopVisibilityHelper.getShopVisibility(user, session) != ShopVisibility.HIDDEN) {
			actions++;
		}

		return actions;
	}

	/**
	 * Tints the icon black and, when no listener is passed, falls back to a BackClickListener for
	 * the context.
	 */
	public static void bindIconButton(Context context, ImageView imageView, View.OnClickListener clickListener) {
		imageView.setColorFilter(ColorFilters.create(ColorResolver.resolve(context, R.color.black)));
		imageView.setOnClickListener(clickListener == null ? new BackClickListener(context) : clickListener);
	}

	/**
	 * Returns an Address only when the summary has an address part with a non-empty city; state
	 * and country come from the separate location part and stay null when it is missing.
	 */
	public static Address buildAddress(BusinessSummary business) {
		if (business.getAddress() != null) {
			String city = business.getAddress().city;
			String state = (business.getLocation() == null) ? null : business.getLocation().state;
			String street = business.getAddress().street;
			String zip = business.getAddress().zip;
			String country = (business.getLocation() == null) ? null : business.getLocation().country;
			if (!TextUtils.isEmpty(city)) {
				return new Address(street, state, country, zip, city);
			}
		}
		return null;
	}

	/**
	 * The account name slot is left null here; withUsername fills it in on a copy.
	 */
	public static BusinessInfo buildBusinessInfo(BusinessSummary summary) {
		final String websiteUrl = summary.website;
		String contactEmail = null;
		PublicPhoneContact publicContact = null;
		Address address = null;

		// Only the first email is used; a null or empty list leaves the email null.
		if (summary.emails != null && !summary.emails.isEmpty()) {
			contactEmail = summary.emails.get(0);
		}

		publicContact = buildPublicContact(summary);

		address = buildAddress(summary);

		return new BusinessInfo(null, contactEmail, publicContact, address, websiteUrl);
	}

	/**
	 * Returns null when the first contact entry is missing or its number is empty, otherwise a
	 * contact whose method is CALL.
	 */
	public static PublicPhoneContact buildPublicContact(BusinessSummary summary) {
		PhoneEntry contactEntry = getFirstContactEntry(summary);
		// Build the public contact from the business phone number
		String countryCode = contactEntry == null ? null : contactEntry.countryCode;
		String phoneNumber = contactEntry == null ? null : contactEntry.number;
		PublicPhoneContact publicContact;
		if(TextUtils.isEmpty(phoneNumber)) {
			return null;
		}

		String dialableNumber = null;
		ContactMethod contactMethod = ContactMethod.CALL;
		if (phoneNumber != null) {
			// The country code and number are joined with a space and then stripped of separators,
			// so code "1" and number "555-0100" give "15550100" as the dialable form.
			dialableNumber = PhoneNumberUtils.stripSeparators(countryCode + " " + phoneNumber);
		}
		publicContact = new PublicPhoneContact(countryCode, phoneNumber, dialableNumber, contactMethod.getValue());

		return publicContact;
	}

	/**
	 * Guards against a null summary, a null or empty entry list and a null first element, then
	 * casts that element to ContactEntry; the returned phone entry may itself be null.
	 */
	public static PhoneEntry getFirstContactEntry(BusinessSummary business) {
		if (business != null && business.contactEntries != null && !business.contactEntries.isEmpty() && business.contactEntries.get(0) != null) {
			return ((ContactEntry) business.contactEntries.get(0)).phoneEntry;
		}
		return null;
	}

	/**
	 * Throws when street is set but both subStreet and state are empty. With street and subStreet
	 * both empty it returns state unchanged, which may be empty or null; otherwise it picks one of
	 * three string resources by which of street and subStreet is present.
	 */
	public static String formatSingleLineAddress(Context context, String street, String subStreet, String state) {
		if (TextUtils.isEmpty(street) == false && TextUtils.isEmpty(subStreet) && TextUtils.isEmpty(state)) {
			throw new IllegalArgumentException("invalid address: empty city");
		}
		String address = state;
		if (TextUtils.isEmpty(street) == false || TextUtils.isEmpty(subStreet) == false) {
			if (TextUtils.isEmpty(street)) {
				address = context.getString(R.string.single_line_address_no_street_address, state, subStreet);
			}
			else if (TextUtils.isEmpty(subStreet)) {
				address = context.getString(R.string.single_line_address_no_post_code, street, state);
			}
			else {
				address = context.getString(R.string.full_single_line_address, street, state, subStreet);
			}
		}
		return address;
	}

	/**
	 * Each position is a fixed slot: 0 call to action, 1 shop, 2 call or text, 3 email, 4
	 * directions. A slot whose condition fails returns null rather than moving on to the next
	 * action, and positions outside 0 to 4 also return null.
	 */
	public static BusinessActionType getActionType(int position, User user, UserSession userSession) {
		switch (position) {
		case 0:
			if (user.hasCallToAction() && (EmployeeCheck.isEligible(userSession, user) || ExperimentFlags.callToActionExperiment.get())) {
				return BusinessActionType.CALL_TO_ACTION;
			}

			break;
		case 1:
			if (ShopVisibilityHelper.getShopVisibility(user, userSession) != ShopVisibility.HIDDEN)
				return BusinessActionType.SHOP;
			break;
		case 2:
			if (!TextUtils.isEmpty(user.phone)) {
				return (user.getContactMethod() == ContactMethod.CALL) ? BusinessActionType.CALL : BusinessActionType.TEXT;
			}
			break;
		case 3:
			if (!TextUtils.isEmpty(user.email))
				return BusinessActionType.EMAIL;
			break;
		case 4:
			if (hasContactDetails(user))
				return BusinessActionType.DIRECTION;
			break;
		default:
			return null;
		}
		return null;
	}

	/**
	 * True when any one of street, city or postal code is non-empty.
	 */
	public static boolean hasContactDetails(User user) {
		return !TextUtils.isEmpty(user.street) || !TextUtils.isEmpty(user.city) || !TextUtils.isEmpty(user.postalCode);
	}

	/**
	 * Without a listener the go-back button uses a DiscardClickListener for the activity; the
	 * cancel button gets no listener.
	 */
	public static Dialog createDiscardDialog(Context context, IgFragmentActivity activity, DialogInterface.OnClickListener onClickListener) {
		return new DialogBuilder3(context).setTitle(R.string.back_dialog_discard_title).setMessage(R.string.back_dialog_discard_content).setPrimaryButton(R.string.back_dialog_option_go_back, (onClickListener == null) ? new DiscardClickListener(activity) : onClickListener).setAuxiliaryButton(R.string.cancel, null).create();
	}

	/**
	 * Builds a new BusinessInfo with the given account name and the other four fields copied; a
	 * null input yields one holding only the account name.
	 */
	public static BusinessInfo withUsername(BusinessInfo businessInfo, String igBusinessAccountName) {
		if (businessInfo == null) {
			return new BusinessInfo(igBusinessAccountName, null, null, null, null);
		}

		return new BusinessInfo(igBusinessAccountName, businessInfo.email, businessInfo.phoneContact, businessInfo.address, businessInfo.website);
	}

	/**
	 * The secondary text goes into the fifth constructor slot, the one buildBusinessInfo fills
	 * with the website. A null input or preserveInfo false drops every other field, including the
	 * account name.
	 */
	public static BusinessInfo withSecondaryText(BusinessInfo businessInfo, String secondaryText, boolean preserveInfo) {
		if (businessInfo == null || !preserveInfo) {
			return new BusinessInfo(null, null, null, null, secondaryText);
		}

		return new BusinessInfo(businessInfo.accountName, businessInfo.email, businessInfo.phoneContact, businessInfo.address, secondaryText);
	}

	/**
	 * fb_app_installed is always set; fb_account_linked is added only when includePageVerification
	 * is true.
	 */
	public static AnalyticsEvent buildAnalyticsParams(UserSession userSession, boolean includePageVerification) {
		AnalyticsEvent analyticsEvent = AnalyticsEvent.create().put("fb_app_installed", AppInstallChecker.isInstalled());

		if (includePageVerification) {
			analyticsEvent.put("fb_account_linked", AccountHelper.isAccountLinked(userSession));
		}

		return analyticsEvent;
	}

	/**
	 * Returns the index where some category's count first rose above every earlier best, which
	 * starts at 1, so ties keep the earlier winner, and all-distinct or empty lists give 0. For A,
	 * B, B, A: B reaches 2 at index 2, and A's 2 at index 3 is not greater, so the result is 2,
	 * not B's first index.
	 */
	public static int indexOfMostCommonItem(List<BusinessSummary> list) {
		// Keyed by category name, valued by the number of occurrences in the list.
		Map<String, Integer> categoryNameToFrequency = new HashMap<String, Integer>();
		int highestFrequency = 1;
		int indexOfMostFrequent = 0;

		for (int i = 0; i < list.size(); i++) {
			String category = list.get(i).category;
			int currentFrequency;

			// Update the list's frequency information for each item.
			if (categoryNameToFrequency.containsKey(category)) {
				currentFrequency = categoryNameToFrequency.get(category) + 1;
				categoryNameToFrequency.put(category, currentFrequency);
			} else {
				categoryNameToFrequency.put(category, 1);
				currentFrequency = 1;
			}

			// If this is the highest frequency, update!
			if (currentFrequency > highestFrequency) {
				indexOfMostFrequent = i;
				highestFrequency = currentFrequency;
			}
		}

		return indexOfMostFrequent;
	}

	public static void requestPageAdminAccess(final Context context, final UserSession userSession, final LoaderManager feedContext, RequestCallback callback) {
		JsonParams params = new JsonParams(StringFormatUtil.formatStrLocaleSafe("{\"%s\":\"%s\"}", "0", "ADMINISTER"));

		ApiRequest fbRequest = GraphQlRequestBuilder.create(AccountHelper.getUserId(userSession)).setParams(params).setResponseClass(PageListResponse.class).build();
		// The callback is set before the request goes to the loader, so the response reaches it.
		fbRequest.callback = callback;
		CommentLoaderManager.load(context, feedContext, fbRequest);
	}

	public static void showPageCreatedDialog(Context context, String igBusinessAccountName, String pageId, String pageName, UserSession loginCallback) {

		// The dialog closes on back or an outside tap; its title puts the created message on one
		// line and the account name on the next.
		DialogBuilder3 dialog = new DialogBuilder3(context).setCanceledOnTouchOutside(true).setCancelable(true);
		dialog.title = context.getString(R.string.created_fb_page) + "\n" + igBusinessAccountName;

		dialog.setMessage(R.string.can_edit_fb_page).setPrimaryButton(R.string.continue_button, new PageCreatedClickListener(pageName, pageId, loginCallback)).create().show();
	}

}
