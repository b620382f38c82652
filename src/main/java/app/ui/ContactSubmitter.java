/*
 * Sends the business contact gathered by the flow to the backend to convert the session's account
 * into a business account. The phone contact and address are serialized to JSON strings and posted
 * alongside the email, page id, step, entry point and source. The request callback drives the
 * listener in a fixed pattern: showLoading on start, then onContactSaved or onContactError, then
 * hideLoading on finish. A success also updates the cached user's business flag.
 */
package app.ui;

import android.content.Context;

import com.dalnera.model.business.BusinessInfo;

import info.greensoft.igplus.R;

import java.io.IOException;

// Sends the reviewed contact with the switch to a business account (business/account/convert_account/): the
// session's user becomes a business account, and the listener hears the loading, the error or the saved contact.
public final class ContactSubmitter {
    private ContactSubmitter() {
    }

    public static void submit(BaseFragment owner, Context context, final UserSession session, String entryPoint, BusinessInfo info,
                              String step, String moduleName, String sourceModule, boolean finishFlow, final ContactReviewListener listener) {
        String phoneContactJson = null;
        String addressJson = null;
        // If the phone contact fails to serialize, the address is never attempted, so both stay
        // null. If only the address fails, the phone JSON is kept. Either way the request is still
        // sent, with the missing values null.
        try {
            phoneContactJson = PhoneContactSerializer.serialize(info.phoneContact);
            addressJson = AddressSerializer.serialize(info.address);
        } catch (IOException e) {
            Logger.reportError(moduleName, "Couldn't serialize the business contact");
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        builder.path = "business/account/convert_account/";
        ApiRequest request = builder.setResponseClass(UserInfoRequest.class).signBody().addParam("entry_point", entryPoint)
                .addParam("public_email", info.email).addParam("public_phone_contact", phoneContactJson).addParam("business_address", addressJson)
                .addParam("page_id", info.pageId).addParam("step", step).addParam("source", sourceModule).build();
        request.callback = new RequestCallback<UserInfoRequest>() {
            @Override
            public void onStart() {
                listener.showLoading();
            }

            @Override
            public void onSuccess(UserInfoRequest response) {
                // A missing response or user defaults the flag to true. Otherwise the backend's
                // own value is copied, so a returned user with business false leaves the account
                // marked non-business.
                session.getUser().business = response == null || response.user == null || response.user.business;
                listener.onContactSaved();
            }

            @Override
            public void onFail(ApiError error) {
                // The error type is passed only when the failure carries an ApiResponse body;
                // otherwise the listener gets null alongside the message.
                listener.onContactError(ErrorMessageHelper.getErrorMessage(error, context.getString(R.string.request_error)),
                        error != null && error.response instanceof ApiResponse ? ((ApiResponse) error.response).errorType : null);
            }

            @Override
            public void onFinish() {
                listener.hideLoading();
            }
        };
        // Scheduled through the owning fragment rather than RequestExecutor directly.
        owner.schedule(request);
    }
}
