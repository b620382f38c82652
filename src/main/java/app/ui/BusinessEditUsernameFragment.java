/*
 * Lets the user choose a username as one step of business signup: it checks availability, then
 * either submits the name or hands off to a multi-step registration flow. onCreate reads the
 * session, the registration extras and the business info from the arguments, all of them required,
 * and registers an event-bus listener for field errors. onCreateView builds the username field;
 * its text watcher and the done-button presenter drive the screen. On done, an availability check
 * is posted, and either the names are passed to a newly built flow fragment or
 * UsernameSubmitHelper submits directly.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.login.api.RegistrationFlowExtras;
import com.dalnera.model.business.BusinessInfo;
import com.dalnera.nux.ui.NotificationBar;
import com.dalnera.ui.widget.inlineerror.InlineErrorMessageView;
import com.dalnera.ui.widget.progressbutton.ProgressButton;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

public final class BusinessEditUsernameFragment extends BaseFragment implements NextStepCallbacks, ContactBackListener, BackPressable, ContactFieldListener {
  /**
   * Created with the no-argument constructor, so it uses the looper of the thread that builds the
   * fragment. Both the debounced check and UsernameSubmitHelper use it.
   */
  public final Handler handler = new Handler();

  public UserSession sessionInfo;
  private final EventListener eventListener = new UsernameEventListener(this);
  public RegistrationFlowExtras flowExtras;
  public BusinessInfo businessInfo;
  public String entryPoint;
  public boolean hasPrefilledUsername = false;
  /**
   * The runnable that onDoneClicked posts through the handler with debouncing.
   */
  public final Runnable usernameCheckTask = new UsernameCheckTask(this);
  public ContactType registrationSource;
  public String prefilledUsername;
  private ScreenshotObserver navHelper;
  private ActivityAwareListener activityListener;
  /**
   * Argument key for the business info, made unique by prefixing the class name. onCreate fails
   * when this key is absent.
   */
  public static final String BUSINESS_INFO_EXTRA = BusinessEditUsernameFragment.class.getName() + ".EXTRA_BUSINESS_INFO";
  public NotificationBar notificationBar;
  public InlineErrorMessageView inlineError;
  public SearchEditText usernameEdit;
  public ProgressButton doneButton;
  public NextButtonController doneButtonPresenter;

  public static void checkUsernameAvailability(final BusinessEditUsernameFragment q) {
    // Returns early when the edit field's isSearchStringEmpty() check is true, so no request is made.
    if (q.usernameEdit.isSearchStringEmpty()) {
      return;
    }
    // The raw field text goes into the request, and UsernameCheckCallback handles the reply.
    String username = q.usernameEdit.getText().toString();
    ApiRequest lt = EditProfileRequests.createUsernameCheckRequest(q.sessionInfo, username);
    lt.callback = new UsernameCheckCallback(q);
    q.schedule(lt);
  }

  @Override
  public final void onNavButtonDisabled() {}

  @Override
  public final void onBusinessStateChanged(boolean z) {}

  @Override
  public final boolean isUsernamePrefilled() {
    return hasPrefilledUsername;
  }

  @Override
  public final ContactType getRegistrationSource() {
    return registrationSource;
  }

  @Override
  public final void disableUsernameInput() {
    // The loading state and the field's enabled state change together. The presenter shows
    // progress and the field refuses input until enableUsernameInput reverses both.
    doneButtonPresenter.onLoadingStarted();
    usernameEdit.setEnabled(false);
  }

  @Override
  public final void onNavButtonEnabled() {}

  @Override
  public final void onFieldError(String error, ErrorField field) {
    // Only username errors are shown: the inline error appears and the notification bar is hidden.
    // Errors for any other field are ignored.
    switch (field) {
      case USERNAME:
        inlineError.showError(error);
        notificationBar.hide();
        break;
      default:
        break;
    }
  }

  @Override
  public final FindFriendsSearchEvent getStepName() {
    return FindFriendsSearchEvent.USERNAME_CHANGE_STEP;
  }

  @Override
  public final void logUsernameError(String eventAction, String errorMessage) {
    // Both loggers get the same arguments, so each error is recorded twice under the edit_username
    // step.
    BusinessSignupLogger.logErrorPrimary("edit_username", entryPoint, businessInfo.pageId, flowExtras.email, flowExtras.phoneNumber, businessInfo.accountName, null, eventAction, errorMessage, AccountHelper.getUserId(sessionInfo));
    BusinessSignupLogger.logErrorSecondary("edit_username", entryPoint, businessInfo.pageId, flowExtras.email, flowExtras.phoneNumber, businessInfo.accountName, null, eventAction, errorMessage, AccountHelper.getUserId(sessionInfo));
  }

  @Override
  public final void logUsernameSubmit(String eventAction) {
    // Submit events also carry the prefilled username, and the session's own userId alongside the
    // account helper's id.
    BusinessSignupLogger.logEventPrimary("edit_username", entryPoint, prefilledUsername, businessInfo.pageId, flowExtras.email, flowExtras.phoneNumber, businessInfo.accountName, null, sessionInfo.userId, eventAction, AccountHelper.getUserId(sessionInfo));
    BusinessSignupLogger.logEventSecondary("edit_username", entryPoint, prefilledUsername, businessInfo.pageId, flowExtras.email, flowExtras.phoneNumber, businessInfo.accountName, null, sessionInfo.userId, eventAction, AccountHelper.getUserId(sessionInfo));
  }

  @Override
  public final void enableUsernameInput() {
    doneButtonPresenter.onLoadingFinished();
    usernameEdit.setEnabled(true);
  }

  @Override
  public final void onDoneClicked() {
    // The availability check is posted before the branch, so it runs on both paths.
    HandlerUtil.postDebounced(handler, usernameCheckTask, -2030270627);
    // This is the same condition that picks the button label in onCreateView. The shared Config
    // object carries the business info, entry point and step name into the flow.
    if (flowExtras.consentRequired || Config.get().inMultiStepFlow) {
      Config.get().setBusinessInfo(businessInfo);
      Config.get().setEntryPoint(entryPoint);
      Config.get().setStepName("edit_username");
      Config.get().setFlowActive(true);
      FragmentNavigator navigator = new FragmentNavigator(getActivity());
      navigator.fragment = ExperimentUtils.instance.getFactory().createFlow(
          MegaphoneEntryPoint.UNKNOWN,
          MegaphoneUserType.NEW_USER,
          true)
          .withFlowExtras(flowExtras)
          .withUsernameStep(usernameEdit.getText().toString(), prefilledUsername, flowExtras.getContactType(), FindFriendsSearchEvent.USERNAME_CHANGE_STEP)
          .build();
      // The flow fragment replaces this one under the registration back-stack name.
      navigator.backStackName = MegaphoneSource.REGISTRATION;
      navigator.replace();
    } else {
      // Outside the flow, the trimmed field text is submitted directly, together with the shared
      // handler, the registration source and the business info.
      UsernameSubmitHelper.submit(sessionInfo, ViewUtils.getTrimmedText(usernameEdit), this, flowExtras, handler, registrationSource, businessInfo, this, this, false);
    }
  }

  @Override
  public final boolean onBackPressed() {
    // Returning false leaves the press unconsumed, so the default back handling runs after the
    // cancel is logged.
    BusinessSignupLogger.logCancel("edit_username", entryPoint, null, AccountHelper.getUserId(sessionInfo));
    return false;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    int startTrace = PerfTracer.startTrace(this, -957085026);
    super.onCreate(savedInstanceState);
    Bundle extras = mArguments;
    sessionInfo = ArgumentsParser.parse(extras);
    Preconditions.checkNotNull(sessionInfo);
    entryPoint = extras.getString("entry_point");
    activityListener = new ActivityAwareListener(getActivity());
    registerLifecycleListener(activityListener);
    // The registration extras and the business info are both mandatory, and checkNotNull stops
    // creation when either is missing. flowExtras has to be read before registrationSource is
    // derived from it.
    flowExtras = (RegistrationFlowExtras) Preconditions.checkNotNull(extras.getParcelable("RegistrationFlowExtras.EXTRA_KEY"));
    businessInfo = (BusinessInfo) Preconditions.checkNotNull(extras.getParcelable(BUSINESS_INFO_EXTRA));
    registrationSource = flowExtras.getContactType();
    navHelper = ScreenshotObserver.create(getActivity());
    registerLifecycleListener(navHelper);
    prefilledUsername = LoginHelper.getPrefilledContact(flowExtras);
    // The flag is set only for a non-empty prefilled value and is never cleared here.
    if (!TextUtils.isEmpty(prefilledUsername)) {
      hasPrefilledUsername = true;
    }
    ConsentFlowLauncher.launch(getContext(), sessionInfo);
    BusinessSignupLogger.logStart("edit_username", entryPoint, null, AccountHelper.getUserId(sessionInfo));
    // Registered here and unregistered in onDestroy, so field-error events reach the fragment for
    // its whole lifetime, not just while the view exists.
    EventBus.instructionBus.register(FieldErrorEvent.class, eventListener);
    PerfTracer.endTrace(this, 874936208, startTrace);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    int startTrace = PerfTracer.startTrace(this, -746113666);
    View containerView = inflater.inflate(R.layout.reg_container, container, false);
    ViewGroup contentContainer = (ViewGroup) containerView.findViewById(R.id.content_container);
    inflater.inflate(R.layout.business_edit_username_fragment, contentContainer, true);
    notificationBar = (NotificationBar) containerView.findViewById(R.id.notification_bar);
    inlineError = (InlineErrorMessageView) containerView.findViewById(R.id.username_inline_error);
    usernameEdit = (SearchEditText) containerView.findViewById(R.id.username_edittext);
    SearchEditText usernameEditText = usernameEdit;
    usernameEditText.setAllowTextSelection(true);
    // The prefilled text is set before the watcher is added, so filling it is not treated as a
    // user edit.
    usernameEditText.setText(prefilledUsername);
    usernameEditText.addTextChangedListener(new UsernameTextWatcher(this));
    doneButton = (ProgressButton) containerView.findViewById(R.id.done_button);
    // The label reads next when consent is required or a multi-step flow is active, matching the
    // branch in onDoneClicked; otherwise it reads done.
    doneButtonPresenter = new NextButtonController(this, usernameEdit, doneButton, (flowExtras.consentRequired || Config.get().inMultiStepFlow) ? R.string.next : R.string.done);
    registerLifecycleListener(doneButtonPresenter);
    TextView termsTextView
        = (TextView) containerView.findViewById(R.id.business_sign_up_terms_footer);
    LoginHelper.setPolicyText(getContext(), termsTextView, flowExtras.policyRegion);
    PerfTracer.endTrace(this, -407229501, startTrace);
    return containerView;
  }

  @Override
  public final void onDestroy() {
    int startTrace = PerfTracer.startTrace(this, 1232859609);
    super.onDestroy();
    // Listeners that live as long as the fragment are released here; those tied to the view are
    // released in onDestroyView.
    EventBus.instructionBus.unregister(FieldErrorEvent.class, eventListener);
    unregisterLifecycleListener(activityListener);
    unregisterLifecycleListener(navHelper);
    activityListener = null;
    navHelper = null;
    PerfTracer.endTrace(this, 179892166, startTrace);
  }

  @Override
  public final void onDestroyView() {
    int startTrace = PerfTracer.startTrace(this, 1983340763);
    super.onDestroyView();
    // The view fields stay null from here until the next onCreateView.
    unregisterLifecycleListener(doneButtonPresenter);
    notificationBar = null;
    inlineError = null;
    usernameEdit = null;
    doneButton = null;
    doneButtonPresenter = null;
    PerfTracer.endTrace(this, 429075727, startTrace);
  }

  @Override
  public final String getModuleName() {
    return "business_edit_username";
  }
}
