/*
 * Builds the two factor login screen in code and sends its requests. username and
 * twoFactorIdentifier come from the fragment arguments and go into every request through
 * loginParams. NextButtonController ties together the code field, the next button and the
 * fragment, which passes itself as the controller's NextStepCallbacks. The controller is created
 * in onCreateView, registered as a lifecycle listener and unregistered in onDestroyView. Resend
 * and Messenger links post code requests, and a confirmed code logs the user in.
 */
package app.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.Map;

// The two factor login screen: the code sent to the user is entered here, and a new code can be asked for by text message or through Messenger.
public final class TwoFacFragment extends ListViewFragment implements NextStepCallbacks {
    /**
     * isNextAllowed compares the trimmed code against this length, so " 123456 " passes while
     * 12345 and 1234567 do not.
     */
    public static final int CODE_LENGTH = 6;
    public final ResendCounter resendCounter = new ResendCounter();
    public String username;
    public String twoFactorIdentifier;
    private EditText codeView;
    private NextButtonController nextButtonController;

    // How many more codes may be asked for on this screen.
    public static final class ResendCounter {
        /**
         * requestCode checks this before every resend and sends nothing once it is zero or less.
         */
        public int count = 3;
    }

    @Override
    public final String getModuleName() {
        return "two_fac";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null and are sent as null values in the request
        // params.
        if (this.mArguments != null) {
            this.username = this.mArguments.getString("username");
            this.twoFactorIdentifier = this.mArguments.getString("two_factor_identifier");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.row_padding);
        root.setPadding(padding, padding, padding, padding);
        this.codeView = new EditText(inflater.getContext());
        this.codeView.setHint(R.string.two_fac_code_hint);
        this.codeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(this.codeView);
        ProgressButton nextButton = new ProgressButton(inflater.getContext());
        root.addView(nextButton);
        TextView resend = new TextView(inflater.getContext());
        resend.setText(R.string.two_fac_resend_code);
        resend.setPadding(0, padding, 0, 0);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCode("accounts/send_two_factor_login_sms/", new TwoFacResendCallback(TwoFacFragment.this, TwoFacFragment.this, nextButtonController));
            }
        });
        root.addView(resend);
        TextView messenger = new TextView(inflater.getContext());
        messenger.setText(R.string.two_fac_send_messenger_code);
        messenger.setPadding(0, padding, 0, 0);
        messenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCode("accounts/send_two_factor_login_messenger/", new TwoFacMessengerCallback(TwoFacFragment.this, TwoFacFragment.this, nextButtonController));
            }
        });
        root.addView(messenger);
        // The controller is created after the code field and button exist, because it takes both;
        // registering it ties it to the fragment's lifecycle.
        this.nextButtonController = new NextButtonController(this, this.codeView, nextButton, R.string.two_fac_confirm);
        registerLifecycleListener(this.nextButtonController);
        return root;
    }

    private void requestCode(String path, TwoFacCallbackBase callback) {
        if (this.resendCounter.count <= 0) {
            return;
        }
        // Sends a POST that skips the cache and parses a TwoFacResponse; the callback drives the
        // button's progress and shows failures.
        ApiRequest request = new ApiRequest(HttpMethod.POST, path, loginParams(), TwoFacResponse.class, CachePolicy.SkipCache, null);
        request.callback = callback;
        request.execute();
    }

    private Map<String, String> loginParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", this.username);
        params.put("two_factor_identifier", this.twoFactorIdentifier);
        return params;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unregisterLifecycleListener(this.nextButtonController);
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
    public final void hideProgress() {
    }

    @Override
    public final boolean isNextAllowed() {
        // Before the view exists, codeView is null and next is never allowed.
        return this.codeView != null && this.codeView.getText().toString().trim().length() == CODE_LENGTH;
    }

    @Override
    public final void onNextEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onNextPressed() {
        Map<String, String> params = loginParams();
        // loginParams returns a new map on every call, so adding the verification code here never
        // leaks it into resend requests.
        params.put("verification_code", this.codeView.getText().toString().trim());
        ApiRequest request = new ApiRequest(HttpMethod.POST, "accounts/two_factor_login/", params, LoginResponse.class, CachePolicy.SkipCache, null);
        request.callback = new RequestCallback<LoginResponse>() {
            @Override
            public void onStart() {
                nextButtonController.onLoadingStarted();
            }

            @Override
            public void onSuccess(LoginResponse response) {
                // A response that arrives after the fragment has left its activity is dropped, and
                // no session is created.
                if (getActivity() != null) {
                    // The login is recorded by user id first; then a session is built for the user
                    // and handed to finishLogin with this fragment.
                    SsoChecker.recordLogin(response.user.getId());
                    UserSession session = LoginHelper.createUserSession(getActivity(), response.user, false, false);
                    LoginPresenter.finishLogin(getActivity(), session, response.user, TwoFacFragment.this);
                }
            }

            @Override
            public void onFail(ApiError error) {
                // The view can be gone by the time the response arrives, so the error is set only
                // while the field exists.
                if (codeView != null) {
                    // The backend's reason (a wrong code), else the plain failure.
                    codeView.setError(error.hasMessage() ? ((ApiResponse) error.response).getMessage() : getString(R.string.two_fac_request_failed));
                }
            }

            @Override
            public void onFinish() {
                nextButtonController.onLoadingFinished();
            }
        };
        request.execute();
    }

    /**
     * Progress is already shown through NextButtonController by the request callbacks, so this
     * hook and hideProgress do nothing.
     */
    @Override
    public final void showProgress() {
    }
}
