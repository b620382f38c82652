/*
 * Handles the outcome of a request that creates a business page. It switches the host fragment's
 * loading state on at start and off at finish. On failure it logs a submit-error analytics event
 * and shows a toast. On success it hands the created page back to the fragment. The shared host
 * reference supplies strings, context, account and handler. Each callback brackets its body with
 * PerfTracer start and end calls, and each pair is matched by its token.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class CreatePageCallback extends RequestCallback {
    public final BusinessPageFragment host;
    public final String pageName;
    public final String subCategory;

    public CreatePageCallback(BusinessPageFragment host_, String pageName_, String subCategory_) {
        this.host = host_;
        this.pageName = pageName_;
        this.subCategory = subCategory_;
    }

    @Override
    public final void onStart() {
        int traceToken = PerfTracer.start(this, -1556210264);
        super.onStart();
        // Loading is switched on here and switched off only by onFinish.
        BusinessPageFragment.setLoading(this.host, true);
        PerfTracer.end(this, -165285566, traceToken);
    }

    @Override
    public final void onFinish() {
        int traceToken = PerfTracer.start(this, -1151666067);
        super.onFinish();
        BusinessPageFragment.setLoading(this.host, false);
        PerfTracer.end(this, 1098093612, traceToken);
    }

    @Override
    public final void onFail(ApiError error) {
        int traceToken = PerfTracer.start(this, -1935947547);
        String message = ErrorMessageHelper.getMessage(error, this.host.getString(R.string.request_error));
        String errorIdentifier = null;
        // Any failure that is null, has no cause, or whose cause is not an ApiException leaves the
        // identifier null in the logged event.
        if (!(error == null || error.cause == null || !(error.cause instanceof ApiException))) {
            errorIdentifier = ((ApiException) error.cause).error.identifier;
        }
        // Signup flows log to the registration event family and other flows log to business
        // conversion. Both events carry the same fields, including step create_page and the chosen
        // name and subcategory.
        if (this.host.isSignup) {
            String entryPoint = this.host.entryPoint;
            String selectedPageName = this.pageName;
            String selectedSubCategory = this.subCategory;
            String fbUserId = AccountHelper.getFbUserId(this.host.account);
            AnalyticsEvent selectedValues = AnalyticsEvent.create();
            selectedValues.put("page_name", selectedPageName);
            selectedValues.put("sub_category", selectedSubCategory);
            RegistrationEvent.BUSINESS_SIGNUP_SUBMIT_ERROR.newEvent().put("entry_point", entryPoint).put("fb_user_id", fbUserId).put("step", "create_page").put("selected_values", selectedValues).put("error_message", message).put("error_identifier", errorIdentifier).log();
        } else {
            String entryPoint = this.host.entryPoint;
            String selectedPageName = this.pageName;
            String selectedSubCategory = this.subCategory;
            String fbUserId = AccountHelper.getFbUserId(this.host.account);
            AnalyticsEvent selectedValues = AnalyticsEvent.create();
            selectedValues.put("page_name", selectedPageName);
            selectedValues.put("sub_category", selectedSubCategory);
            BusinessConversionEvent.BUSINESS_CONVERSION_SUBMIT_ERROR.newEvent().put("entry_point", entryPoint).put("fb_user_id", fbUserId).put("step", "create_page").put("selected_values", selectedValues).put("error_message", message).put("error_identifier", errorIdentifier).log();
        }
        // The message falls back to the request_error string
        // when the error yields none.
        Toast.makeText(this.host.getContext(), message, Toast.LENGTH_LONG).show();
        PerfTracer.end(this, 1744012194, traceToken);
    }

    @Override
    public final void onSuccess(Object dataObj) {
        int traceToken = PerfTracer.start(this, 1106248646);
        PageResult pageResult = (PageResult) dataObj;
        // The inner trace nests inside the outer one, so it is ended first.
        int innerTraceToken = PerfTracer.start(this, -278985547);
        // A response that lacks the result, its data or its page is treated as a failure. It only
        // posts the error toast through the host handler and never calls onPageCreated.
        if (pageResult == null || pageResult.data == null || pageResult.data.page == null) {
            HandlerUtil.postDelayed(this.host.handler, new RequestErrorToast(this), 1627989799);
        } else {
            BusinessPageFragment.onPageCreated(this.host, this.pageName, this.subCategory, pageResult);
        }
        PerfTracer.end(this, -1757673026, innerTraceToken);
        PerfTracer.end(this, -692463599, traceToken);
    }
}
