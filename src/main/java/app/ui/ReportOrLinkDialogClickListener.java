/*
 * Handles the button of a feedback-required dialog. The actions "open_challenge" and
 * "report_problem", matched without regard to case, send a signed POST to the given endpoint.
 * Every other action opens that endpoint in a simple web view, titled for the session's user.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.dalnera.simplewebview.SimpleWebViewActivity;

import info.greensoft.igplus.R;

public final class ReportOrLinkDialogClickListener implements DialogInterface.OnClickListener {
    public final FeedbackRequiredFragment host;
    public final String action;
    public final UserSession session;
    public final String endpoint;
    public final String title;

    public ReportOrLinkDialogClickListener(FeedbackRequiredFragment reportAction, String action, UserSession userSession, String link, String title) {
        this.host = reportAction;
        this.action = action;
        this.session = userSession;
        this.endpoint = link;
        this.title = title;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A null action matches neither name and falls through to the web view.
        boolean reportProblem = "report_problem".equalsIgnoreCase(action);
        if ("open_challenge".equalsIgnoreCase(action) || reportProblem) {
            UserSession _userSession = session;

            ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(_userSession);
            apiRequestBuilder.method = HttpMethod.POST;
            apiRequestBuilder.path = endpoint;

            ApiRequestBuilder apiRequestBuilder2 = apiRequestBuilder;

            // The request is only scheduled, and the toast below is shown without waiting for its
            // response.
            RequestExecutor.schedule(apiRequestBuilder2.withResponse(DismissResponse.class).signed().build());

            if (reportProblem) {
                ToastHelper.show(R.string.feedback_required_report_problem_toast);
            }
            // Returning here keeps the two server actions from also opening the web view.
            return;
        }

        Context context = host.getContext();
        String userId = SessionResolver.getUserId(session);
        WebViewRequest request = new WebViewRequest(endpoint);
        request.title = title;
        SimpleWebViewActivity.launch(context, userId, request.build());
    }

}
