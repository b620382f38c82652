package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import info.greensoft.igplus.R;

// The report choices for a post, an account, a live video or a story seen in direct: the chosen reason goes to the server,
// and the reported item goes away.
public final class ReportOptionsDialog extends BottomSheetHolder {
    public final Activity activity;
    public final AnalyticsModule analyticsModule;
    public final Media media;
    public final String mediaId;
    public final String carouselMediaId;
    public final UserSession session;
    public final FeedItemActionListener reportCallback;
    public final DialogInterface.OnDismissListener dismissListener;
    public final boolean isLive;
    public final ReportTarget reportType;
    // The account an account report is about, and the direct thread and item a direct story report is about.
    public User reportedUser;
    public String threadId;
    public String itemId;

    public ReportOptionsDialog(Activity activity, AnalyticsModule analyticsModule, Media media, String mediaId, String carouselMediaId, UserSession session, FeedItemActionListener reportCallback, DialogInterface.OnDismissListener dismissListener, boolean isLive, ReportTarget reportType) {
        super(activity);
        this.activity = activity;
        this.analyticsModule = analyticsModule;
        this.media = media;
        this.mediaId = mediaId;
        this.carouselMediaId = carouselMediaId;
        this.session = session;
        this.reportCallback = reportCallback;
        this.dismissListener = dismissListener;
        this.isLive = isLive;
        this.reportType = reportType;
    }

    /** A report about an account, from its profile's menu. */
    public ReportOptionsDialog(Activity activity, AnalyticsModule analyticsModule, User user, UserSession session, ProfileNavigator navigator) {
        this(activity, analyticsModule, null, null, null, session, null, null, false, ReportTarget.USER);
        this.reportedUser = user;
    }

    /** A report about a live video or a story seen in direct, by its id: the reason reported goes to the story viewer's target. */
    public ReportOptionsDialog(Activity activity, AnalyticsModule analyticsModule, String mediaId, UserSession session, final BroadcastTarget target,
                               ReportTarget reportType) {
        this(activity, analyticsModule, null, mediaId, null, session, new FeedItemActionListener() {
            @Override
            public void onReportClicked() {
                target.onReasonSelected(FeedRefreshReason.ORGANIC_REPORT);
            }

            @Override
            public void onActionSelected(FeedRefreshReason reason) {
                target.onReasonSelected(reason);
            }
        }, null, reportType == ReportTarget.LIVE, reportType);
    }

    public static CharSequence[] getOptions(ReportOptionsDialog dialog) {
        return new CharSequence[]{dialog.activity.getString(R.string.report_option_spam), dialog.activity.getString(R.string.report_option_inappropriate)};
    }

    public static void submitReport(ReportOptionsDialog dialog, int reasonId) {
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(dialog.session);
        requestBuilder.method = HttpMethod.POST;
        // An account's report flags the account; any other flags its media.
        if (dialog.reportedUser != null) {
            requestBuilder.setPath("users/%s/flag_user/", dialog.reportedUser.getId()).addParam("reason_id", Integer.toString(reasonId)).addParam("user_id", dialog.reportedUser.getId());
        } else {
            requestBuilder.setPath("media/%s/flag_media/", dialog.mediaId).addParam("reason_id", Integer.toString(reasonId)).addParam("media_id", dialog.mediaId);
        }
        if (dialog.carouselMediaId != null) {
            requestBuilder.addParam("carousel_media_id", dialog.carouselMediaId);
        }
        RequestExecutor.execute(requestBuilder.parseWith(SimpleApiResponse.class).build());
        AnalyticsEventBuilder.create("ig_report_media", dialog.analyticsModule).addParam("m_pk", dialog.mediaId).addParamInt("reason_id", reasonId)
                .addParam("target", dialog.reportType.name()).log();
        Toast.makeText(dialog.activity, R.string.report_thanks_toast_msg, Toast.LENGTH_SHORT).show();
        if (dialog.reportCallback != null) {
            dialog.reportCallback.submitFeedback(reasonId == 1 ? FeedRefreshReason.ORGANIC_REPORT_SPAM : FeedRefreshReason.ORGANIC_REPORT);
        }
    }

    @Override
    public void show() {
        new DialogBuilder(this.activity).setTitle(R.string.report_options).setItems(getOptions(this), new ReportOptionClickListener(this)).setCancelable(true).setCanceledOnTouchOutside(true).setOnDismissListener(this.dismissListener).create().show();
    }
}
