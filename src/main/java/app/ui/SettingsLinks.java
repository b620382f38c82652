/*
 * Static helpers the settings screens use to leave the list. They open help and web pages,
 * settings screens in a modal activity, the React Native push settings, bug reports and the
 * report-problem dialog. The class also issues the two presence requests, a GET that loads the
 * presence flags and a POST that saves one. Both are uncached, run through CommentLoaderManager,
 * and report back through a PresenceCallback.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.dalnera.bugreporter.BugReport;
import com.dalnera.modal.ModalActivity;
import com.dalnera.simplewebview.SimpleWebViewActivity;

import info.greensoft.igplus.R;

public final class SettingsLinks {
    /**
     * The help address goes through UrlHelper.buildUrl with the fragment's context before it is
     * opened.
     */
    public static void openHelpCenter(BaseFragment fragment) {
        IntentUtils.openUri(Uri.parse(UrlHelper.buildUrl("http://help.dalnera.com/", fragment.getContext())), fragment);
    }

    /** Opens a settings screen of the app by its fragment's name, for the session's account. */
    public static void openScreen(Context context, UserSession userSession, String fragmentName) {
        new ModalLauncher(ModalActivity.class, fragmentName, new Bundle(), context, userSession.userId).launch();
    }

    public static void openWebPage(Context context, UserSession userSession, String path, int titleRes) {
        // Resolves the title resource to a string and delegates, so both entry points share one
        // web view setup.
        openWebPageWithTitle(context, userSession, path, context.getString(titleRes));
    }

    public static void openWebPageWithTitle(Context context, UserSession userSession, String path, String title) {
        // A null session is allowed here and opens the page without a user id.
        String userId = userSession != null ? userSession.userId : null;
        // The path is normalized by UrlUtils before it goes into the web view config.
        WebViewConfigBuilder webViewConfigBuilder = new WebViewConfigBuilder(UrlUtils.normalize(path));
        webViewConfigBuilder.title = title;
        SimpleWebViewActivity.start(context, userId, webViewConfigBuilder.build());
    }

    public static void openOpenSourceLicenses(Context context, UserSession userSession) {
        String title;
        // Debug builds show the libraries title and other builds show the build number, for
        // example Build #1234; both open the same libraries page.
        if (DebugFlags.isDebugBuild()) {
            title = context.getString(R.string.open_source_libraries);
        } else {
            title = "Build #" + BuildInfo.getBuildNumber(context);
        }
        openWebPageWithTitle(context, userSession, "/legal/libraries/android/", title);
    }

    public static void sendBugReport(BaseFragment fragment, UserSession userSession, String issue, String description, String reportSource) {
        // The app name is read from a theme attribute and inserted into the disclaimer text.
        String appName = ThemeAttributes.getString(fragment.getContext(), R.attr.appName);
        BugReport bugReport = new BugReport();
        bugReport.title = issue;
        bugReport.descriptionHint = description;
        bugReport.disclaimer = fragment.getString(R.string.bugreporter_disclaimer, appName);
        // Screenshots are turned off, and the report takes the session's user id, so userSession
        // must not be null here.
        bugReport.includeScreenshots = false;
        bugReport.userId = userSession.userId;
        bugReport.source = reportSource;
        // NavStackLogger is an async task that receives the filled report and is started with an
        // empty argument array.
        new NavStackLogger(userSession, fragment.getActivity(), bugReport, null).execute(new Void[0]);
    }

    public static void openPushSettings(Activity activity, UserSession userSession) {
        // With the experiment on, a client-module event is logged and PushSettingsApp opens;
        // otherwise the push preferences web page opens under the same title resource.
        if (ComposerExperiments.pushSettingsExperiment.get(userSession).booleanValue()) {
            ClientModuleAnalytics.instance.logEvent(ClientType.ReactNative, "push_notification_settings", null);
            ReactNativeLauncherProvider.getInstance().newReactNativeLauncher(userSession, "PushSettingsApp").setTitle(activity.getString(R.string.gdpr_push_notification_settings)).launch(activity);
        } else {
            openWebPage(activity, userSession, "/push/preferences/", R.string.gdpr_push_notification_settings);
        }
    }

    public static void showReportProblemDialog(BaseFragment fragment, UserSession userSession, String reportSource) {
        // The item order here sets the indices ReportProblemDialogListener checks. Cancelling the
        // dialog picks no item, so the listener is not called.
        new DialogBuilder(fragment.getContext()).setTitle(R.string.report_problem).setItems(new CharSequence[]{fragment.getString(R.string.abuse_or_spam), fragment.getString(R.string.send_feedback), fragment.getString(R.string.rageshake_title)}, new ReportProblemDialogListener(fragment, userSession, reportSource)).setCancelable(true).create().show();
    }

    public static void loadPresenceSettings(Context context, LoaderManager loaderManager, UserSession userSession, PresenceCallback callback) {
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(userSession);
        requestBuilder.method = HttpMethod.GET;
        requestBuilder.path = "accounts/get_presence_disabled/";
        // Caching is disabled, so each call goes to the server; the reply is parsed as
        // PresenceResponseModel and handled by PresenceLoadCallback.
        ApiRequest request = requestBuilder.parser(PresenceResponseModel.class).disableCache().build();
        request.callback = new PresenceLoadCallback(userSession, callback);
        // BusinessSettingsFragment calls this on every resume with its own loader manager.
        CommentLoaderManager.load(context, loaderManager, request);
    }

    public static void savePresenceSetting(String settingName, boolean enabled, Context context, LoaderManager loaderManager, UserSession userSession, PresenceCallback callback) {
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(userSession);
        requestBuilder.method = HttpMethod.POST;
        requestBuilder.path = "accounts/set_presence_disabled/";
        // The server setting is a "disabled" flag, so it is the inverse of enabled.
        ApiRequest request = requestBuilder.addParam(settingName, enabled ? "0" : "1").parser(PresenceResponseModel.class).disableCache().build();
        // The callback gets settingName and the uninverted enabled value, so it logs and stores
        // the value the user sees.
        request.callback = new PresenceSettingCallback(settingName, enabled, userSession, callback, context);
        CommentLoaderManager.load(context, loaderManager, request);
    }
}
