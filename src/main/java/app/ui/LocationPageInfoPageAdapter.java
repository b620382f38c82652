/*
 * Builds the rows of a location's info page in a sectioned list from a page response. The rows are
 * a header, an optional business/user section, then labelled rows for address, category, business
 * hours, price range, website and phone. Every labelled row except the address comes after a
 * padded divider. The five row adapters are created once in the constructor and registered with
 * setSections. rebuildRows clears all rows and adds them again, and setColumnCount triggers a
 * rebuild.
 */
package app.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dalnera.location.surface.api.model.LocationPageInfoPageResponse;

import info.greensoft.igplus.R;

public final class LocationPageInfoPageAdapter 
extends SectionedAdapter 
implements ListOffsetController {

	private final Context context;
	public final BusinessHoursModel pageData;
	private final DividerRowAdapter dividerAdapter;
	private final EmptyHeaderRow headerAdapter;
	private final StackedTitleRowAdapter titleAdapter;
	private final BusinessHoursAdapter pageAdapter;
	private final SectionRowAdapter sectionAdapter;

	private final MediaRow businessInfo;
	private final User user;
	/**
	 * Source of the CollectionState for the business section; rebuildRows looks it up by the
	 * business row's id on every rebuild.
	 */
	private final ViewModelCache responseCache = new ViewModelCache();
	private final LocationPageInfoPageResponse response;

	public LocationPageInfoPageAdapter(Context context, LocationPageInfoPageResponse response, BusinessHoursModel pageData, MediaRow businessInfo, User user,
			ActionHandler session, AnalyticsModule analyticsModule, UserSession actionBinder, View.OnClickListener onClickListener) {
		this.context = context;
		this.response = response;
		this.pageData = pageData;
		headerAdapter = new EmptyHeaderRow(this.context);
		titleAdapter = new StackedTitleRowAdapter(this.context, new RowCallback(this));
		
    pageAdapter = new BusinessHoursAdapter(this.context, new BusinessHoursCallback(this));
		dividerAdapter = new DividerRowAdapter(this.context);
		this.businessInfo = businessInfo;
		this.user = user;
		sectionAdapter = new SectionRowAdapter(this.context, session, analyticsModule, actionBinder, onClickListener);
		// Registers every row adapter up front, but adds no rows; rebuildRows later adds rows
		// through these same adapter instances.
		setSections(headerAdapter, titleAdapter, pageAdapter, dividerAdapter, sectionAdapter);
	}
	public final void rebuildRows() {
		// Starts from an empty list each time, so repeated calls from onResume or setColumnCount
		// never duplicate rows.
		clearSections();
		addSection(null, headerAdapter);
		// The section is added when either a business row or a user is present. With only a user,
		// a fresh CollectionState is used instead of the cached one.
		if (businessInfo != null || user != null) {
			LocationSection data = new LocationSection(businessInfo, user);
			CollectionState collectionState = new CollectionState();
			if (businessInfo != null) {
				collectionState = responseCache.get(businessInfo.getId());
				// Marks index 0 as expanded on the state object before the row is added.
				collectionState.setExpanded(0, true);
			}
			addRow(data, collectionState, sectionAdapter);
		}
		if (response.address != null) {
			// The street is trimmed, then a newline, then city and zip joined by a space. For
			// example, "1 Main St " with "Springfield" and "12345" gives "1 Main St\nSpringfield
			// 12345".
			String string = response.address.trim() + '\n' + response.city + " " + response.zipCode;
			String address = context.getResources().getString(R.string.address);
			StackedTitleItem title = new StackedTitleItem(address, string, true);
			addSection(title, titleAdapter);
		}
		if (!TextUtils.isEmpty(response.categoryName)) {
			addSection(DividerStyle.WITH_LEFT_RIGHT_PADDING, dividerAdapter);
			String category = context.getResources().getString(R.string.category);
			String categoryName = response.categoryName;
			StackedTitleItem categoryTitle = new StackedTitleItem(category, categoryName, false);
			addSection(categoryTitle, titleAdapter);
		}
		// pageData holds the business hours; it follows its own divider and is drawn by the hours
		// adapter.
		if (pageData != null) {
			addSection(DividerStyle.WITH_LEFT_RIGHT_PADDING, dividerAdapter);
			addSection(pageData, pageAdapter);
		}
		if (response.priceRange != null) {
			addSection(DividerStyle.WITH_LEFT_RIGHT_PADDING, dividerAdapter);
			String price = context.getResources().getString(R.string.price);
			// priceRange is used as the number of price signs shown in the default colour;
			// setPriceSignsText needs it between 0 and 4.
			int priceSigns = response.priceRange.intValue();
			CharSequence priceSignsStyled = setPriceSignsText(context, priceSigns);
			addSection(new StackedTitleItem(price, priceSignsStyled, false), titleAdapter);
		}
		// The website and phone number are trimmed only when they are present.
		if (response.website != null && !TextUtils.isEmpty(response.website.trim())) {
			addSection(DividerStyle.WITH_LEFT_RIGHT_PADDING, dividerAdapter);
			String website = context.getResources().getString(R.string.website);
			String websiteUrl = response.website.trim();
			StackedTitleItem websiteItem = new StackedTitleItem(website, websiteUrl, true);
			addSection(websiteItem, titleAdapter);
		}
		if (response.phoneNumber != null && !TextUtils.isEmpty(response.phoneNumber.trim())) {
			addSection(DividerStyle.WITH_LEFT_RIGHT_PADDING, dividerAdapter);
			String phone = context.getResources().getString(R.string.call);
			String phoneNumber = response.phoneNumber.trim();
			StackedTitleItem phoneItem = new StackedTitleItem(phone, phoneNumber, true);
			addSection(phoneItem, titleAdapter);
		}
		notifyChanged();
	}
	
  // Greys out the signs after the first priceSigns characters.
  private static CharSequence setPriceSignsText(Context context, int priceSigns) {
  	// The grey span runs from priceSigns to the end of the four signs, so priceSigns must be 0 to
  	// 4 or setSpan throws. With 2, two signs keep the default colour and two are grey_5; with 4,
  	// none are grey.
  	String string = "$$$$";
  	SpannableString spannableString = new SpannableString(string);
  	int color = ColorResolver.resolve(context, R.color.grey_5);
		spannableString.setSpan(new ForegroundColorSpan(color), priceSigns, string.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return spannableString;
  }
	@Override
	public final void setColumnCount(int columnCount) {
		// The column count is stored as the header row's height, then every row is rebuilt.
		headerAdapter.height = columnCount;
		rebuildRows();
	}
}
