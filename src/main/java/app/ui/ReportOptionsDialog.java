package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import info.greensoft.igplus.R;

// The report choices for a post: spam or inappropriate; the report goes to the server and the post leaves the feed.
public final class ReportOptionsDialog extends BottomSheetHolder {
    public final Activity activity;
    public final AnalyticsModule module;
    public final Media media;
    public final String mediaId;
    public final String permalink;
    public final UserSession session;
    public final FeedItemActionListener listener;
    public final DialogInterface.OnDismissListener dismissListener;
    public final boolean isLive;
    public final ReportTarget target;

    public ReportOptionsDialog(Activity activity, AnalyticsModule module, Media media, String mediaId, String permalink, UserSession session, FeedItemActionListener listener, DialogInterface.OnDismissListener dismissListener, boolean isLive, ReportTarget target) {
        super(activity);
        this.activity = activity;
        this.module = module;
        this.media = media;
        this.mediaId = mediaId;
        this.permalink = permalink;
        this.session = session;
        this.listener = listener;
        this.dismissListener = dismissListener;
        this.isLive = isLive;
        this.target = target;
    }

    @Override
    public void show() {
        CharSequence[] options = {this.activity.getString(R.string.flag_comment_option_spam), this.activity.getString(R.string.flag_abusive_content)};
        new DialogBuilder(this.activity).setTitle(R.string.report_options).setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                report(which == 0);
            }
        }).setCancelable(true).setCanceledOnTouchOutside(true).setOnDismissListener(this.dismissListener).create().show();
    }

    private void report(boolean spam) {
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(this.session);
        requestBuilder.method = HttpMethod.POST;
        requestBuilder.setPath("media/%s/flag_media/", this.mediaId).addParam("reason_id", spam ? "1" : "2").addParam("media_id", this.mediaId);
        if (this.permalink != null) {
            requestBuilder.addParam("permalink", this.permalink);
        }
        RequestExecutor.execute(requestBuilder.parseWith(SimpleApiResponse.class).build());
        AnalyticsEventBuilder.create("ig_report_media", this.module).addParam("m_pk", this.mediaId).addParam("reason", spam ? "spam" : "inappropriate")
                .addParam("target", this.target.name()).log();
        Toast.makeText(this.activity, R.string.report_thanks_toast_msg, 0).show();
        if (this.listener != null) {
            this.listener.submitFeedback(spam ? FeedRefreshReason.ORGANIC_REPORT_SPAM : FeedRefreshReason.ORGANIC_REPORT);
        }
    }
}
