/*
 * Shows the pages a user can pick during a business conversion or business signup flow, records
 * the choice and moves the flow on. onAttach resolves the conversion flow and onCreate reads
 * arguments and experiment flags. onViewCreated then either replays a page response cached on the
 * conversion activity or calls fetchPages, and the load callbacks (onPagesLoaded,
 * onPageFetchError, onEmptyPageResponse) fill the adapter, switch the list, refresh and footer
 * views, or hand control to the activity's pages-loader step. The adapter owns the current and
 * previous selection, and syncSelectedPages copies both into the fragment before finishStep acts
 * on them. Most branches split on isBusinessSignup and on whether conversionFlow is a
 * BusinessConversionActivity.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.business.activity.BusinessConversionActivity;
import com.dalnera.business.ui.BusinessNavBar;
import com.dalnera.business.util.BusinessConversionFlowState;
import com.dalnera.business.util.BusinessConversionFlowStatus;
import com.dalnera.business.util.BusinessConversionStep;
import com.dalnera.business.util.ConversionStep;
import com.dalnera.iig.components.stepperheader.StepperHeader;
import com.dalnera.login.api.RegistrationFlowExtras;
import com.dalnera.model.business.BusinessInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class BusinessPageListFragment extends BaseFragment implements BackPressHandler, BusinessNavBarListener, PageListCallbacks, PageLinkCallback, PreviewCallbacks, AnalyticsModule{
	/**
	 * Created only in signup mode by onCreate and filled by onAdminPagesLoaded; both lists stay
	 * null in conversion mode.
	 */
	private List adminPages;
	private List otherPages;
	public String businessSignup;
	public ConversionFlow conversionFlow;
	/**
	 * Derived once in onCreate from experiment flags. When true, setFooterVisible always hides the
	 * standalone footer, updateFooter leaves the nav bar's secondary button alone, and
	 * onStepComplete saves the selection.
	 */
	private boolean footerReady;
	private View footerView;
	private TextView footerText;
	public boolean isBusinessSignup;
	public RegistrationFlowExtras registrationExtras;
	public String entryPoint;
	public ImageView refreshButton;
	public View pageListGroup;
	public View createPageGroup;
	public BusinessNavController actionController;
	private BusinessNavBar navigationBar;
	/**
	 * Experiment flag passed to the adapter; when it is off, footerReady is forced to false.
	 */
	private boolean showAdminPages;
	public PageListAdapter pageListAdapter;
	/**
	 * When true, the next onResume clears it and refetches the page list.
	 */
	private boolean needsReload;
	public UserSession userSession;
	/**
	 * Page id to connected-account username, added only for pages that already have a connected
	 * account; finishStep treats a selected id found here as not selectable.
	 */
	public Map pageNamesById;
	/**
	 * The three firstPage* fields are taken from one page of each load, the index chosen by
	 * indexOfMostCommonItem; saveToActivity and openEditProfile pass them on.
	 */
	public String firstPageTitle;
	public String firstPageCode;
	public String firstPageSource;
	/**
	 * Mirrors of the adapter's selection, refreshed by syncSelectedPages and onPageChosen.
	 */
	public BusinessSummary previousPage;
	public BusinessSummary selectedPage;
	public BusinessInfo businessInfo;
	/**
	 * Rebuilt on every load, holding ids in the displayed order.
	 */
	public List pageIds;
	/**
	 * When set and no pendingPageId exists, onPagesLoaded moves this page to the top of the list.
	 */
	private String preselectedPageId;
	/**
	 * When set, onPageRestored selects this page from the adapter and then clears it; it also
	 * disables the preselected-page reordering.
	 */
	public String pendingPageId;
	private boolean stepperEnabled;
	private StepperHeader stepperHeader;
	public static final String PAGE_LIST_FRAGMENT_NAME = "com.dalnera.business.fragment.FBPageListFragment";
	/**
	 * Sent as the "step" value in every conversion event; onAttach switches it to "page_checking"
	 * when the flow sits at PAGES_LOADER.
	 */
	public String stepName;
	/**
	 * Main-looper handler used to post runnables back onto the UI thread.
	 */
	public final Handler handler;
	
	public BusinessPageListFragment() {
		super();
		this.stepName = "page_selection";
		this.handler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * Does nothing outside a conversion activity; otherwise pushes businessInfo and the selected
	 * page's access token (null when the page has no token info) to the activity. selectedPage
	 * must be non-null here.
	 */
	public static void applyBusinessInfo(BusinessPageListFragment fragment) {
		if(ConversionHelper.isConversionActivity(fragment.conversionFlow)) {
			String accessToken = null;

			if(fragment.selectedPage.getAccessTokenInfo() != null)
				accessToken = fragment.selectedPage.getAccessTokenInfo().token;

			((BusinessConversionActivity)fragment.conversionFlow).setBusinessInfo(fragment.businessInfo);
			((BusinessConversionActivity)fragment.conversionFlow).pageAccessToken = accessToken;
		}
	}
	
	/**
	 * Null-safe id lookup, so analytics can record a missing previous or selected page as null.
	 */
	public static String pageIdOf(BusinessSummary page) {
		String ret;
		if(page == null)
			ret = null;
		else
			ret = page.id;
		return ret;
	}
	
	/**
	 * Returns false outside a conversion activity so default back handling runs. Inside one it
	 * logs the back press, then business users leave the whole flow while others return one step.
	 */
	private boolean handleBack() {
		boolean handled;
		if(!ConversionHelper.isConversionActivity(this.conversionFlow))
			handled = false;
		else {
			ConversionAnalytics.logBackPressed(this.stepName, this.entryPoint, (String)null,
					AccountHelper.getFbUserId(this.userSession));
			if(hasAdminAccess(this))
				((BusinessConversionActivity)this.conversionFlow).exitFlow();
			else
				this.conversionFlow.goBack();
			handled = true;
		}
		return handled;
	}
	
	/**
	 * True when the session's user is a business account; this decides exit versus back, link
	 * versus advance, and the close versus arrow icon.
	 */
	private static boolean hasAdminAccess(BusinessPageListFragment fragment) {
		return fragment.userSession.getUser().isBusiness();
	}
	
	/**
	 * Conversion mode logs a conversion event tagged with stepName; signup mode logs a signup
	 * event under a fixed signup step name. Callers fill either the message or the identifier and
	 * pass null for the other.
	 */
	private static void logFetchError(BusinessPageListFragment fragment, String errName,
									  String errValue) {
		String entryPoint;
		String fbUserId;

		if (!fragment.isBusinessSignup) {
			BusinessConversionEvent.BUSINESS_CONVERSION_FETCH_DATA_ERROR.createEvent()
					.addString("step", fragment.stepName)
					.addString("entry_point", fragment.entryPoint)
					.addString("fb_user_id", AccountHelper.getFbUserId(fragment.userSession))
					.addString("error_message", errName)
					.addString("error_identifier", errValue).log();
		}
		else {
			entryPoint = fragment.entryPoint;
			fbUserId = AccountHelper.getFbUserId(fragment.userSession);

			BusinessSignupLogger.buildEvent(
					RegistrationEvent.BUSINESS_SIGNUP_FETCH_DATA_ERROR.toEvent(),
					"facebook_account_selection", entryPoint, fbUserId)
					.addString("error_message", errName)
					.addString("error_identifier", errValue).log();
		}
	}
	
	/**
	 * If the flow is at the pages-loader step, the activity takes over. Otherwise the user sees an
	 * error toast, the adapter shows its failure state, the refresh button appears, and
	 * updateFooter(false, false) hides the nav bar and footer.
	 */
	public static void onEmptyPageResponse(BusinessPageListFragment fragment) {
		logFetchError(fragment, null, "EMPTY_PAGE_RESPONSE");
		if(!redirectToPagesLoader(fragment, false, null)) {
			ToastHelper.show(fragment.getContext(), fragment.getString(info.greensoft.igplus.R.string.error_msg));
			fragment.pageListAdapter.onLoadFailed();
			fragment.refreshButton.setVisibility(View.VISIBLE);
			updateFooter(fragment, false, false);
		}
	}
	
	/**
	 * Returns false outside a conversion activity. Otherwise it logs the finish with the previous
	 * and selected ids, stores businessInfo, and then either links the page (business users) or
	 * advances the flow. selectedPage must be non-null.
	 */
	private static boolean finishWithPages(BusinessPageListFragment fragment) {
		boolean handled;
		if(!ConversionHelper.isConversionActivity(fragment.conversionFlow))
			handled = false;
		else {
			String step = fragment.stepName;
			String entryPoint = fragment.entryPoint;
			String previousId = pageIdOf(fragment.previousPage);
			String selectedId = fragment.selectedPage.id;
			String fbUserId = AccountHelper.getFbUserId(fragment.userSession);
			// Separate sinks keep the default and selected "page_id" entries apart.
			RequestSink sink = RequestSink.create();
			RequestSink defaultValues = sink.put("page_id", previousId);
			sink = RequestSink.create();
			RequestSink selectedValues = sink.put("page_id", selectedId);
			BusinessConversionEvent.BUSINESS_CONVERSION_FINISH_STEP.createEvent().addString("step", step).
					addString("entry_point", entryPoint).addString("fb_user_id", fbUserId).addExtras("default_values", defaultValues).
					addExtras("selected_values", selectedValues).log();
			((BusinessConversionActivity)fragment.conversionFlow).setBusinessInfo(fragment.businessInfo);
			// Business users link the chosen page right away, passing the page access token when
			// the page has one; others just advance.
			if(hasAdminAccess(fragment)) {
				String pageId = fragment.selectedPage.id;
				String pageToken = null;
				if(fragment.selectedPage.getAccessTokenInfo() != null)
					pageToken = fragment.selectedPage.getAccessTokenInfo().token;
				// Passing this fragment as both callbacks means a link failure reaches
				// onPageSaveError.
				PageLinkRequest.start(pageId, pageToken, AccountHelper.getFbAccessToken(fragment.userSession),
						fragment, fragment.userSession, fragment);
			} else
				fragment.conversionFlow.goToNextStep();
			
			handled = true;
		}
		
		return handled;
	}
	
	/**
	 * Caches the response together with the step it arrived at; restoreFromActivity reuses it only
	 * when that step was PAGES_LOADER. The flow snapshot is taken only at that step and only when
	 * the activity tracks the loader.
	 */
	private void storePageResult(PageListResponse res) {
		if (ConversionHelper.isConversionActivity(conversionFlow)) {
			BusinessConversionActivity act = (BusinessConversionActivity) conversionFlow;
			act.cachedPageResponse = res;
			act.cachedResponseStep = act.getCurrentStep();
			if (act.cachedResponseStep == ConversionStep.PAGES_LOADER && act.trackPagesLoader) {
				act.flowSnapshot = BusinessConversionActivity.snapshotFlow(act);
			}
		}
	}
	
	/**
	 * Applies only while the flow is at PAGES_LOADER. It reports to the activity whether pages
	 * were found and posts a footer restore; a true result tells the caller to skip its own UI
	 * update.
	 */
	private static boolean redirectToPagesLoader(BusinessPageListFragment f, boolean hasPages,
												 PageListResponse response) {
		boolean b;
		if ((f.conversionFlow == null) ||
				(f.conversionFlow.getCurrentStep() != ConversionStep.PAGES_LOADER)) {
			b = false;
		} else {
			ConversionAnalytics.logPagesLoaderRedirect(f.stepName, f.entryPoint, AccountHelper.getFbUserId(f.userSession));
			if (hasPages) {
				((BusinessConversionActivity) f.conversionFlow).onPagesFound();
			} else {
				((BusinessConversionActivity) f.conversionFlow).onNoPagesFound();
			}

			AnimationUtil.post(f.handler, new RestoreFooterRunnable(f), -421722739);

			b = true;
		}
		return b;
	}
	
	/**
	 * The skip path. It logs the skip and copies the first page's code, source and title onto the
	 * activity. Business users then exit the flow, while others are marked as skipped and the step
	 * is skipped. It returns false outside a conversion activity.
	 */
	private static boolean saveToActivity(BusinessPageListFragment fragment) {
		boolean handled;
		if(!ConversionHelper.isConversionActivity(fragment.conversionFlow)) {
			handled = false;
		}
		else {
			ConversionAnalytics.logStepSkipped(fragment.stepName, fragment.entryPoint, AccountHelper.getFbUserId
					(fragment.userSession));
			BusinessConversionActivity act = (BusinessConversionActivity) fragment.conversionFlow;
			String title = fragment.firstPageTitle;
			act.pageCode = fragment.firstPageCode;
			act.pageSource = fragment.firstPageSource;
			act.pageTitle = title;
			if(BusinessPageListFragment.hasAdminAccess(fragment)) {
				((BusinessConversionActivity) fragment.conversionFlow).exitFlow();
			}
			else {
				BusinessConversionActivity.markPageSkipped(((BusinessConversionActivity)fragment.conversionFlow));
				fragment.conversionFlow.skipStep();
			}

			handled = true;
		}

		return handled;
	}
	
	/**
	 * Requires response.payload to be non-null. A null or empty page list counts as no pages.
	 */
	public static void onPagesLoaded(BusinessPageListFragment fragment, PageListResponse response) {
		fragment.pageIds = new ArrayList();
		List pages = response.payload.pages;
		boolean hasPages;
		if(pages != null && !pages.isEmpty()) {
			hasPages = true;
		} else {
			hasPages = false;
		}
		
		// move the preselected page to the top of the list
		if(hasPages && fragment.pendingPageId == null && fragment.preselectedPageId != null) {
			int index = 0;
			
			while(true) {
				if(index < pages.size()) {
					if(fragment.preselectedPageId.equals(((BusinessSummary)pages.get(index)).id))
						break;
					
					++index;
					continue;
				}
				
				index = -1;
				break;
			}
			
			if(index > 0) {
				BusinessSummary preselectedPage = (BusinessSummary)pages.get(index);
				pages.remove(index);
				pages.add(0, preselectedPage);
			}
		}
		
		if(hasPages) {
			Iterator iterator = pages.iterator();
			
			while(iterator.hasNext()) {
				BusinessSummary page = (BusinessSummary)iterator.next();
				fragment.pageIds.add(page.id);
				if(page.getConnectedAccount() != null) {
					// Entries are only added here, never removed.
					fragment.pageNamesById.put(page.id, page.getConnectedAccount().username);
				}
			}
		}
		
		if(hasPages) {
			int index = BusinessProfileUtils.indexOfMostCommonItem(pages);
			
			fragment.firstPageCode = ((BusinessSummary)pages.get(index)).code;
			fragment.firstPageTitle = ((BusinessSummary)pages.get(index)).title;
			fragment.firstPageSource = ((BusinessSummary)pages.get(index)).source;
		}
		
		// Hidden up front; only the error paths show it again.
		fragment.refreshButton.setVisibility(View.GONE);
		// Caching happens before the redirect check, so the response is stored even when the
		// activity takes over.
		fragment.storePageResult(response);
		if(redirectToPagesLoader(fragment, hasPages, response)) {
			;
		} else if(hasPages) {
			fragment.createPageGroup.setVisibility(View.GONE);
			fragment.pageListGroup.setVisibility(View.VISIBLE);
			updateFooter(fragment, true, true);
			fragment.pageListAdapter.setPages(pages);
			syncSelectedPages(fragment);
		} else {
			// No pages leads to a posted retry rather than an empty list being shown.
			AnimationUtil.post(fragment.handler, new RetryFetchRunnable(fragment),
					-1756837948);
		}
	}
	
	public static void onPageFetchError(BusinessPageListFragment fragment, ApiError error) {
		// Uses the API error's message, falling back to the generic error string, and logs it as
		// the message with no identifier; the empty-response case does the reverse.
		String message = ErrorMessageHelper.getErrorMessage(error,
				fragment.getString(info.greensoft.igplus.R.string.error_msg));
		logFetchError(fragment, message, (String)null);
		if(redirectToPagesLoader(fragment, false, (PageListResponse)null)) {
			;
		} else {
			ToastHelper.show(fragment.getContext(), message);
			fragment.pageListAdapter.onLoadFailed();
			fragment.refreshButton.setVisibility(View.VISIBLE);
			setFooterVisible(fragment, true);
		}
	}
	
	/**
	 * Replays a cached response only if it was stored at PAGES_LOADER and has a payload.
	 * showPageList runs first so the adapter and listeners are attached before the data arrives. A
	 * false result makes onViewCreated fetch from the network instead.
	 */
	private boolean restoreFromActivity() {
		boolean restored;
		if(ConversionHelper.isConversionActivity(conversionFlow)) {
			BusinessConversionActivity activity = (BusinessConversionActivity)conversionFlow;
			PageListResponse response;
			if(activity.cachedResponseStep == ConversionStep.PAGES_LOADER) {
				response = activity.cachedPageResponse;
			} else {
				response = null;
			}
			
			if(response != null && response.payload != null) {
				showPageList(this);
				onPagesLoaded(this, response);
				restored = true;
			} else {
				restored = false;
			}
		} else {
			restored = false;
		}
		
		return restored;
	}
	
	/**
	 * Signup opens the edit-profile screen; otherwise the skip path runs, which itself does
	 * nothing outside a conversion activity.
	 */
	private void saveSelection() {
		if(!openEditProfile(this)) {
			saveToActivity(this);
		}
	}
	
	/**
	 * The footer shows only when asked for and footerReady is false. With footerReady true it is
	 * always GONE, even for visible = true.
	 */
	private static void setFooterVisible(BusinessPageListFragment fragment, boolean visible) {
		if (visible && !fragment.footerReady) {
			fragment.footerView.setVisibility(View.VISIBLE);
		} else {
			fragment.footerView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the list group and sets the adapter. The footer and nav bar then follow whether the
	 * adapter already has pages, which is false on a first load.
	 */
	public static void showPageList(BusinessPageListFragment fragment) {
		fragment.pageListGroup.setVisibility(View.VISIBLE);
		fragment.createPageGroup.setVisibility(View.GONE);
		setFooterVisible(fragment, true);
		((TextView)fragment.createPageGroup.findViewById(info.greensoft.igplus.R.id.create_page_button)).setOnClickListener(new CreatePageClickListener(fragment));
		fragment.setListAdapter(fragment.pageListAdapter);
		// XOR with true negates, so this reads as "adapter is not empty".
		boolean hasPages = fragment.pageListAdapter.isEmpty() ^ true;
		updateFooter(fragment, hasPages, hasPages);
	}
	
	/**
	 * Signup only. It replaces this fragment with the edit-profile fragment, built from the first
	 * page's details plus the registration extras. The back-stack name lets the user return here.
	 * It returns false in conversion mode.
	 */
	private static boolean openEditProfile(BusinessPageListFragment fragment) {
		boolean opened;
		if(!fragment.isBusinessSignup) {
			opened = false;
		} else {
			String editProfileEntry = fragment.mArguments.getString("edit_profile_entry");
			String entryPoint = fragment.entryPoint;
			String source = fragment.firstPageSource;
			String code = fragment.firstPageCode;
			String title = fragment.firstPageTitle;
			
			BaseFragment editFragment = Analytics.instance.getFragmentFactory().newEditProfileFragment(entryPoint, editProfileEntry, source, code, title);
			Bundle bundle = fragment.registrationExtras.toBundle();
			bundle.putString("entry_point", fragment.entryPoint);
			bundle.putString("business_signup", fragment.businessSignup);
			editFragment.setArguments(bundle);
			FragmentNavigator builder = new FragmentNavigator(fragment.getActivity());
			builder.fragment = editFragment;
			builder.backStackName = PAGE_LIST_FRAGMENT_NAME;
			builder.replace();
			opened = true;
		}
		
		return opened;
	}
	
	/**
	 * If either flag is true, the nav bar is shown with its primary button enabled; when
	 * footerReady is false, the create-page link moves into the bar's secondary button and the
	 * standalone footer hides. If both flags are false, the nav bar is hidden and the footer is
	 * hidden too.
	 */
	public static void updateFooter(BusinessPageListFragment fragment, boolean hasPages, boolean showNavigation) {
		if ((hasPages) || (showNavigation)) {
			fragment.navigationBar.setVisibility(View.VISIBLE);
			fragment.navigationBar.setPrimaryButtonEnabled(true);
			if (!fragment.footerReady) {
				BusinessNavBar bar = fragment.navigationBar;
				Spanned text = Html.fromHtml(fragment.getString(
						info.greensoft.igplus.R.string.create_admin_page));

				Context ctx = fragment.getContext();

				bar.setSecondaryButtonText(text, ColorResources.getColor(ctx, info.greensoft.igplus.R.color.grey_6), false,
						fragment.getResources().getDimensionPixelSize(info.greensoft.igplus.R.dimen.font_small));

				bar.setSecondaryButtonVisible(true);
				bar.setSecondaryButtonOnclickListeners(new CreatePageClickListener(fragment));
				fragment.footerView.setVisibility(View.GONE);
			}
			fragment.navigationBar.setListPadding(fragment.pageListGroup, true);
		}
		else {
			fragment.navigationBar.setVisibility(View.GONE);
			fragment.navigationBar.setListPadding(fragment.pageListGroup, false);
			setFooterVisible(fragment, false);
		}
	}
	
	@Override
	public final void configureActionBar(ActionBarHelper b) {
		// Business users get the close icon because back ends their flow; others get the back
		// arrow.
		b.setBackButton(hasAdminAccess(this) ? info.greensoft.igplus.R.drawable.instagram_x_outline_24 :
				info.greensoft.igplus.R.drawable.instagram_arrow_back_24, new BackClickListener(getActivity()));
	}
	
	@Override
	public final String getModuleName() {
		return "fb_page_list";
	}
	
	/**
	 * Runs before onCreate, which relies on conversionFlow already being set.
	 */
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ConversionFlow flow = ConversionHelper.fromActivity(this.getActivity());
		this.conversionFlow = flow;
		if (flow != null && flow.getCurrentStep() == ConversionStep.PAGES_LOADER) {
			this.stepName = "page_checking";
		}
	}
	
	@Override
	public final boolean onBackPressed() {
		boolean handled;
		// In signup mode the cancel is logged and false is returned, so normal back navigation
		// pops this screen.
		if(this.isBusinessSignup) {
			BusinessSignupLogger.logStepCancelled("facebook_account_selection", this.entryPoint,
					(String)null,
					AccountHelper.getFbUserId(this.userSession));
			handled = false;
		} else {
			handled = this.handleBack();
		}
		
		return handled;
	}
	
	/**
	 * Reads arguments and flags, builds the adapter and logs the step view. conversionFlow is
	 * already set by onAttach at this point.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		int traceToken = Logger.begin(this, 1681905935);
		super.onCreate(savedInstanceState);
		Bundle args = this.mArguments;
		userSession = ArgumentsParser.getUserSession(args);
		entryPoint = args.getString("entry_point");
		businessSignup = args.getString("business_signup");
		if (ConversionHelper.isConversionActivity(conversionFlow)) {
			BusinessConversionActivity activity = (BusinessConversionActivity)conversionFlow;
			businessInfo = activity.businessInfo;
			// Clears any token left from an earlier visit; applyBusinessInfo sets it again once a
			// page is chosen.
			activity.pageAccessToken = null;
		}
		
		LifecycleListenerSet localLifecycleListenerSet = new LifecycleListenerSet();
		localLifecycleListenerSet.add(new ActivityAwareListener(this.getActivity()));
		registerLifecycleListener(localLifecycleListenerSet);
		this.showAdminPages = ComposerExperiments.ADMIN_PAGES_IN_LIST.get();
		this.isBusinessSignup = TextUtils.equals("business_signup_flow", businessSignup);
		// Works out footerReady: admin pages off gives false; on in signup mode follows the signup
		// experiment; on in conversion mode gives true.
		if(this.showAdminPages) {
			if(this.isBusinessSignup) {
				this.footerReady = ComposerExperiments.ADMIN_PAGES_IN_SIGNUP.get();
			} else {
				this.footerReady = true;
			}
		} else {
			this.footerReady = false;
		}
		
		Context context = this.getContext();
		CharSequence emptyText;
		// The empty-list text is either terms text or a plain no-pages message, chosen per user by
		// an experiment.
		if(((Boolean)ExperimentValue.getForUser(ComposerExperiments.PAGE_LIST_TERMS_TEXT, this.userSession)).booleanValue()) {
			emptyText = BusinessTermsText.buildTermsText(context, this.userSession.getUser());
		} else {
			emptyText = context.getString(info.greensoft.igplus.R.string.no_admin_pages_show);
		}
		this.pageListAdapter = new PageListAdapter(context, this, this.showAdminPages, PageListAdapter.buildHeader(context), emptyText);
		
		this.pageNamesById = new HashMap();
		this.pageIds = new ArrayList();
		if(!this.isBusinessSignup) {
			RequestSink flowValues = null;
			String step = this.stepName;
			String entryPoint = this.entryPoint;
			if(ConversionHelper.isConversionActivity(this.conversionFlow)) {
				flowValues = ((BusinessConversionActivity)this.conversionFlow).buildFlowValues(null);
			}
			
			String fbUserId = AccountHelper.getFbUserId(this.userSession);
			ConversionAnalytics.logStepStarted(step, entryPoint, flowValues, fbUserId);
		} else {
			this.registrationExtras = (RegistrationFlowExtras)this.mArguments.getParcelable
					("RegistrationFlowExtras.EXTRA_KEY");
			// Signup mode cannot work without registration extras; a missing parcel fails here.
			Preconditions.checkNotNull(this.registrationExtras);
			BusinessSignupLogger.logStepViewed("facebook_account_selection", this.entryPoint,
					(String)null,
					AccountHelper.getFbUserId(this.userSession));
			this.adminPages = new ArrayList();
			this.otherPages = new ArrayList();
		}
		
		this.stepperEnabled = ExperimentUtils.isStepperEnabled();
		Logger.end(this, 962667617, traceToken);
	}
	
	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
								   Bundle savedInstanceState) {
		int traceToken = Logger.begin(this, 2031881906);
		View view = layoutInflater.inflate(info.greensoft.igplus.R.layout.page_list_fragment, container, false);
		this.navigationBar = (BusinessNavBar)view.findViewById(info.greensoft.igplus.R.id.navigation_bar);
		// The primary button reads "done" when the flow has no next step and "next" otherwise;
		// skip is the secondary label.
		this.registerLifecycleListener(
				this.actionController = new BusinessNavController(this, this.navigationBar, this.
						conversionFlow != null && this.conversionFlow.getNextStep() == null ?
						info.greensoft.igplus.R.string.done : info.greensoft.igplus.R.string.next,
						info.greensoft.igplus.R.string.skip));
		Logger.end(this, -1616845368, traceToken);
		return view;
	}
	
	@Override
	public final void onDestroyView() {
		int traceToken = Logger.begin(this, -1726019631);
		super.onDestroyView();
		// Drops every view reference so nothing outlives the view. The refresh listener is cleared
		// before its button is released.
		this.unregisterLifecycleListener(this.actionController);
		this.navigationBar = null;
		this.actionController = null;
		this.refreshButton.setOnClickListener(null);
		this.refreshButton = null;
		this.footerView = null;
		this.pageListGroup = null;
		this.createPageGroup = null;
		this.footerText = null;
		this.stepperHeader = null;
		Logger.end(this, -1867752148, traceToken);
	}
	
	@Override
	public final void onResume() {
		int traceToken = Logger.begin(this, -1399713119);
		super.onResume();
		if(this.needsReload) {
			// Reset before fetching so each request to reload triggers a single fetch.
			this.needsReload = false;
			this.fetchPages();
		}
		
		Logger.end(this, -912375489, traceToken);
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.pageListGroup =
				view.findViewById(info.greensoft.igplus.R.id.page_list_group);
		this.createPageGroup =
				view.findViewById(info.greensoft.igplus.R.id.create_page_group);
		this.footerView = view.findViewById(info.greensoft.igplus.R.id.business_fb_page_footer);
		this.footerText =
				(TextView)view.findViewById(info.greensoft.igplus.R.id.business_fb_page_footer_text);
		TextView footerLabel = this.footerText;
		Spanned footerHtml = Html.fromHtml(this.getString(info.greensoft.igplus.R.string.create_admin_page));
		footerLabel.setText((CharSequence)footerHtml);
		this.footerText.setOnClickListener(new CreatePageClickListener(this));
		this.refreshButton = (ImageView)view.findViewById(info.greensoft.igplus.R.id.refresh);
		this.refreshButton.setVisibility(View.GONE);
		this.refreshButton.setOnClickListener(new PageListRetryClickListener(this));
		this.pageListAdapter.enabled = true;
		// If there is no usable cached response, it fetches and shows the list group while the
		// request runs.
		if(!this.restoreFromActivity()) {
			this.fetchPages();
			showPageList(this);
		}
		
		// The stepper header appears only in a conversion flow, set to the flow's step position
		// out of its step count.
		if(this.stepperEnabled && this.conversionFlow != null) {
			this.stepperHeader =
					(StepperHeader)view.findViewById(info.greensoft.igplus.R.id.stepper_header);
			this.stepperHeader.setVisibility(View.VISIBLE);
			this.stepperHeader.setPageLayout(this.conversionFlow.getStepPosition(),
					this.conversionFlow.getStepCount());
		}
	}
	
	@Override
	public final void onAdminPagesLoaded(AdminPagesResult result, String arg) {
		AdminPagesPayload payload = result.payload;
		List adminPagesData = result.adminPages;
		if(payload != null) {
			this.otherPages.clear();
			this.otherPages.addAll(payload.pages);
		} else if(adminPagesData != null) {
			this.adminPages.clear();
			this.adminPages.addAll(adminPagesData);
		}
		
		if(!this.adminPages.isEmpty() || !this.otherPages.isEmpty()) {
			this.registrationExtras.adminPages = this.adminPages;
			this.registrationExtras.otherPages = this.otherPages;
			PageNavigator.continueWithPages(this.getActivity(), this.handler, this.entryPoint,
					BusinessProfileUtils.buildBusinessInfo(this.selectedPage),
					this.registrationExtras);
		} else {
			PageNavigator.continueWithoutPages(this.getActivity(), this.handler, this.entryPoint,
					BusinessProfileUtils.buildBusinessInfo(this.selectedPage),
					this.registrationExtras);
		}
	}
	
	@Override
	public final void onCreateNewPage() {
		openCreatePage(this, false);
	}
	
	@Override
	public final void onCreatePageClicked() {
		this.actionController.stopProgress();
	}
	
	@Override
	public final void onLoadingChanged() {
	}
	
	/**
	 * In signup mode it opens the create-page fragment, targeting this one, so the user can
	 * return. In conversion mode it inserts CREATE_PAGE directly after the current step and
	 * advances into it; this path requires a BusinessConversionActivity.
	 */
	public static void openCreatePage(BusinessPageListFragment fragment, boolean preferNewPage) {
		String editProfileEntry;
		if (fragment.isBusinessSignup) {
			BusinessSignupLogger.logClick("facebook_account_selection", fragment.entryPoint,
					"fb_page_creation", null, null, AccountHelper.getFbUserId(fragment.userSession));

			editProfileEntry = fragment.mArguments.getString("edit_profile_entry");

			BaseFragment addPage = Analytics.instance.getFragmentFactory().newCreatePageFragment(fragment.entryPoint, editProfileEntry,
					fragment.businessSignup, preferNewPage, false, fragment.registrationExtras);

			addPage.setTargetFragment(fragment, 0);
			FragmentNavigator bldr = new FragmentNavigator(fragment.getActivity());
			bldr.fragment = addPage;
			bldr.backStackName = PAGE_LIST_FRAGMENT_NAME;
			bldr.replace();
		} else {
			RequestSink flowValues = null;

			if (ConversionHelper.isConversionActivity(fragment.conversionFlow)) {
				flowValues = ((BusinessConversionActivity)fragment.conversionFlow).buildFlowValues(null);
			}

			String fbUserId = AccountHelper.getFbUserId(fragment.userSession);
			ConversionAnalytics.logStepStarted("create_page", fragment.entryPoint, flowValues, fbUserId);
			BusinessConversionActivity activity = (BusinessConversionActivity) fragment.conversionFlow;
			// insert the create-page step right after the current one
			if (activity.useFlowStatus) {
				FlowStatusController statusController = activity.flowStatusController;
				BusinessConversionFlowStatus status = statusController.status;
				BusinessConversionStep step = new BusinessConversionStep(ConversionStep.CREATE_PAGE);
				// For example, with steps [A, B, C] and currentIndex 1, insertIndex is 2, giving
				// [A, B, CREATE_PAGE, C]. currentIndex stays 1, so goToNextStep lands on the new
				// step. At the last step (index 2 of 3), insertIndex 3 equals the size and the
				// step is appended.
				int insertIndex = status.currentIndex + 1;
				int currentIndex = status.currentIndex;
				Preconditions.checkArgument(status != null && step != null && insertIndex >= 0
						&& insertIndex <= status.steps.size());
				StepList steps;
				if (insertIndex == status.steps.size()) {
					StepListBuilder builder = new StepListBuilder();
					builder.addAll(status.steps);
					builder.add(step);
					steps = builder.build();
				} else {
					steps = FlowStatusUtils.insertStep(status, step, insertIndex, true);
				}
				statusController.status = new BusinessConversionFlowStatus(steps, currentIndex);
			} else {
				FlowStateController stateController = activity.flowStateController;
				Collection previousSteps = stateController.getPreviousSteps();
				ConversionStep step = ConversionStep.CREATE_PAGE;
				ConversionStep currentStep = activity.getCurrentStep();
				BusinessConversionFlowState state = activity.flowStateController.state;
				LinkedList remainingSteps = new LinkedList<>(state.remainingSteps);
				// The state model rebuilds previous steps, then current, then CREATE_PAGE, then
				// the remaining steps. It refuses to run when already on CREATE_PAGE.
				Preconditions.checkArgument(step != currentStep);
				List steps = new ArrayList<>(previousSteps);
				steps.add(currentStep);
				steps.add(step);
				steps.addAll(remainingSteps);
				stateController.setState(new BusinessConversionFlowState(steps, currentStep));
			}
			fragment.conversionFlow.goToNextStep();
		}
	}
	
	@Override
	public final void onPageChosen(BusinessSummary page) {
		this.previousPage = this.selectedPage;
		this.selectedPage = page;
		PageListAdapter adapter = this.pageListAdapter;
		adapter.previousPage = adapter.selectedPage;
		adapter.selectedPage = page;
		PageListAdapter.refresh(adapter);
	}
	
	@Override
	public final void onPageRestored(BusinessSummary selectedPage) {
		BusinessSummary previousPage = this.selectedPage;
		this.previousPage = previousPage;
		if(this.pendingPageId != null) {
			BusinessSummary ret = this.pageListAdapter.findPage(this.pendingPageId);
			this.selectedPage = ret;
			this.pendingPageId = null;
		} else {
			BusinessSummary selectedPageReal = this.selectedPage;
			if(selectedPageReal == null) {
				selectedPageReal = selectedPage;
			}
			
			PageListAdapter selectedPageAdapter = this.pageListAdapter;
			selectedPageAdapter.previousPage = selectedPageAdapter.selectedPage;
			selectedPageAdapter.selectedPage = selectedPageReal;
		}
	}
	
	@Override
	public final void onPageSaveError(String message) {
		if(ConversionHelper.isConversionActivity(this.conversionFlow)) {
			BusinessConversionActivity activity = (BusinessConversionActivity)this.conversionFlow;
			activity.onPageLinkError(message);
			AnimationUtil.post(this.handler, new RestoreFooterRunnable(this), -421722739);
		}
	}
	
	@Override
	public final void onPreviewHidden() {
	}
	
	@Override
	public final void onPreviewShown() {
	}
	
	public final void fetchPages() {
		// The progress bar shows only while the adapter is empty, so a refresh keeps existing rows
		// visible. AdminAccessCallback receives the results.
		ListProgressBar.setProgressVisible(this.pageListAdapter.isEmpty(), this.mView);
		BusinessProfileUtils.requestPageAdminAccess(this.getContext(), this.userSession,
				this.getLoaderManager(), new AdminAccessCallback(this));
	}
	
	@Override
	public final void onPrimaryAction() {
		this.finishStep();
	}
	
	@Override
	public final void onRetryClicked() {
		this.actionController.stopProgress();
	}
	
	@Override
	public final void onSecondaryClick() {
		this.actionController.startProgress();
	}
	
	@Override
	public final void onStepComplete() {
		// Saving on step completion only happens when footerReady is true.
		if(this.footerReady) {
			this.saveSelection();
		}
	}
	
	@Override
	public final void openPageDetails(String pageId, String username) {
		BusinessSignupLogger.logPageAction("facebook_account_selection", this.entryPoint, pageId);
		// Only pageId is logged; navigation continues without pages, using the selected page's
		// info.
		PageNavigator.continueWithoutPages(this.getActivity(), this.handler, this.entryPoint,
				BusinessProfileUtils.buildBusinessInfo(this.selectedPage), this.registrationExtras);
	}
	
	/**
	 * Syncs from the adapter first and does nothing when no page is selected. A page that already
	 * has a connected account is rejected with a dialog and a finish-error event whose message is
	 * the dialog text. Any other page becomes businessInfo, then signup starts the next flow while
	 * conversion calls finishWithPages.
	 */
	private void finishStep() {
		String title;
		String previousId;
		AnalyticsEvent event;
		syncSelectedPages(this);
		String message;
		if(this.selectedPage != null) {
			String pageId = this.selectedPage.id;
			if(this.pageNamesById.containsKey(pageId)) {
				String pageName = (String)this.pageNamesById.get(this.selectedPage.id);
				message = this.getString(info.greensoft.igplus.R.string.page_connected_message, new Object[]{pageName});
				title = this.getString(info.greensoft.igplus.R.string.page_connected_title, new Object[]{pageName});
				DialogBuilder dialog = new DialogBuilder(this.getContext());
				dialog.title = title;
				dialog.setBodyText(message).setPrimaryButton(info.greensoft.igplus.R.string.page_connected_button, new DiscardDialogListener(this)).create().show();
				if(!this.isBusinessSignup) {
					String step = this.stepName;
					String entryPoint = this.entryPoint;
					previousId = BusinessPageListFragment.pageIdOf(this.previousPage);
					String selectedId = BusinessPageListFragment.pageIdOf(this.selectedPage);
					String fbUserId = AccountHelper.getFbUserId(this.userSession);
					RequestSink defaultValues = null;
					RequestSink selectedValues = null;
					// Value extras are attached only for ids that exist. The signup branch below
					// records the raw ids as strings instead.
					if(previousId != null) {
						defaultValues = RequestSink.create();
						defaultValues = defaultValues.put("page_id", previousId);
					}
					if(selectedId != null) {
						selectedValues = RequestSink.create();
						selectedValues = selectedValues.put("page_id", selectedId);
					}
					event = BusinessConversionEvent.BUSINESS_CONVERSION_FINISH_STEP_ERROR.createEvent().addString("step", step).addString("entry_point", entryPoint).addString("fb_user_id", fbUserId).addString("error_message", message);
					if(defaultValues != null) {
						event.addExtras("default_values", defaultValues);
					}
					if(selectedValues != null) {
						event.addExtras("selected_values", selectedValues);
					}
					event.log();
				} else {
					String entryPoint = this.entryPoint;
					previousId = BusinessPageListFragment.pageIdOf(this.previousPage);
					String selectedId = BusinessPageListFragment.pageIdOf(this.selectedPage);
					String fbUserId = AccountHelper.getFbUserId(this.userSession);
					event = BusinessSignupLogger.buildEvent(RegistrationEvent.BUSINESS_SIGNUP_FINISH_STEP_ERROR.toEvent(), "facebook_account_selection", entryPoint, fbUserId).addString("error_message", message);
					if(previousId != null) {
						event.addString("default_values", previousId);
					}
					if(selectedId != null) {
						event.addString("selected_values", selectedId);
					}
					event.log();
				}
			} else {
				BusinessInfo pageInfo = BusinessProfileUtils.buildBusinessInfo(this.selectedPage);
				BusinessInfo currentInfo = this.businessInfo;
				// Keeps the username already held in businessInfo rather than the one built from
				// the page.
				if(currentInfo == null) {
					this.businessInfo = pageInfo;
				} else {
					this.businessInfo = BusinessProfileUtils.withUsername(pageInfo, currentInfo.username);
				}
				BusinessPageListFragment.applyBusinessInfo(this);
				if(this.isBusinessSignup) {
					// Progress stays shown while the launched flow runs.
					this.actionController.startProgress();
					String contactPoint = this.registrationExtras.contactPoint;
					String pageName = this.pageListAdapter.selectedPage != null ? this.pageListAdapter.selectedPage.name : null;
					BusinessFlowLauncher.launch(this, this, this.entryPoint, pageName, contactPoint, this.pendingPageId, this, "page_selection", AccountHelper.getFbUserId(this.userSession));
				} else {
					BusinessPageListFragment.finishWithPages(this);
				}
			}
		}
	}
	
	/**
	 * The adapter holds the authoritative selection; this copies it into the fragment fields.
	 */
	public static void syncSelectedPages(BusinessPageListFragment fragment) {
		fragment.selectedPage = fragment.pageListAdapter.selectedPage;
		fragment.previousPage = fragment.pageListAdapter.previousPage;
	}
	
	@Override
	public final void showToast(String text, String title) {
		// Only the text is shown; the title is not used.
		ToastHelper.show(this.getContext(), text);
	}
}
