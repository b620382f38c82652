/*
 * Once the user confirms, logs a school surface report event for the user. It then posts the
 * user's id to the school report endpoint through the host fragment, with a SchoolReportCallback
 * holding the same host and user.
 */
package app.ui;

import android.content.DialogInterface;

// Confirmed: the school member is reported to the school's moderators.
public final class ReportConfirmClickListener implements DialogInterface.OnClickListener {
    public final ReportHost host;
    public final User user;

    public ReportConfirmClickListener(ReportHost host, User user) {
        this.host = host;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SchoolLogger.logEvent("ig_school_school_surface_report_user", this.host.logContext).put("user_id", this.user.getId()).send();
        ApiRequestBuilder builder = new ApiRequestBuilder(this.host.session);
        builder.method = HttpMethod.POST;
        ApiRequest request = builder.setPath("school/report/user/").addParam("user_id", this.user.getId()).setResponseType(ApiResponse.class).build();
        // The callback is attached before the request is scheduled, so it is in place when the
        // answer arrives.
        request.callback = new SchoolReportCallback(this.host, this.user);
        this.host.fragment.schedule(request);
    }
}
