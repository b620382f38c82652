package app.ui;

import android.content.DialogInterface;

// The choices of a story's report menu, told apart by their labels: hiding or reporting an ad and reporting an item go to the target with their reason, show less to the target, the sponsor's label opens the sponsor's profile.
// A live video, and a story seen from a direct thread, are reported through the report choices (ReportOptionsDialog), whose reason then goes to the target.
public final class BroadcastOptionsListener implements DialogInterface.OnClickListener {
    public final ReelOptionsDialog optionsDialog;
    public final BroadcastTarget target;
    public final boolean fromAdTray;
    public final DialogInterface.OnDismissListener dismissListener;
    public final ViewerOptionsTarget viewerOptionsTarget;

    public BroadcastOptionsListener(ReelOptionsDialog optionsDialog, BroadcastTarget target, boolean fromAdTray, DialogInterface.OnDismissListener dismissListener, ViewerOptionsTarget viewerOptionsTarget) {
        this.optionsDialog = optionsDialog;
        this.target = target;
        this.fromAdTray = fromAdTray;
        this.dismissListener = dismissListener;
        this.viewerOptionsTarget = viewerOptionsTarget;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReelOptionsDialog options = this.optionsDialog;
        CharSequence[] items = ReelOptionsDialog.buildAdOrReportOptions(options);
        if (which < 0 || which >= items.length) {
            return;
        }
        String label = items[which].toString();
        if (label.equals(options.resources.getString(info.greensoft.igplus.R.string.hide_ad))) {
            this.target.onReasonSelected(FeedRefreshReason.ADS);
        } else if (label.equals(options.resources.getString(info.greensoft.igplus.R.string.report_ad))) {
            this.target.onReasonSelected(FeedRefreshReason.AD4AD);
        } else if (label.equals(options.resources.getString(info.greensoft.igplus.R.string.report_options))) {
            ReelItem item = options.reelItem;
            if (item.broadcast != null) {
                new ReportOptionsDialog(options.activity, options.module, item.broadcast.id, options.userSession, this.target, ReportTarget.LIVE).show();
            } else if (options.reelSource == DirectConstants.DIRECT) {
                ReportOptionsDialog report = new ReportOptionsDialog(options.activity, options.module, item.getMediaId(), options.userSession, this.target,
                        ReportTarget.DIRECT_STORY);
                report.threadId = options.hostFragment.getArguments() != null ? options.hostFragment.getArguments().getString("thread_id") : null;
                report.itemId = item.getId();
                report.show();
            } else {
                this.target.onReasonSelected(FeedRefreshReason.ORGANIC_REPORT);
            }
        } else if (label.equals(options.resources.getString(info.greensoft.igplus.R.string.stories_show_less))
                || label.equals(options.resources.getString(info.greensoft.igplus.R.string.live_videos_show_less))) {
            this.target.onShowLessConfirmed();
        } else if (options.sponsoredLabelItem != null && label.equals(options.sponsoredLabelItem.toString())
                && options.reelItem.media != null && options.reelItem.media.getSponsor() != null) {
            PermissionChecker.openProfile(options.activity, options.userSession, options.reelItem.media.getSponsor(), options.moduleName, null);
        }
    }
}
