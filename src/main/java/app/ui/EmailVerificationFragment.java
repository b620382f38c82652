package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import info.greensoft.igplus.R;

// The email screen: shows the account's email, lets it be changed, and asks the backend to send the address a confirmation.
public final class EmailVerificationFragment extends BaseFragment {
    public UserSession userSession;
    public EditText emailField;
    public boolean isSending;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public String getModuleName() {
        return "email_verification";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = SessionFactory.fromArguments(this.mArguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_verification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.emailField = (EditText) view.findViewById(R.id.email_field);
        if (savedInstanceState == null && this.mArguments != null) {
            this.emailField.setText(this.mArguments.getString("email"));
        }
        view.findViewById(R.id.send_confirmation_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                sendConfirmation();
            }
        });
    }

    private void sendConfirmation() {
        String email = this.emailField.getText().toString().trim();
        if (this.isSending) {
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            this.emailField.requestFocus();
            ToastHelper.show(getContext(), R.string.please_enter_a_valid_email_address);
            return;
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
        builder.method = HttpMethod.POST;
        ApiRequest request = builder.setPath("accounts/send_confirm_email/").addParam("email", email)
                .addParam("send_source", this.mArguments == null ? null : this.mArguments.getString("sendSource")).setResponseType(ApiResponse.class).build();
        request.callback = new RequestCallback() {
            @Override
            public void onStart() {
                EmailVerificationFragment.this.isSending = true;
            }

            @Override
            public void onSuccess(Object result) {
                ApiResponse response = (ApiResponse) result;
                if (getContext() != null && response.body != null) {
                    ToastHelper.show(getContext(), response.body);
                }
                ContextHelper.pressBack(EmailVerificationFragment.this);
            }

            @Override
            public void onFail(ApiError error) {
                if (getContext() != null) {
                    ToastHelper.show(getContext(), R.string.fail_send_confirm_email);
                }
            }

            @Override
            public void onFinish() {
                EmailVerificationFragment.this.isSending = false;
            }
        };
        schedule(request);
    }
}
