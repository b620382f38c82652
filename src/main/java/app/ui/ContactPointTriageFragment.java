/*
 * Hosts a sign-up screen that collects either an email address or a phone number, using a two-tab
 * switcher to move between the two inputs. onCreate reads the arguments, logs entry, and resolves
 * the device id and the default country. onCreateView inflates both tab panes into view stubs and
 * gives each its own next-button controller, step controller and scroll helper, then hands both
 * panes to a KeyboardMonitor that tracks the selected tab. onTabSelected validates the selected
 * tab's text through validateAndSubmit, and the validation callbacks lead on to loading-state
 * changes, inline errors and onContactPointSubmitted. onDestroyView copies the selected tab and
 * country code into fields, so a recreated view starts from them.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.login.api.RegistrationFlowExtras;
import com.dalnera.nux.ui.NotificationBar;
import com.dalnera.phonenumber.model.CountryCodeData;
import com.dalnera.ui.widget.inlineerror.InlineErrorMessageView;
import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

import java.util.HashSet;

public final class ContactPointTriageFragment extends LifecycleFragment implements NextStepCallbacks, KeyboardAware, BackPressHandler, ContactPointSwitcherListener, ContactPointRequestListener, AnalyticsModule, CountryCodeListener {
    /**
     * Set from the device country in onCreate and passed to PhoneStepController when the view is
     * built. It is refreshed from that controller in onDestroyView, so a rebuilt view keeps the
     * chosen country, and it is cleared in onDestroy. Picks made with onCountryCodeSelected reach
     * only the controller until the view is destroyed.
     */
    public CountryCodeData countryCode;
    public String deviceId;
    public String entryPoint;
    /**
     * Fragment-scoped rather than view-scoped: registered in onCreate and unregistered in
     * onDestroy, so it outlives view recreation.
     */
    private ActivityAwareListener keyboardListener;
    private NotificationBar notificationBar;
    public AutoCompleteTextView emailField;
    public AutoCompleteTextView phoneField;
    public InlineErrorMessageView emailInlineError;
    public InlineErrorMessageView phoneInlineError;
    public ImageView countryCodeDropDown;

    public NextButtonController emailTabController;
    public EmailStepController emailStepController;
    public ScrollKeyboardController emailScrollHelper;

    public NextButtonController phoneTabController;
    public PhoneStepController phoneStepController;
    public ScrollKeyboardController phoneScrollHelper;

    public KeyboardMonitor tabSwitcher;
    private EmailSuggestions emailSuggestions;
    public AnalyticsSession analyticsInfo;

    /**
     * Initial tab given to KeyboardMonitor in onCreateView. It starts as Email and is overwritten
     * with the switcher's selection in onDestroyView.
     */
    public TriageTab contactPointType = TriageTab.Email;

    /**
     * Created with the fragment and used to post the next-step and registration-extras runnables
     * rather than running them inside the callback that delivered them.
     */
    public final Handler handler = new Handler();

    /**
     * The callback receives the exact text that was validated, so what it acts on does not change
     * if the field is edited while the check runs. Each call passes a fresh empty set and the
     * fragment's deviceId. Any kind other than Email or Phone reads the phone field and then does
     * nothing.
     */
    private void validateAndSubmit(ContactPointKind contactType) {
        String currentContactPoint;
        if (contactType == ContactPointKind.Email) {
            currentContactPoint = ViewUtils.getText(this.emailField);
        } else {
            currentContactPoint = ViewUtils.getText(this.phoneField);
        }

        switch (contactType) {
            case Email:
                contactType.validate(currentContactPoint, new HashSet<>(), this.deviceId, new EmailCheckCallback(this, currentContactPoint));
                break;
            case Phone:
                contactType.validate(currentContactPoint, new HashSet<>(), this.deviceId, new PhoneCheckCallback(this, currentContactPoint));
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTabVisibilityChanged(boolean isTabVisible) {
    }

    @Override
    public final void showInlineError(String errorMessage, ErrorField errorField) {
        // Field-specific errors appear under their own input and hide the notification bar, so
        // only one error is visible at a time. Any other errorField, including null, goes to the
        // bar, coloured with the error_state and white colour resources.
        if (errorField == ErrorField.EMAIL) {
            this.emailInlineError.showError(errorMessage);
            this.notificationBar.hide();
        } else if (errorField == ErrorField.PHONE_NUMBER) {
            this.phoneInlineError.showError(errorMessage);
            this.notificationBar.hide();
        } else {
            this.notificationBar.showMessage(errorMessage,
                    ColorResources.getColor(this.notificationBar.getContext(), R.color.error_state),
                    ColorResources.getColor(this.notificationBar.getContext(), R.color.white));
        }
    }

    @Override
    public final void onKeyboardShown() {
    }

    @Override
    public final void onKeyboardHidden() {
    }

    @Override
    public final boolean onBackPressed() {
        // Logs both field values whichever tab is showing. Returning false leaves the back press
        // unclaimed by this fragment.
        RegistrationLogger.logBackPress("contact", this.entryPoint,
                AnalyticsExtras.create().put("email", ViewUtils.getText(this.emailField)).put("phone", ViewUtils.getText(this.phoneField)),
                AccountHelper.getUserId(this.analyticsInfo));
        return false;
    }

    /**
     * The parent's layout params are cast to LinearLayout.LayoutParams, so the view must sit in a
     * LinearLayout or the cast throws. Both sides use the same business_sign_up_margin dimension,
     * and top and bottom are zero.
     */
    public static void applySideMargins(ContactPointTriageFragment fragment, View parent) {
        int leftMargin = (int) fragment.getResources().getDimension(R.dimen.business_sign_up_margin);
        int rightMargin = (int) fragment.getResources().getDimension(R.dimen.business_sign_up_margin);
        ((LinearLayout.LayoutParams) parent.getLayoutParams()).setMargins(leftMargin, 0, rightMargin, 0);
    }

    @Override
    public final String getModuleName() {
        return "business_contact_point_fragment";
    }

    @Override
    public final void onDestroy() {
        // Only the fragment-scoped listener is released here; the view-scoped ones are released in
        // onDestroyView.
        int eventId = PerfTracer.markStart(this, 337528418);
        super.onDestroy();
        this.countryCode = null;
        this.unregisterLifecycleListener(this.keyboardListener);
        this.keyboardListener = null;
        PerfTracer.markEnd(this, 869864260, eventId);
    }

    @Override
    public final void onDestroyView() {
        int eventId = PerfTracer.markStart(this, 831108987);
        super.onDestroyView();
        this.phoneField = null;
        this.emailField = null;
        this.notificationBar = null;
        // These four are exactly the listeners registered in onCreateView. The step controllers
        // and scroll helpers are not registered, so they are only dropped below.
        this.unregisterLifecycleListener(this.emailTabController);
        this.unregisterLifecycleListener(this.phoneTabController);
        this.unregisterLifecycleListener(this.tabSwitcher);
        this.unregisterLifecycleListener(this.emailSuggestions);
        // This must run before tabSwitcher and phoneStepController are nulled a few lines later,
        // or the selection and chosen country would be lost. It also assumes onCreateView ran,
        // since tabSwitcher is read without a null check.
        this.contactPointType = this.tabSwitcher.selectedType;
        this.countryCode = this.phoneStepController.getCountryCode();
        this.tabSwitcher = null;
        this.emailSuggestions = null;
        this.emailTabController = null;
        this.phoneTabController = null;
        this.countryCodeDropDown = null;
        this.emailStepController = null;
        this.phoneStepController = null;
        this.phoneScrollHelper = null;
        this.emailScrollHelper = null;
        PerfTracer.markEnd(this, -2108525655, eventId);
    }

    @Override
    public final void onLoadingStarted() {
        // Both tabs are disabled so the user cannot switch while a request runs. Only the selected
        // tab's input is disabled, plus the country dropdown when the phone tab is showing.
        // onLoadingFinished reverses exactly this split.
        KeyboardMonitor switcher = this.tabSwitcher;
        switcher.leftTab.setEnabled(false);
        switcher.rightTab.setEnabled(false);
        if (this.tabSwitcher.isPhoneSelected()) {
            this.phoneStepController.disableInput();
            this.countryCodeDropDown.setEnabled(false);
        } else {
            this.emailStepController.disableInput();
        }
    }

    @Override
    public final void onLoadingFinished() {
        this.tabSwitcher.enableTabs();
        if (this.tabSwitcher.isPhoneSelected()) {
            this.phoneStepController.enableInput();
            this.countryCodeDropDown.setEnabled(true);
        } else {
            this.emailStepController.enableInput();
        }
    }

    @Override
    public final void onCountryCodeSelected(CountryCodeData countryCode) {
        // Only the controller is updated; the countryCode field, which onTabSelected logs as
        // area_code, keeps its older value until onDestroyView copies it back.
        this.phoneStepController.setCountryCode(countryCode);
    }

    @Override
    public final void onTabSwitched(KeyboardMonitor tabSwitcher) {
        // The two helpers get opposite active flags, so only the visible tab's helper acts. For
        // example, switching to the phone tab sets the email helper to false and the phone helper
        // to true. Each block also reports a tap event, so one switch reports two events when both
        // helpers exist.
        if (this.emailScrollHelper != null) {
            ScrollKeyboardController helper = this.emailScrollHelper;
            helper.active = !tabSwitcher.isPhoneSelected();

            String entryPoint = this.entryPoint;
            String id = AccountHelper.getUserId(this.analyticsInfo);
            RegistrationLogger.createEvent(RegistrationEvent.BUSINESS_SIGNUP_TAP_COMPONENT.getEventName(), "contact", entryPoint, id)
                    .addExtra("component", "phone_tab")
                    .report();
        }

        if (this.phoneScrollHelper != null) {
            ScrollKeyboardController helper = this.phoneScrollHelper;
            helper.active = tabSwitcher.isPhoneSelected();

            String entryPoint = this.entryPoint;
            String id = AccountHelper.getUserId(this.analyticsInfo);
            RegistrationLogger.createEvent(RegistrationEvent.BUSINESS_SIGNUP_TAP_COMPONENT.getEventName(), "contact", entryPoint, id)
                    .addExtra("component", "email_tab")
                    .report();
        }
    }

    @Override
    public final void onTabSelected() {
        NavigationHelper helper = NavigationHelper.instance;
        // The component entry set here is replaced in both branches below. area_code comes from
        // the countryCode field, not the controller, so it can lag a dropdown pick made since the
        // view was built.
        AnalyticsExtras request = AnalyticsExtras.create()
                .put("component", "email_tab")
                .put("phone", ViewUtils.getText(this.phoneField))
                .put("email", ViewUtils.getText(this.emailField))
                .put("area_code", this.countryCode.callingCode);

        if (this.tabSwitcher.isPhoneSelected()) {
            request.put("component", "phone_tab");
            validateAndSubmit(ContactPointKind.Phone);
        } else {
            request.put("component", "email_tab");
            validateAndSubmit(ContactPointKind.Email);
            Context context = this.getContext();
            helper.prepare(context);
        }

        String entryPoint = this.entryPoint;
        String id = AccountHelper.getUserId(this.analyticsInfo);
        RegistrationLogger.logNextStep("contact", entryPoint, request, id);
    }

    /**
     * Builds a request from the phone controller's number, the fragment's deviceId, the Android id
     * and the current session user. The callback receives the fragment in three listener roles,
     * plus the phone tab's controller, the chosen country and the current step type. The request
     * is then scheduled on the fragment.
     */
    public static void submitContactPointRequest(ContactPointTriageFragment fragment) {
        Context context = fragment.getContext();
        String androidId = DeviceInfo.instance.getAndroidId(context);

        String number = fragment.phoneStepController.getPhoneNumber();
        String generatedDeviceId = fragment.deviceId;
        String currentUserId = SessionManager.getInstance().getCurrentUserId();

        ApiRequest request = FacebookLoginRequest.create(number, generatedDeviceId, androidId, currentUserId);
        String phone = ViewUtils.getText(fragment.phoneField);
        request.callback = new ContactPointRequestCallback(fragment.analyticsInfo, phone,
                fragment, fragment.phoneTabController,
                fragment.phoneStepController.getCountryCode(), fragment.getStepType(), fragment, fragment);

        fragment.schedule(request);
    }

    @Override
    public final void onContactPointSubmitted(RegistrationFlowExtras extras, boolean flag) {
        // When flag is true, the next-step runnable is handed to a confirmation dialog instead of
        // running now. Otherwise it is posted to the handler, so it runs on a later turn of the
        // message loop, after the current callback returns.
        if (flag) {
            Runnable runnable = new ContactPointNextStepRunnable(this, extras);
            ContactPointTriageFragment.showStealPhoneNumberDialog(this, runnable);
        } else {
            Runnable runnable = new ContactPointNextStepRunnable(this, extras);
            AnimationUtil.post(this.handler, runnable, -1755148702);
        }
    }

    @Override
    public final void postRegistrationExtras(RegistrationFlowExtras extras) {
        // Deferred through the handler in the same way as the non-dialog branch of
        // onContactPointSubmitted.
        Runnable runnable = new RegistrationExtrasRunnable(this, extras);
        AnimationUtil.post(this.handler, runnable, -1892287768);
    }

    @Override
    public final ContactType getContactPointType() {
        // Depends on tabSwitcher, so this and getStepType can only answer while the view exists;
        // tabSwitcher is null after onDestroyView.
        return this.tabSwitcher.isPhoneSelected() ? ContactType.PHONE : ContactType.EMAIL;
    }

    @Override
    public final FindFriendsSearchEvent getStepType() {
        return this.tabSwitcher.isPhoneSelected() ? FindFriendsSearchEvent.PHONE_STEP : FindFriendsSearchEvent.EMAIL_STEP;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int eventId = PerfTracer.markStart(this, -2103675999);
        super.onCreate(savedInstanceState);

        // Requires arguments to be set. A missing entry_point gives a null entryPoint, which is
        // then passed to every logging call.
        this.entryPoint = this.mArguments.getString("entry_point");
        this.analyticsInfo = ArgumentsParser.getAnalyticsSession(this.mArguments);

        String entryPoint = this.entryPoint;
        String id = AccountHelper.getUserId(this.analyticsInfo);
        RegistrationLogger.createEvent(RegistrationEvent.BUSINESS_SIGNUP_ENTER.getEventName(), "contact", entryPoint, id).report();

        Context context = this.getContext();
        this.deviceId = DeviceInfo.getDeviceId(context);
        // Default country for the phone tab. A rebuilt view uses the value saved in onDestroyView
        // instead.
        this.countryCode = CountryCodeData.getDeviceCountry(this.getContext());

        Activity activity = this.getActivity();
        this.keyboardListener = new ActivityAwareListener(activity);
        this.registerLifecycleListener(this.keyboardListener);

        PerfTracer.markEnd(this, 894249593, eventId);
    }

    /**
     * Order matters here: each stub must be inflated before views inside it are looked up. The
     * KeyboardMonitor is built last, because it needs both tab holders and both step controllers,
     * and contactPointType tells it which tab to restore.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int eventId = PerfTracer.markStart(this, -1814424667);

        // The container layout provides the notification bar and the content area. The business
        // layout is attached inside that content area, which holds the input stub.
        View rootView = inflater.inflate(R.layout.reg_container, container, false);
        ViewGroup contentContainer = rootView.findViewById(R.id.content_container);
        this.notificationBar = rootView.findViewById(R.id.notification_bar);

        inflater.inflate(R.layout.business_contact_point_triage_fragment, contentContainer, true);
        // The switcher part brings in the left and right tabs and their content stubs, so those
        // lookups only succeed after this inflate.
        ViewStub inputViewStub = rootView.findViewById(R.id.business_contact_point_input_stub);
        inputViewStub.setLayoutResource(R.layout.contact_point_triage_switcher_part);
        inputViewStub.inflate();

        View rightTab = rootView.findViewById(R.id.right_tab);
        View leftTab = rootView.findViewById(R.id.left_tab);

        ViewStub leftTabStub = rootView.findViewById(R.id.left_tab_content_stub);
        leftTabStub.setLayoutResource(R.layout.reg_email_field);

        // The email pane goes in the left tab and the phone pane in the right; the tab texts and
        // getContactPointType follow the same pairing.
        View emailContentView = leftTabStub.inflate();

        TextView emailConsent = emailContentView.findViewById(R.id.email_consent);
        emailConsent.setVisibility(View.VISIBLE);
        emailConsent.setText(R.string.business_email_consent);

        applySideMargins(this, leftTabStub);

        this.emailField = emailContentView.findViewById(R.id.email_field);
        this.emailField.setHint(R.string.business_signup_email_hint);
        LinearLayout emailFieldContainer = emailContentView.findViewById(R.id.email_field_container);
        emailFieldContainer.setBackgroundResource(R.drawable.business_reg_text_field_bg);

        TextView leftTabText = leftTab.findViewById(R.id.tab_text);
        leftTabText.setText(R.string.switcher_email);
        View leftTabSelectionView = leftTab.findViewById(R.id.tab_selection);

        ImageView emailClearButton = rootView.findViewById(R.id.email_clear_button);

        // The next button gets side margins equal to the pane's and a small top gap; the bottom
        // margin stays zero. The phone button below receives the same values.
        ProgressButton emailProgressButton = rootView.findViewById(R.id.left_tab_next_button);
        int emailLeftMargin = (int) this.getResources().getDimension(R.dimen.business_sign_up_margin);
        int emailTopMargin = (int) this.getResources().getDimension(R.dimen.reg_margin_small);
        int emailRightMargin = (int) this.getResources().getDimension(R.dimen.business_sign_up_margin);
        ((LinearLayout.LayoutParams) emailProgressButton.getLayoutParams()).setMargins(emailLeftMargin, emailTopMargin, emailRightMargin, 0);

        this.emailTabController = new NextButtonController(this, this.emailField, emailProgressButton);
        this.emailStepController = new EmailStepController(this, FindFriendsSearchEvent.EMAIL_STEP, this.emailField, emailClearButton);

        this.registerLifecycleListener(this.emailTabController);
        TabViewHolder emailTabHolder = new TabViewHolder(emailContentView, leftTabSelectionView, emailProgressButton, this.emailField, leftTabText, leftTab, this.emailTabController);

        // Both scroll helpers share one scroll view; onTabSwitched keeps only one of them active.
        this.emailScrollHelper = new ScrollKeyboardController(emailProgressButton, rootView.findViewById(R.id.scroll_view));

        ViewStub rightTabStub = rootView.findViewById(R.id.right_tab_content_stub);
        rightTabStub.setLayoutResource(R.layout.reg_phone_field);
        View phoneContentView = rightTabStub.inflate();

        applySideMargins(this, rightTabStub);

        this.countryCodeDropDown = phoneContentView.findViewById(R.id.country_code_drop_down);
        this.countryCodeDropDown.setVisibility(View.VISIBLE);
        ColorFilterHelper.tint(this.countryCodeDropDown, R.color.grey_5);
        // The dropdown icon is rotated a quarter turn counter-clockwise, and clicks on it go to
        // CountryCodeDropDownClickListener.
        this.countryCodeDropDown.setRotation(-90.0f);
        this.countryCodeDropDown.setOnClickListener(new CountryCodeDropDownClickListener(this));

        TextView smsConsent = phoneContentView.findViewById(R.id.sms_consent);
        smsConsent.setText(R.string.business_phone_consent);

        TextView countryCodePicker = phoneContentView.findViewById(R.id.country_code_picker);
        countryCodePicker.setTextColor(ColorResources.getColor(countryCodePicker.getContext(), R.color.black_80_transparent));

        LinearLayout phoneFieldContainer = phoneContentView.findViewById(R.id.phone_field_container);
        phoneFieldContainer.setBackgroundResource(R.drawable.business_reg_text_field_bg);
        this.phoneField = phoneContentView.findViewById(R.id.phone_field);
        this.phoneField.setHint(R.string.business_signup_phone_hint);
        TextView rightTabText = rightTab.findViewById(R.id.tab_text);
        // The suggestion dropdown is anchored to the phone field itself.
        this.phoneField.setDropDownAnchor(R.id.phone_field);
        rightTabText.setText(R.string.switcher_phone);

        View rightTabSelectionView = rightTab.findViewById(R.id.tab_selection);

        ImageView phoneClearButton = rootView.findViewById(R.id.phone_clear_button);
        ProgressButton phoneProgressButton = rootView.findViewById(R.id.right_tab_next_button);
        int phoneLeftMargin = (int) this.getResources().getDimension(R.dimen.business_sign_up_margin);
        int phoneTopMargin = (int) this.getResources().getDimension(R.dimen.reg_margin_small);
        int phoneRightMargin = (int) this.getResources().getDimension(R.dimen.business_sign_up_margin);
        ((LinearLayout.LayoutParams) phoneProgressButton.getLayoutParams()).setMargins(phoneLeftMargin, phoneTopMargin, phoneRightMargin, 0);

        this.phoneTabController = new NextButtonController(this, this.phoneField, phoneProgressButton);
        // Receives the countryCode field, which is the device default on first creation or the
        // value saved by the last onDestroyView.
        this.phoneStepController = new PhoneStepController(this, FindFriendsSearchEvent.PHONE_STEP, this.phoneField, countryCodePicker, this.countryCode, phoneClearButton);

        this.registerLifecycleListener(this.phoneTabController);
        TabViewHolder phoneTabHolder = new TabViewHolder(phoneContentView, rightTabSelectionView, phoneProgressButton, this.phoneField, rightTabText, rightTab, this.phoneTabController);

        this.phoneScrollHelper = new ScrollKeyboardController(phoneProgressButton, rootView.findViewById(R.id.scroll_view));

        ViewGroup switcherContainer = rootView.findViewById(R.id.switcher_container);
        this.tabSwitcher = new KeyboardMonitor(
                switcherContainer,
                emailTabHolder,
                phoneTabHolder,
                this.emailStepController,
                this.phoneStepController,
                leftTab, rightTab, this.contactPointType, this
        );

        this.registerLifecycleListener(this.tabSwitcher);
        // Email suggestions use the switcher and the email field, and are released in
        // onDestroyView along with the other view-scoped listeners.
        this.emailSuggestions = new EmailSuggestions(contentContainer, rootView, this.tabSwitcher, this.emailField);
        this.registerLifecycleListener(this.emailSuggestions);
        this.emailInlineError = rootView.findViewById(R.id.email_inline_error);
        this.phoneInlineError = rootView.findViewById(R.id.phone_inline_error);

        ColorFilterHelper.styleClearButton(rootView.findViewById(R.id.phone_clear_button));
        ColorFilterHelper.styleClearButton(rootView.findViewById(R.id.email_clear_button));

        PerfTracer.markEnd(this, 885957609, eventId);
        return rootView;
    }

    @Override
    public final void onPause() {
        int eventId = PerfTracer.markStart(this, -728440005);
        super.onPause();
        // Resets the window to 0, the unspecified soft-input mode, so the resize behaviour set in
        // onResume does not carry over to whatever screen follows.
        this.getActivity().getWindow().setSoftInputMode(0);
        PerfTracer.markEnd(this, 788750513, eventId);
    }

    @Override
    public final void onResume() {
        int eventId = PerfTracer.markStart(this, -2124735500);
        super.onResume();
        // The layout resizes above the keyboard while this
        // screen is resumed.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PerfTracer.markEnd(this, 1596684589, eventId);
    }

    @Override
    public final void onStart() {
        int eventId = PerfTracer.markStart(this, -1680725514);
        super.onStart();
        // Prepares NavigationHelper with the activity each time the fragment starts.
        NavigationHelper navHelper = NavigationHelper.instance;
        Context context = this.getActivity();
        navHelper.prepare(context);

        // The null checks skip registration when no view has been built; the helpers are
        // unregistered in onStop.
        if (this.emailScrollHelper != null) {
            this.emailScrollHelper.register(this.getActivity());
        }
        if (this.phoneScrollHelper != null) {
            this.phoneScrollHelper.register(this.getActivity());
        }

        PerfTracer.markEnd(this, -709580046, eventId);
    }

    @Override
    public final void onStop() {
        int eventId = PerfTracer.markStart(this, -687158135);
        super.onStop();
        if (this.phoneScrollHelper != null) {
            this.phoneScrollHelper.unregister();
        }
        if (this.emailScrollHelper != null) {
            this.emailScrollHelper.unregister();
        }
        PerfTracer.markEnd(this, 792161838, eventId);
    }

    @Override
    public final boolean hasInput() {
        // Looks only at the selected tab's field, so text left in the hidden tab does not count.
        if (this.tabSwitcher.isPhoneSelected()) {
            return !TextUtils.isEmpty(ViewUtils.getText(this.phoneField));
        }
        return !TextUtils.isEmpty(ViewUtils.getText(this.emailField));
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBarBuilder) {
        actionBarBuilder.setBackButtonVisible(true);
    }

    /**
     * The primary button carries the given runnable through ContinueStealingDialogListener. The
     * negative button gets only the fragment, through UsePhoneDialogListener.
     */
    public static void showStealPhoneNumberDialog(ContactPointTriageFragment fragment, Runnable runnable) {
        Activity activity = fragment.getActivity();
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitleResource(R.string.business_signup_steal_phone_number_dialog_title)
                .setHeaderSpaceVisible(true)
                .setBodyText(R.string.business_signup_steal_phone_number_dialog_description)
                .setPrimaryButton(R.string.business_signup_continue_stealing_phone_number, new ContinueStealingDialogListener(fragment, runnable))
                .setNegativeButton(R.string.business_signup_use_different_phone_number, new UsePhoneDialogListener(fragment))
                .create()
                .show();
    }
}
