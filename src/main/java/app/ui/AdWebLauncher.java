/*
 * Holds an activity, a session, a target url and a source, plus optional fields set before launch;
 * setLink and setLog return the launcher so calls chain. launch logs a web_link_opened event
 * tagged with the source, then opens the url through ActivityLauncher.
 */
package app.ui;

import android.app.Activity;
import android.net.Uri;

import java.util.List;

// Opens a web link of an ad or branded-content notice in the browser, with what its logging needs.
public final class AdWebLauncher {
    public final Activity activity;
    public final Object session;
    public final String url;
    public final AdRequestInfo requestInfo;
    public final Params params = new Params();
    public String ctaType;
    public List<String> urls;
    public String link;
    public String log;
    public int intermediateAction;
    public boolean isAd;
    public boolean noAction;

    public AdWebLauncher(Activity activity, Object session, String url, AdRequestInfo requestInfo) {
        this.activity = activity;
        this.session = session;
        this.url = url;
        this.requestInfo = requestInfo;
    }

    public AdWebLauncher setLink(String link) {
        this.link = link;
        return this;
    }

    public AdWebLauncher setLog(String log) {
        this.log = log;
        return this;
    }

    public boolean launch() {
        // A launcher marked noAction, or built without a url, returns false before anything is
        // logged or opened.
        if (this.noAction || this.url == null) {
            return false;
        }
        // The event name is fixed, and the source enum's name goes in as the second argument, for
        // example REEL_CTA.
        AnalyticsEvent.create("web_link_opened", String.valueOf(this.requestInfo)).addString("cta_type", this.ctaType)
                .addString("link", this.link).addString("log_key", this.params.logKey).put("position", this.params.position)
                .log();
        // The result is ActivityLauncher's, so it is false when no app on the device handles the
        // view intent.
        return ActivityLauncher.openUri(Uri.parse(this.url), this.activity);
    }

    public boolean create() {
        return launch();
    }

    // Where the link was tapped, for the log.
    public static final class Params {
        public int position;
        public String logKey;
    }
}
