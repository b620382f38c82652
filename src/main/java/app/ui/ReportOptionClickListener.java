/*
 * Handles a tap in the report options dialog by comparing the chosen label with the localized
 * option strings. Spam and fraud submit a report straight away with codes 1 and 18.
 * "Inappropriate" opens a signed flag page: a user report opens /users/<id>/flag/ in a simple web
 * view, while media, live and direct-story reports log their action and open /media/<id>/flag/ in
 * the report web view. The shared ReportFlow id is added when present, and MediaReportState
 * receives the callback and media id before the media page opens. Labels that match no option only
 * produce a soft error report.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.dalnera.simplewebview.SimpleWebViewActivity;
import com.dalnera.util.report.ReportWebViewActivity;
import com.dalnera.util.report.ReportWebViewMode;
import com.dalnera.util.report.ReportWebViewTarget;

import info.greensoft.igplus.R;

public final class ReportOptionClickListener implements DialogInterface.OnClickListener {
    public final ReportOptionsDialog dialog;

    public ReportOptionClickListener(ReportOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Options are matched by displayed text, not position, so each label must equal its string
        // resource exactly; i indexes the same array getOptions returns.
        CharSequence[] options = ReportOptionsDialog.getOptions(this.dialog);
        if (options[i].equals(this.dialog.activity.getString(R.string.report_option_spam))) {
            ReportOptionsDialog.submitReport(this.dialog, 1);
        } else if (options[i].equals(this.dialog.activity.getString(R.string.report_option_inappropriate))) {
            // For USER this switch both opens the page and logs. For MEDIA, LIVE and DIRECT_STORY
            // it only logs, and the page opens in the block after the switch.
            switch (this.dialog.reportType) {
                case USER:
                    {
                        Context context = this.dialog.activity;
                        User currentUser = this.dialog.session.getCurrentUser();
                        User reportedUser = this.dialog.reportedUser;
                        String moduleName = this.dialog.analyticsModule.getModuleName();
                        String title = context.getString(R.string.report_inappropriate);
                        // Holds user_id plus source_name and the report flow id when present;
                        // signing happens before toQueryString, so the query carries the signed
                        // set.
                        ParamBuilder params = new ParamBuilder();
                        params.put("user_id", reportedUser.getId());
                        if (moduleName != null) {
                            params.put("source_name", moduleName);
                        }
                        if (ReportFlow.instance.flowId != null) {
                            params.put(ReportFlowKey.REPORT_FLOW_ID.getKey(), ReportFlow.instance.flowId);
                        }
                        ParamSigner.sign(params);
                        // For reported user id 42 this yields /users/42/flag/?<signed query>, then
                        // made absolute.
                        String url = UrlBuilder.toAbsoluteUrl(StringFormatter.format("/users/%s/flag/?%s", reportedUser.getId(), params.toQueryString()));
                        String id = currentUser.getId();
                        WebViewConfigBuilder configBuilder = new WebViewConfigBuilder(url);
                        configBuilder.title = title;
                        configBuilder.targetUserId = reportedUser.getId();
                        SimpleWebViewActivity.launch(context, id, configBuilder.build());
                        ReportLogger.logUserAction(this.dialog.analyticsModule, this.dialog.reportedUser.getId(), this.dialog.session.getCurrentUser().getId(), ReportAction.IG_REPORT_ACTION_REPORT_IN_WEBVIEW);
                        ReportEvents.logUserReportAction(this.dialog.activity, this.dialog.analyticsModule, this.dialog.reportedUser, this.dialog.session.getCurrentUser(), UserReportAction.ACTION_REPORT_IN_WEBVIEW);
                        break;
                    }
                case MEDIA:
                    {
                        Media media = this.dialog.media;
                        // The media log is skipped when no media object is attached; the media web
                        // view below still opens, using mediaId.
                        if (media != null) {
                            ReportLogger.logMediaAction(this.dialog.analyticsModule, media.getMediaId(), this.dialog.media.getOwnerId(), this.dialog.session.userId, ReportAction.IG_REPORT_ACTION_REPORT_IN_WEBVIEW);
                        }
                        break;
                    }
                case LIVE:
                    ReportLogger.logLiveAction(this.dialog.analyticsModule, this.dialog.mediaId, this.dialog.session.userId, ReportAction.IG_REPORT_ACTION_REPORT_IN_WEBVIEW);
                    break;
                case DIRECT_STORY:
                    {
                        String threadId = this.dialog.threadId;
                        // The direct-story log needs both a thread id and an item id; if either is
                        // null, only logging is skipped.
                        if (threadId != null) {
                            String itemId = this.dialog.itemId;
                            if (itemId != null) {
                                ReportLogger.logDirectStoryAction(this.dialog.analyticsModule, threadId, itemId, this.dialog.session.userId, ReportAction.IG_REPORT_ACTION_REPORT_IN_WEBVIEW);
                            }
                        }
                        break;
                    }
                default:
                    break;
            }
            // USER is excluded here because its page opened inside the switch.
            if (this.dialog.reportType == ReportTarget.MEDIA || this.dialog.reportType == ReportTarget.LIVE || this.dialog.reportType == ReportTarget.DIRECT_STORY) {
                // The callback and media id are stored on the shared MediaReportState before the
                // report activity starts.
                MediaReportState.instance.reportCallback = this.dialog.reportCallback;
                Activity activity = this.dialog.activity;
                String userId = this.dialog.session.userId;
                String mediaId = this.dialog.mediaId;
                String carouselMediaId = this.dialog.carouselMediaId;
                boolean isLive = this.dialog.reportType == ReportTarget.LIVE;
                String moduleName = this.dialog.analyticsModule.getModuleName();
                MediaReportState.instance.mediaId = mediaId;
                ParamBuilder params = new ParamBuilder();
                // Live reports send live=1 instead of media_id, but mediaId still fills the URL
                // path.
                if (isLive) {
                    params.put("live", "1");
                } else {
                    params.put("media_id", mediaId);
                }
                if (carouselMediaId != null) {
                    params.put("carousel_media_id", carouselMediaId);
                }
                if (moduleName != null) {
                    params.put("source_name", moduleName);
                }
                if (ReportFlow.instance.flowId != null) {
                    params.put(ReportFlowKey.REPORT_FLOW_ID.getKey(), ReportFlow.instance.flowId);
                }
                ParamSigner.sign(params);
                // All three target types open in REPORT mode with the MEDIA target.
                ActivityLauncher.launchFromActivity(ReportWebViewActivity.createIntent(activity, userId, UrlBuilder.toAbsoluteUrl(StringFormatter.format("/media/%s/flag/?%s", mediaId, params.toQueryString())),
                        ReportWebViewMode.REPORT, ReportWebViewTarget.MEDIA), activity);
                ReportEvents.logMediaReportAction(this.dialog.activity, this.dialog.analyticsModule, this.dialog.mediaId, MediaReportAction.ACTION_REPORT_IN_WEBVIEW, this.dialog.session.getCurrentUser());
            }
        } else if (options[i].equals(this.dialog.activity.getString(R.string.report_option_fraud))) {
            ReportOptionsDialog.submitReport(this.dialog, 18);
        } else {
            // An unmatched label submits nothing and opens nothing; it only files a soft error.
            ErrorReporter.softReport("ReportOptionsDialog", "Unrecognized dialog option");
        }
    }
}
