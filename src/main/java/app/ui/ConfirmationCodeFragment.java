/*
 * The path taken depends on whether the arguments carry registration extras. With extras, the view
 * gets a resend link, and Next sends the code to the server for checking before handing on.
 * Without extras, Next passes the number and code straight to the add-contact step with no
 * request. The fragment answers the step callbacks (whether Next is allowed, and what Next does)
 * for the controller it builds with the code field and button. The fragment also keeps the resend
 * time that the resend listener reads and updates through the timer methods.
 */
package app.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.login.api.RegistrationFlowExtras;
import com.dalnera.ui.widget.inlineerror.InlineErrorMessageView;
import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

// The step where the code texted to a phone number is typed back. In the business sign-up the code is checked
// (accounts/validate_signup_sms_code/) and the sign-up goes on to its page step with it, and a new code may be asked
// for (ResendClickListener); for a phone being confirmed, the number and its code go on to the step that adds it.
public final class ConfirmationCodeFragment extends BaseFragment implements NextStepCallbacks, ResendTimer {
    /**
     * The back stack name used when the add-contact step replaces this one.
     */
    public static final String STEPS_NAME = "ConfirmationCodeFragment";
    /**
     * The exact length Next requires after trimming: six characters, no more and no fewer.
     */
    public static final int CODE_LENGTH = 6;

    public EditText codeView;
    public TextView titleView;
    public TextView resendView;
    public InlineErrorMessageView errorView;
    public NextButtonController nextButtonController;
    public String phoneNumber;
    private RegistrationFlowExtras extras;
    /**
     * Set to the creation time in onCreate and changed only through setLastResendTime.
     * elapsedRealtime keeps counting during sleep and is not affected by wall-clock changes.
     */
    private long lastResendTime;

    /** The sign-up's code step for the phone its code went to (the country's prefix and the national number). */
    public static Bundle signupArguments(RegistrationFlowExtras extras, String prefix, String nationalNumber, String entryPoint, String userId) {
        // Starts from the extras' own bundle and adds to it. phone_number is taken from the
        // extras' contact point, not rebuilt from the prefix and national number.
        Bundle arguments = extras.toBundle();
        arguments.putString("phone_number", extras.contactPoint);
        arguments.putString("country_prefix", prefix);
        arguments.putString("national_number", nationalNumber);
        arguments.putString("entry_point", entryPoint);
        arguments.putString(SessionFactory.USER_ID_KEY, userId);
        return arguments;
    }

    @Override
    public final String getModuleName() {
        return "confirmation_code";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mArguments is read without a null check, so this step must be created with arguments.
        this.phoneNumber = this.mArguments.getString("phone_number");
        // Null when the step was opened to confirm a phone outside sign-up. This one value decides
        // whether the resend link exists and what Next does.
        this.extras = this.mArguments.getParcelable(RegistrationFlowExtras.EXTRA_KEY);
        this.lastResendTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.row_padding);
        root.setPadding(padding, padding, padding, padding);
        this.titleView = new TextView(inflater.getContext());
        // titleView must be created before showNumber runs, because that method writes into it.
        showNumber(this.phoneNumber);
        root.addView(this.titleView);
        this.codeView = new EditText(inflater.getContext());
        this.codeView.setHint(R.string.confirmation_code_hint);
        this.codeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(this.codeView);
        this.errorView = new InlineErrorMessageView(inflater.getContext());
        // Starts hidden; an error appears only after a failed check or a failed resend.
        this.errorView.hideError();
        root.addView(this.errorView);
        ProgressButton nextButton = new ProgressButton(inflater.getContext());
        root.addView(nextButton);
        // Registered now and unregistered in onDestroyView, so the controller lives only as long
        // as the view.
        this.nextButtonController = new NextButtonController(this, this.codeView, nextButton);
        registerLifecycleListener(this.nextButtonController);
        // Only the sign-up path can resend. Its listener needs the country prefix and national
        // number that signupArguments stores.
        if (this.extras != null) {
            this.resendView = new TextView(inflater.getContext());
            this.resendView.setText(R.string.confirmation_code_resend);
            this.resendView.setPadding(0, padding, 0, 0);
            // This fragment is passed twice, once as the fragment and once as the resend timer.
            // The inline callback overrides only onFail, which shows the error under the code
            // field. Other outcomes keep RequestCallback's own behaviour.
            this.resendView.setOnClickListener(new ResendClickListener(this, this, FindFriendsSearchEvent.PHONE_STEP, ContactType.PHONE,
                    this.mArguments.getString("country_prefix"), this.mArguments.getString("national_number"), new RequestCallback() {
                        @Override
                        public void onFail(ApiError error) {
                            showError(error);
                        }
                    }));
            root.addView(this.resendView);
        }
        return root;
    }

    /** The number the code went to, in the step's title. */
    public final void showNumber(String number) {
        this.titleView.setText(getString(R.string.confirmation_code_title, number));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView. Without it, the controller of a destroyed
        // view would stay registered.
        unregisterLifecycleListener(this.nextButtonController);
    }

    @Override
    public final boolean isNextAllowed() {
        // The trimmed text must be exactly six characters long. If the code view does not exist
        // yet, Next is not allowed. Example: " 123456 " trims to six characters and passes, while
        // "12345" fails.
        return this.codeView != null && this.codeView.getText().toString().trim().length() == CODE_LENGTH;
    }

    @Override
    public final ContactType getRegistrationFlow() {
        return ContactType.PHONE;
    }

    @Override
    public final FindFriendsSearchEvent getRegistrationStep() {
        return FindFriendsSearchEvent.PHONE_STEP;
    }

    @Override
    public final void onNextPressed() {
        // Trimmed the same way as in isNextAllowed, so the code sent is the one whose length was
        // checked.
        final String code = this.codeView.getText().toString().trim();
        // Without extras no request is made here. The number, the code and the user id go to the
        // add-contact step, which is shown with FragmentNavigator's replace under STEPS_NAME.
        if (this.extras == null) {
            Bundle arguments = new Bundle();
            arguments.putString("phone_number", this.phoneNumber);
            arguments.putString("verification_code", code);
            arguments.putString(SessionFactory.USER_ID_KEY, this.mArguments.getString(SessionFactory.USER_ID_KEY));
            BaseFragment additionalContact = new AdditionalContactFragment();
            additionalContact.setArguments(arguments);
            FragmentNavigator navigator = new FragmentNavigator(getActivity());
            navigator.fragment = additionalContact;
            navigator.backStackName = STEPS_NAME;
            navigator.replace();
            return;
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(null);
        builder.method = HttpMethod.POST;
        ApiRequest request = builder.setPath("accounts/validate_signup_sms_code/").addParam("phone_number", this.phoneNumber)
                .addParam("verification_code", code).setResponseType(ApiResponse.class).build();
        request.callback = new RequestCallback() {
            @Override
            public void onStart() {
                // Puts the next button into its loading state while the check is in flight.
                nextButtonController.onLoadingStarted();
            }

            @Override
            public void onFinish() {
                // The loading state is ended only if the controller still has its button.
                if (nextButtonController.nextButton != null) {
                    nextButtonController.onLoadingFinished();
                }
            }

            @Override
            public void onSuccess(Object response) {
                // Null once the fragment has left its activity. In that case the code is not
                // stored and no step opens.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // The checked code travels on with the extras to the page step, together with
                    // the entry point and user id from the arguments.
                    extras.verificationCode = code;
                    RegistrationExtrasRunnable.openPageStep(activity, extras, mArguments.getString("entry_point"), mArguments.getString(SessionFactory.USER_ID_KEY));
                }
            }

            @Override
            public void onFail(ApiError error) {
                showError(error);
            }
        };
        schedule(request);
    }

    private void showError(ApiError error) {
        // Both the error view and a context are needed: the view may not exist yet, and getString
        // needs an attached fragment.
        if (this.errorView != null && getContext() != null) {
            // The generic request error text is passed along as the message to fall back on.
            this.errorView.showError(ErrorMessageHelper.getErrorMessage(error, getString(R.string.request_error)));
        }
    }

    @Override
    public final long getLastResendTime() {
        return this.lastResendTime;
    }

    @Override
    public final void setLastResendTime(long time) {
        this.lastResendTime = time;
    }

    /** A new code is on its way: the old one typed is cleared, and so is its error. */
    @Override
    public final void onResend() {
        // Relies on onCreateView having run, since both views are created there.
        this.codeView.setText("");
        this.errorView.hideError();
    }

    @Override
    public final void onResendThrottled(String message) {
        // A throttled resend is only logged, with the server's message under the phone step. This
        // method changes nothing on screen.
        AnalyticsEvents.ResendConfirmation.createStepEvent(FindFriendsSearchEvent.PHONE_STEP).addExtra("throttled", message).log();
    }
}
