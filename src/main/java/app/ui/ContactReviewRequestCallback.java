/*
 * Handles the profile request for the contact review step. onStart and onFinish start and stop the
 * nav-bar progress. A failure logs a fetch-data error and posts ContactReviewErrorRunnable to the
 * fragment's handler. A success rebuilds the fragment's BusinessInfo from the returned email and
 * phone, logs the available options, passes the new info to the hosting activity and rebinds the
 * contact rows.
 */
package app.ui;

import android.text.TextUtils;

import com.dalnera.business.activity.BusinessConversionActivity;
import com.dalnera.model.business.BusinessInfo;
import com.dalnera.model.business.PublicPhoneContact;

import info.greensoft.igplus.R;

public final class ContactReviewRequestCallback extends RequestCallback<ProfileResponse> {
    public final BusinessContactReviewFragment fragment;

    public ContactReviewRequestCallback(final BusinessContactReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(final ApiError apiError) {
        final int traceToken = PerfTracer.beginCallbackEvent(this, -1615981113);
        // The request_error string is passed as the fallback message for the API error.
        final String errorMessage = ErrorMessageHelper.getErrorMessage(apiError, this.fragment.getString(R.string.request_error));
        BusinessConversionLogger.logFetchDataError("contact_review_info", this.fragment.entryPoint, errorMessage, null);
        // The error handling runs later through the fragment's handler rather than inside this
        // callback.
        HandlerUtil.post(this.fragment.handler, new ContactReviewErrorRunnable(this), -1319164089);
        PerfTracer.endCallbackEvent(this, -1358029376, traceToken);
    }

    @Override
    public void onFinish() {
        final int traceToken = PerfTracer.beginCallbackEvent(this, 1494416414);
        this.fragment.navBarPresenter.stopProgress();
        PerfTracer.endCallbackEvent(this, 158567950, traceToken);
    }

    @Override
    public void onStart() {
        final int traceToken = PerfTracer.beginCallbackEvent(this, -297342296);
        this.fragment.navBarPresenter.startProgress();
        PerfTracer.endCallbackEvent(this, -2042187099, traceToken);
    }

    @Override
    public void onSuccess(final ProfileResponse profileResponse) {
        final int traceToken = PerfTracer.beginCallbackEvent(this, 2102690569);
        // Two nested trace spans are opened, and the inner one is closed first.
        final int innerTraceToken = PerfTracer.beginCallbackEvent(this, -406677416);
        final GenderConstants user = profileResponse.user;
        PublicPhoneContact contact;
        // A phone contact is built only from a non-empty phone number and is always given the CALL
        // method. Otherwise the fetched info has no phone contact.
        if (!TextUtils.isEmpty(user.phoneNumber)) {
            contact = new PublicPhoneContact(user.countryCode, user.nationalNumber, user.phoneNumber, ContactMethod.CALL.getValue());
        } else {
            contact = null;
        }
        // The account name and page id are kept from the current info. The email and phone come
        // from the response, and the fourth argument is passed as null.
        this.fragment.businessInfo = new BusinessInfo(this.fragment.businessInfo.accountName, user.email, contact, null, this.fragment.businessInfo.pageId);
        final BusinessContactReviewFragment fragment = this.fragment;
        final String entryPoint = fragment.entryPoint;
        final BusinessInfo info = fragment.businessInfo;
        final String fbUserId = AccountHelper.getFbUserId(fragment.sessionInfo);
        // The available options are computed from the newly built info, so they reflect the
        // fetched email and phone.
        AnalyticsEvent.BUSINESS_CONVERSION_FETCH_DATA.create().addString("step", "contact_review_info").addString("entry_point", entryPoint).addString("fb_user_id", fbUserId)
                .addExtra("available_options", BusinessConversionLogger.getAvailableOptions(info)).log();
        ((BusinessConversionActivity) fragment.listener).setBusinessInfo(fragment.businessInfo);
        // Runs after the activity receives the new info, which needs fragment.listener to be a
        // BusinessConversionActivity. The rows are rebound for the fragment whose businessInfo was
        // just replaced.
        BusinessContactReviewFragment.bindContactRows(fragment);
        PerfTracer.endCallbackEvent(this, 698137787, innerTraceToken);
        PerfTracer.endCallbackEvent(this, 95414361, traceToken);
    }
}
