/*
 * Static callbacks that MainActivity calls from its lifecycle methods, passing itself in. onCreate
 * sets up trial checks, a remote dialog, analytics, the bottom banner and the launch counter. The
 * later hooks keep that state in step: onPause cancels the pending trial prompt, onStop stops
 * analytics, and onResume and a successful premium result refresh the banner.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;

import com.dalnera.mainactivity.MainActivity;

import info.greensoft.igplus.R;

public class MainActivityHooks {
    public static void onCreate(MainActivity instance) {
        Logger.error("onCreate");
        TrialManager.checkTokenValidity(instance);
        AppInitializer.showRemoteDialog(instance);
        AnalyticsHelper.startAnalytics(instance);
        AnalyticsHelper.onStart(instance);
        // Passes 20 to TrialManager's scheduler. The prompt is skipped entirely when the trial
        // dialog setting is off.
        if (AppSettings.isTrialExpiredDialogEnabled())
            TrialManager.scheduleTrialPrompt(instance, 20);
        // The banner view is assigned here, before onResume or onActivityResult use it. Both of
        // those guard against null in case the view was not found.
        instance.bottomBannerView = (BottomBannerView) instance.findViewById(R.id.ir_bottom_banner_view);
        UpgradeLinkBinder.bindUpgradeClick(instance, instance.bottomBannerView);
        // Incremented before the rate reminder runs, so this launch is already counted when the
        // reminder is considered.
        AppSettings.setLaunchCounter(AppSettings.getLaunchCounter() + 1);
        RateReminderDialog.showRateReminder(instance);
    }

    public static void onCreateFinished(MainActivity instance) {
        Logger.error("onCreateFinished");
    }

    public static void onStart(MainActivity instance) {
        Logger.error("onStart");
        AnalyticsHelper.onStart(instance);
    }

    public static void onStartFinished(MainActivity instance) {
        Logger.error("onStartFinished");
    }

    public static void onPause(MainActivity instance) {

        TrialManager.cancelTrialPrompt();
    }

    public static void onStop(MainActivity instance) {
        AnalyticsHelper.onStop();
    }

    public static void onResume(MainActivity instance) {
        if (instance.bottomBannerView != null)
            instance.bottomBannerView.refresh();
    }

    public static void onResumeFinished(MainActivity instance){
        Logger.error("onResumeFinished");
    }

    public static void onActivityResult(MainActivity instance, int requestCode, int resultCode, Intent data) {
        // Refreshes only for RESULT_OK with PREMIUM_REQUEST_CODE. Other codes and cancellations
        // leave the banner unchanged.
        if (requestCode == UpgradeToPremiumActivity.PREMIUM_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (instance.bottomBannerView != null)
                    instance.bottomBannerView.refresh();
            }
        }
    }
}
