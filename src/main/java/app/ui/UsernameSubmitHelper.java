/*
 * Builds and schedules the POST that creates the business account, then signs into it. The request
 * carries the username and device id, then either the phone number with its verification code or
 * an email, and the page id when one is known. A RegistrationCallback subclass handles the
 * response: the username input is disabled while the request runs and re-enabled when it finishes,
 * server errors are logged against the field, and a ready user completes the login with the new
 * session.
 */
package app.ui;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.dalnera.login.api.RegistrationFlowExtras;
import com.dalnera.model.business.BusinessInfo;

// The business sign-up's last step: the account is made (accounts/create_business/) with the chosen username, the
// contact point (a phone with the code it was sent), and the page the business takes its info from; once made, the
// app opens signed in as it.
public final class UsernameSubmitHelper {
    private UsernameSubmitHelper() {
    }

    public static void submit(UserSession session, String username, final BaseFragment fragment, RegistrationFlowExtras extras, Handler handler,
                              ContactType source, BusinessInfo businessInfo, final ContactFieldListener field, ContactBackListener nav, boolean fromConsent) {
        field.logUsernameSubmit("submit");
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        builder.setPath("accounts/create_business/").addParam("username", username).addParam("device_id", DeviceInfo.getDeviceId(fragment.getContext()));
        // Any source other than PHONE is sent as an email, with no verification code.
        if (source == ContactType.PHONE) {
            builder.addParam("phone_number", extras.contactPoint).addParam("verification_code", extras.verificationCode);
        } else {
            builder.addParam("email", extras.contactPoint);
        }
        if (businessInfo != null && businessInfo.pageId != null) {
            builder.addParam("page_id", businessInfo.pageId);
        }
        ApiRequest request = builder.setResponseType(RegistrationResult.class).build();
        final FragmentActivity activity = fragment.getActivity();
        request.callback = new RegistrationCallback(activity, handler, FragmentManagerCompat.of(activity), field::onFieldError, source) {
            @Override
            public void onStart() {
                super.onStart();
                field.disableUsernameInput();
            }

            @Override
            public void onFinish() {
                // The fragment's view may be gone by the time the response arrives, so the input
                // is re-enabled only while the view still exists.
                if (fragment.getView() != null) {
                    field.enableUsernameInput();
                }
            }

            @Override
            public void showError(String name, String message) {
                field.logUsernameError("submit", message);
            }

            @Override
            public void onUserReady(UserSession newSession, User user) {
                // The base class handles the new user first; only then is the login completed with
                // the new session and this activity.
                super.onUserReady(newSession, user);
                LoginHelper.completeLogin(newSession, activity, fragment, true, null, true);
            }
        };
        fragment.schedule(request);
    }
}
