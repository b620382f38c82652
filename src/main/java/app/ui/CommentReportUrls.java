/*
 * Builds the relative flag paths for feed comments and live comments, and opens a report page in a
 * web view. When the shared ReportFlow has a flow id, that id is added as a signed query string;
 * otherwise the bare path is returned.
 */
package app.ui;

import android.content.Context;

import com.dalnera.simplewebview.SimpleWebViewActivity;

import info.greensoft.igplus.R;

/**
 * Utility for creating report routing links.
 */
public final class CommentReportUrls {

    public static String getMediaReportUrl(Comment comment) {
        ReportFlow reportFlow = ReportFlow.instance;
        // With a flow id, the path ends in "flag/?" followed by the signed query; without one, it
        // ends in "flag" with no trailing slash. For example, media "m1" and comment "c9" give
        // "/media/m1/comment/c9/flag".
        if (reportFlow.flowId != null) {
            ParamBuilder paramBuilder = new ParamBuilder();
            paramBuilder.add(ReportFlowKey.REPORT_FLOW_ID.getKey(), reportFlow.flowId);
            ParamSigner.sign(paramBuilder);
            return StringFormatter.format(
                    "/media/%s/comment/%s/flag/?%s",
                    comment.mediaId,
                    comment.getCommentId(),
                    paramBuilder.toQueryString());
        } else {
            return StringFormatter.format("/media/%s/comment/%s/flag", comment.mediaId, comment.getCommentId());
        }
    }

    /**
     * Same scheme as getMediaReportUrl, keyed by broadcast id and comment id instead of the
     * comment's media id.
     */
    public static String getLiveReportUrl(String broadcastId, String commentId) {
        ReportFlow reportFlow = ReportFlow.instance;
        if (reportFlow.flowId != null) {
            ParamBuilder paramBuilder = new ParamBuilder();
            paramBuilder.add(ReportFlowKey.REPORT_FLOW_ID.getKey(), reportFlow.flowId);
            ParamSigner.sign(paramBuilder);
            return StringFormatter.format(
                    "/live/%s/comment/%s/flag/?%s",
                    broadcastId,
                    commentId,
                    paramBuilder.toQueryString());
        } else {
            return StringFormatter.format("/live/%s/comment/%s/flag", broadcastId, commentId);
        }
    }

    public static void openReportAbuse(String userId, String url, Context context) {
        // The relative paths built above are made absolute before they are loaded, and the page is
        // titled with the report-abuse string.
        WebViewRequest webViewRequest = new WebViewRequest(UrlBuilder.toAbsoluteUrl(url));
        webViewRequest.title = context.getString(R.string.flag_report_abuse);
        SimpleWebViewActivity.start(context, userId, webViewRequest.build());
    }
}
