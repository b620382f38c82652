/*
 * Shows the email, phone and address a business account is about to use as one review step of a
 * conversion flow, and lets the user accept them or change them. The host activity is the shared
 * state: onAttach stores it as listener, onCreate reads the entry point, business info and current
 * step from it (cast to BusinessConversionActivity), and onStop writes the cleaned info back.
 * onCreate must run before the view methods, because onViewCreated and bindContactRows read
 * businessInfo. The primary button either submits through ContactSubmitter or defers to the flow.
 * The change-contact action opens an edit screen that targets this fragment.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.business.activity.BusinessConversionActivity;
import com.dalnera.business.ui.BusinessNavBar;
import com.dalnera.business.util.ConversionStep;
import com.dalnera.iig.components.stepperheader.StepperHeader;
import com.dalnera.model.business.Address;
import com.dalnera.model.business.BusinessInfo;

import info.greensoft.igplus.R;

public final class BusinessContactReviewFragment extends BaseFragment implements BackPressable, BusinessNavBarListener, ContactReviewListener, ActionBarConfigurator {
  public UserSession sessionInfo;
  public ConversionFlow listener;
  public String entryPoint;
  private String sourceModule;
  public BusinessInfo businessInfo;
  public BusinessNavController navBarPresenter;
  public BusinessNavBar navBar;
  /**
   * Bound to the main looper, so the runnables posted from onContactError and onContactSaved run
   * on the UI thread, whichever thread delivers those callbacks.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());
  private StepperHeader stepperHeader;
  /**
   * Set from the experiment check in onCreate; onViewCreated reveals the stepper header only when
   * this is true.
   */
  private boolean showStepper;

  /**
   * Sends the current business info to ContactSubmitter with this step's name, the module name and
   * the source module taken from the host activity. The fragment is passed both as the caller and
   * as the callback target, and finishFlow is passed through unchanged; onPrimaryAction always
   * passes false.
   */
  public static void submitContactInfo(BusinessContactReviewFragment q, boolean finishFlow) {
    ContactSubmitter.submit(
        q,
        q.getContext(),
        q.sessionInfo,
        q.entryPoint,
        q.businessInfo,
        "contact_review_info",
        q.getModuleName(),
        q.sourceModule,
        finishFlow,
        q);
  }

  @Override
  public final void onPrimaryAction() {
    // The cast requires the host to be BusinessConversionActivity. Outside the conversion flow the
    // fragment does no work itself and hands the press to onPrimaryFallback.
    boolean isConversionFlow = ((BusinessConversionActivity) listener).isConversionFlow();
    if (isConversionFlow) {
      // A private account first gets a confirmation dialog, and only its OK button continues,
      // through ChangePrivacyConfirmListener; cancel does nothing. Any other privacy status
      // submits at once.
      if (sessionInfo.getUser().privacyStatus == PrivacyStatus.PrivacyStatusPrivate) {
        new DialogBuilder3(getContext())
            .setTitleResource(R.string.change_to_private_with_done_switch_dialog_title)
            .setBodyText(R.string.change_to_private_with_done_switch_dialog_content)
            .setPrimaryButton(
                R.string.ok,
                new ChangePrivacyConfirmListener(this))
            .setNegativeButton(R.string.cancel, null)
            .setOnCancelListener(null)
            .create()
            .show();
      } else {
        submitContactInfo(this, false);
      }
    } else {
      listener.onPrimaryFallback();
    }
  }

  @Override
  public final void hideLoading() {
    navBarPresenter.stopProgress();
  }

  @Override
  public final void showLoading() {
    navBarPresenter.startProgress();
  }

  @Override
  public final void onContactError(String errorMessage, String errorType) {
    // Only the invalid-phone error type is deferred to the main handler, wrapped with its message
    // in ContactErrorRunnable. Every other type, including a null type, is shown as a toast.
    if ("INVALID_PHONE_NUMBER_PROVIDED".equals(errorType)) {
      HandlerUtil.postRunnable(
          handler, new ContactErrorRunnable(this, errorMessage), -1437565773);
    } else {
      ToastHelper.showToast(getContext(), errorMessage);
    }
  }

  @Override
  public final void configureActionBar(ActionBarHelper actionBar) {
    actionBar.setBackButton(
        R.drawable.instagram_arrow_back_24,
        new ActionBarBackListener(this));
  }

  @Override
  public final void enablePrimaryButton() {
    this.navBar.setPrimaryButtonEnabled(true);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // onAttach runs before onCreate, so listener is already set when onCreate casts it.
    // checkNotNull fails the attach when the activity supplies no conversion controller.
    this.listener = Preconditions.checkNotNull(ConversionControllerProvider.get(getActivity()));
  }

  @Override
  public final boolean onBackPressed() {
    // Logs the back press and then lets the flow step back. Returning true marks the press as
    // consumed, so the default back handling does not also run.
    ContactAnalytics.logBackPress("contact_review_info", this.entryPoint, null, AccountHelper.getUserId(this.sessionInfo));
    this.listener.onBackFlow();
    return true;
  }

  @Override
  public final void onChangeContactClicked() {
    AnalyticsEvent defaultValues = ContactAnalytics.fromBusinessInfo(this.businessInfo);
    AnalyticsEventBuilder event = ContactAnalytics.buildEvent(
        "contact_review_info",
        this.entryPoint,
        "change_contact",
        AccountHelper.getUserId(this.sessionInfo));
    // default_values is attached only when the business info yields analytics data; the event is
    // logged either way.
    if (defaultValues != null) {
      event.putEvent("default_values", defaultValues);
    }
    event.log();
    // The null input is passed on to the edit-screen factory.
    openEditSheet(this, null);
  }

  @Override
  public final void onContactSaved() {
    HandlerUtil.postRunnable(handler, new ContactSavedRunnable(this), -400324036);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    int startTrace = PerfTracer.startTrace(this, 813198746);
    super.onCreate(savedInstanceState);
    // The arguments bundle is required: if it is null, the getString call below fails.
    Bundle extras = this.mArguments;
    this.sessionInfo = ArgumentsParser.parse(extras);
    LifecycleListenerSet group = new LifecycleListenerSet();
    group.add(new ActivityAwareListener(getActivity()));
    registerLifecycleListenerSet(group);
    this.entryPoint = extras.getString("entry_point");
    // The source module and business info come from the host activity rather than from the
    // arguments, so they hold whatever an earlier step or onStop stored there.
    this.sourceModule = ((BusinessConversionActivity) this.listener).entryPoint;
    BusinessInfo info = ((BusinessConversionActivity) this.listener).businessInfo;
    // cleanBusinessInfo returns null only for null input, so a missing business info in the
    // activity ends in the exception below.
    this.businessInfo = cleanBusinessInfo(info);
    if (this.businessInfo != null) {
      boolean justCreatedPage = this.listener.getCurrentStep() == ConversionStep.CREATE_PAGE;
      String importedBusinessName = ((BusinessConversionActivity) this.listener).importedPageName;
      // The page-created dialog appears only directly after the create-page step, and only when an
      // imported page name is known.
      if (importedBusinessName != null && justCreatedPage) {
        BusinessProfileUtils.showPageCreatedDialog(getContext(), importedBusinessName, this.entryPoint, "page_import_info", this.sessionInfo);
      }
      String eventName = this.entryPoint;
      BusinessInfo businessInfo = this.businessInfo;
      AnalyticsEvent defaultValues = ((BusinessConversionActivity) this.listener).getDefaultValues(null);
      String userId = AccountHelper.getUserId(this.sessionInfo);
      AnalyticsEvent selectedValues = ContactAnalytics.fromBusinessInfo(info);
      // default_values merges the activity's defaults with values built from the uncleaned info;
      // selected_values below is built from the cleaned copy. When the activity has no defaults,
      // the uncleaned values are used alone.
      if (defaultValues != null) {
        defaultValues.mergeFrom(selectedValues);
      } else {
        defaultValues = selectedValues;
      }
      BusinessConversionEvent.BUSINESS_CONVERSION_START_STEP
          .createEvent()
          .putString("entry_point", eventName)
          .putString("step", "contact_review_info")
          .putEvent("default_values", defaultValues)
          .putEvent("selected_values", ContactAnalytics.fromBusinessInfo(businessInfo))
          .putString("fb_user_id", userId)
          .log();
      this.showStepper = ExperimentUtils.isStepperEnabled();
      // The trace is ended on both exits: before the return here and before the throw below.
      PerfTracer.endTrace(this, -846184950, startTrace);
      return;
    }
    StringBuilder builder = new StringBuilder();
    builder.append("pass null businessInfo to business edit fragment");
    IllegalArgumentException exception = new IllegalArgumentException(builder.toString());
    PerfTracer.endTrace(this, -1004484829, startTrace);
    throw exception;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    int startTrace = PerfTracer.startTrace(this, 1103559816);
    View rootView = inflater.inflate(R.layout.business_contact_review_fragment, container, false);
    LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.scroll_container);
    this.navBar = rootView.findViewById(R.id.navigation_bar);
    // The primary label reads done when the activity reports no further step, and next otherwise.
    // The second string labels the change-contact action.
    this.navBarPresenter = new BusinessNavController(
        this,
        this.navBar,
        !((BusinessConversionActivity) this.listener).hasNextStep ? R.string.done : R.string.next,
        R.string.change_contact_option);
    this.navBar.attachView(linearLayout, true);
    registerLifecycleListener(this.navBarPresenter);
    ViewStub headerStub = rootView.findViewById(R.id.header_stub);
    headerStub.setLayoutResource(R.layout.business_title_card_bigger_title);
    // The stub gets its layout before inflate. Inflating replaces the stub in the hierarchy, so
    // this happens once per view.
    View v = headerStub.inflate();
    ((TextView) v.findViewById(R.id.title)).setText(R.string.are_these_correct);
    ((TextView) v.findViewById(R.id.subtitle)).setText(R.string.contact_linked_to_business_profile);
    PerfTracer.endTrace(this, -1221277516, startTrace);
    return rootView;
  }

  @Override
  public final void onDestroyView() {
    int startTrace = PerfTracer.startTrace(this, -831216098);
    super.onDestroyView();
    // The presenter is unregistered before it is dropped, so lifecycle events stop reaching a view
    // that is gone. The view fields stay null until onCreateView sets them again.
    unregisterLifecycleListener(this.navBarPresenter);
    this.navBarPresenter = null;
    this.navBar = null;
    this.stepperHeader = null;
    PerfTracer.endTrace(this, -742713057, startTrace);
  }

  @Override
  public final void onStop() {
    int startTrace = PerfTracer.startTrace(this, 608862244);
    super.onStop();
    ((BusinessConversionActivity) this.listener).setBusinessInfo(this.businessInfo);
    PerfTracer.endTrace(this, 1956678720, startTrace);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    StepperHeader stepperHeader;
    super.onViewCreated(view, savedInstanceState);
    // When the cleaned info has no contact options, the business pages are fetched and
    // ContactReviewRequestCallback gets the reply. The rows are still bound right away from
    // whatever is present.
    if (!this.businessInfo.hasContactOptions()) {
      ApiRequest apiRequest = EditProfileRequests.businessPages(this.sessionInfo);
      apiRequest.callback = new ContactReviewRequestCallback(this);
      schedule(apiRequest);
    }
    // The header shows the current page out of the page count reported by the flow, for example
    // page 2 of 4.
    if (this.showStepper && this.listener != null) {
      stepperHeader = view.findViewById(R.id.stepper_header);
      this.stepperHeader = stepperHeader;
      stepperHeader.setVisibility(View.VISIBLE);
      stepperHeader.setPageLayout(this.listener.getCurrentPage(), this.listener.getPageCount());
    }
    bindContactRows(this);
  }

  // Copies the info, dropping an invalid email and an incomplete address.
  private static BusinessInfo cleanBusinessInfo(BusinessInfo input) {
    Address address = null;
    BusinessInfo businessInfo;
    if (input == null) {
      businessInfo = null;
    } else {
      String businessInfoEmail;
      // Empty and malformed emails both become null, so bindContactRows hides the email row in
      // either case.
      if (TextUtils.isEmpty(input.email)
          || !StringFormatter.isValidEmail(input.email)) {
        businessInfoEmail = null;
      } else {
        businessInfoEmail = input.email;
      }
      // An address is kept only if its street is non-empty, because the review row shows only the
      // street. An address that has other fields but no street is dropped entirely.
      if (input.address != null
          && !TextUtils.isEmpty(input.address.street)) {
        address = input.address;
      }
      // A new object is built from the kept fields; the input object is not modified here.
      businessInfo = new BusinessInfo(input.accountName, businessInfoEmail, input.phoneContact, address, input.pageId);
    }
    return businessInfo;
  }

  private static void bindContactRow(View rootView, int containerViewId, int labelId, String text) {
    // Each row layout must contain views with the ids label and content inside the container id.
    rootView.findViewById(containerViewId).setVisibility(View.VISIBLE);
    ((TextView) rootView.findViewById(containerViewId).findViewById(R.id.label)).setText(labelId);
    ((TextView) rootView.findViewById(containerViewId).findViewById(R.id.content)).setText(text);
  }

  public static void bindContactRows(BusinessContactReviewFragment q) {
    // Returns without binding when there is no view or no business info, so it can safely be
    // called while no view exists.
    View v = q.mView;
    if (v == null) {
      return;
    }
    BusinessInfo businessInfo = q.businessInfo;
    if (businessInfo == null) {
      return;
    }
    String businessInfoEmail = businessInfo.email;
    // Each row is either filled and made visible or hidden with GONE. Rebinding after the info
    // changes therefore also hides rows that have become empty.
    if (!TextUtils.isEmpty(businessInfoEmail)) {
        bindContactRow(v, R.id.row_email, R.string.business_signup_email_hint, businessInfoEmail);
    } else {
      v.findViewById(R.id.row_email).setVisibility(View.GONE);
    }
    // Whether the phone row shows depends on phoneNumber, but the row displays dialableNumber.
    if (q.businessInfo.phoneContact != null && !TextUtils.isEmpty(q.businessInfo.phoneContact.phoneNumber)) {
      bindContactRow(v, R.id.row_phone, R.string.business_signup_phone_hint, q.businessInfo.phoneContact.dialableNumber);
    } else {
      v.findViewById(R.id.row_phone).setVisibility(View.GONE);
    }
    Address businessInfoAddress = q.businessInfo.address;
    if (businessInfoAddress != null) {
      bindContactRow(v, R.id.row_address, R.string.address, businessInfoAddress.street);
    } else {
      v.findViewById(R.id.row_address).setVisibility(View.GONE);
    }
  }

  public static void openEditSheet(BusinessContactReviewFragment q, String input) {
    // The edit screen gets the same business info and entry points, plus the optional
    // edit_profile_entry argument. Setting this fragment as the target with request code 0 lets
    // results be addressed back here, and replace swaps the edit screen in.
    String bundlerEditProfileEntry = q.mArguments.getString("edit_profile_entry");
    BaseFragment businessEditContact = Analytics.instance.getFactory().createEditProfile(q.businessInfo, q.entryPoint, q.sourceModule, bundlerEditProfileEntry, null, false, input, false);
    FragmentNavigator navigator = new FragmentNavigator(q.getActivity());
    navigator.fragment = businessEditContact;
    FragmentNavigator setTargetResult = navigator.setTargetFragment(q, 0);
    setTargetResult.replace();
  }

  @Override
  public final void disablePrimaryButton() {
    this.navBar.setPrimaryButtonEnabled(false);
  }

  @Override
  public final String getModuleName() {
    return "business_contact_review";
  }
}
