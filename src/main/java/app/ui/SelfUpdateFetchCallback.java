/*
 * Handles the answer to a self-update build fetch. On failure it logs an analytics event and
 * either the exception or the response status. On success it downloads the first build offered and
 * logs whether the download worked. For a downloaded file, it stores a serialized DownloadRequest
 * in default shared preferences, registers it as the pending update, and posts a notification
 * whose tap and dismiss broadcasts both carry that request. A final event records whether any
 * build was offered.
 */
package app.ui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import info.greensoft.igplus.R;

import java.io.File;

public final class SelfUpdateFetchCallback extends RequestCallback {
    public final SelfUpdateJob context;
    public final String jobTag;

    public SelfUpdateFetchCallback(SelfUpdateJob selfUpdateJob, String str) {
        this.context = selfUpdateJob;
        this.jobTag = str;
    }

    @Override
    public final void onFail(ApiError apiError) {
        int logSessionId = PerfTracer.startMarker(this, 134760525);
        super.onFail(apiError);
        AnalyticsEventBuilder.create("self_update_job_oxygen_fetch_failure", null).log();
        // Without an exception, the error is taken to carry a response, whose status code is
        // logged.
        if (apiError.hasException()) {
            Logger.error(SelfUpdateJob.LOG.getName(), "Oxygen fetch failed", apiError.exception);
        } else {
            Logger.warn(SelfUpdateJob.LOG.getName(), "Oxygen fetch failed status: " + ((OxygenFetchResponse) apiError.response).mStatusCode);
        }
        PerfTracer.endMarker(this, 2119303864, logSessionId);
    }

    @Override
    public final void onSuccess(Object response) {
        int logSessionId = PerfTracer.startMarker(this, 2004707405);
        OxygenFetchResponse oxygenFetchResponse = (OxygenFetchResponse) response;
        // A second marker nests inside the first and is closed before it at the end.
        int logSessionId2 = PerfTracer.startMarker(this, -1058886790);
        super.onSuccess(oxygenFetchResponse);
        SelfUpdateJob job = this.context;
        String tag = this.jobTag;
        // A null or empty build list means no update; only the first build is ever looked at.
        if (oxygenFetchResponse.builds != null && !oxygenFetchResponse.builds.isEmpty()) {
            OxygenBuild build = (OxygenBuild) oxygenFetchResponse.builds.get(0);
            File file = SelfUpdateDownloader.download(job.appContext, job.session, build, tag);
            // A null file from the downloader counts as a failed download; the event records the
            // build number either way.
            boolean downloaded = file != null;
            int buildNumber = build.buildNumber;
            AnalyticsEventBuilder.create(downloaded ? "self_update_job_download_success" : "self_update_job_download_failure", null)
                    .add("build_number", buildNumber).log();
            if (file != null) {
                DownloadRequest request = new DownloadRequest(build.downloadUrl, file.getPath(), build.buildNumber, file.length(), build.checksum);
                Context prefsContext = job.appContext;
                String serialized = request.serialize();
                // apply writes the request asynchronously, so saving it does not block this
                // callback.
                PreferenceManager.getDefaultSharedPreferences(prefsContext).edit()
                        .putString("self_update_job_download_info", serialized).apply();
                Context appContext = job.appContext;
                PendingUpdate.set(request);
                SelfUpdateNotifier.prepare(appContext);
                String versionName = BuildInfo.versionName;
                NotificationBuilder builder = new NotificationBuilder(appContext, "ig_other")
                        .setContentTitle(appContext.getString(R.string.notify_new_build_title, versionName))
                        .setStyle(new BigTextNotificationStyle().bigText(appContext.getString(R.string.notify_new_build_text)));
                // Both intents are limited to this app's package and carry the same serialized
                // request, so either handler can tell which download the notification was about.
                Intent clickIntent = new Intent("self_update_notification_click");
                clickIntent.setPackage(appContext.getPackageName());
                clickIntent.putExtra("download_request", request.serialize());
                builder.contentIntent = PendingIntent.getBroadcast(appContext, 0, clickIntent, 268435456);
                Intent dismissIntent = new Intent("self_update_notification_dismiss");
                dismissIntent.setPackage(appContext.getPackageName());
                dismissIntent.putExtra("download_request", request.serialize());
                NotificationBuilder finalBuilder = builder.setDeleteIntent(PendingIntent.getBroadcast(appContext, 0, dismissIntent, 268435456))
                        .setSmallIcon(ThemeUtil.resolveResourceId(appContext, R.attr.defaultNotificationIcon, R.drawable.notification_icon))
                        .setTicker(StringFormatter.format(appContext.getString(R.string.notify_new_build_ticker), versionName)).setAutoCancel(true)
                        .setWhen(System.currentTimeMillis());
                ((NotificationManager) appContext.getSystemService("notification")).notify("SelfUpdate", 64278, finalBuilder.build());
            }
        }
        // This event reports only whether builds were offered, so a failed download still logs a
        // fetch success.
        AnalyticsEventBuilder.create((oxygenFetchResponse.builds != null && !oxygenFetchResponse.builds.isEmpty())
                ? "self_update_job_oxygen_fetch_success" : "self_update_job_oxygen_fetch_no_update", null).log();
        PerfTracer.endMarker(this, 1240530135, logSessionId2);
        PerfTracer.endMarker(this, 1618972821, logSessionId);
    }
}
