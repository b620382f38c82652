/*
 * Binds a video setting banner to a user session and unbinds it. bind sets the autoplay status
 * text, a click listener and the carrier name on the title, registers the banner's listener for
 * state events, and may schedule a one-time tooltip. unbind removes that same listener, so each
 * bind needs a matching unbind.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.dalnera.zero.cms.ZeroCmsTextView;

import info.greensoft.igplus.R;

public final class VideoSettingBannerBinder {
    public static void bind(UserSession userSession, VideoSettingBanner videoSettingBanner) {
        boolean autoplayOn = !NuxHelper.isAutoplayOff(userSession, ProfileSettings.getInstance(userSession));
        int statusRes = autoplayOn ? R.string.zero_rating_video_autoplay_on : R.string.zero_rating_video_autoplay_off;
        videoSettingBanner.statusText.setText(statusRes);
        videoSettingBanner.bannerLayout.setOnClickListener(new BannerClickListener(userSession));
        ZeroCmsTextView zeroCmsTextView = videoSettingBanner.titleText;
        zeroCmsTextView.carrierName = CarrierNameSource.get(userSession);
        String pendingText = zeroCmsTextView.cmsText;
        if (pendingText != null) {
            // Re-applies pending text now that the carrier name has been set, using the current
            // text as the second argument.
            zeroCmsTextView.setText(pendingText, zeroCmsTextView.getText().toString());
        }
        EventBus.instructionBus.register(ZeroRatingStateEvent.class, videoSettingBanner.videoSettingListener);
        // The tooltip needs the flag enabled and an Activity context, which is used for the string
        // lookups and passed to the runnable.
        if (!NuxHelper.isEnabled(userSession, "ig_free_data_banner_tooltip") || !(videoSettingBanner.bannerLayout.getContext() instanceof Activity)) return;
        Activity activity = (Activity)videoSettingBanner.bannerLayout.getContext();
        CarrierInfo carrierInfo = ConfigSource.get(userSession).getCarrierInfo();
        String carrierName = carrierInfo.carrierName;
        // A null or empty carrier name falls back to the default carrier string.
        String tooltipText = activity.getString(R.string.zero_rating_video_setting_banner_tooltip_text, TextUtils.isEmpty(carrierName) ? activity.getString(R.string.zero_rating_default_carrier_string) : carrierInfo.carrierName);
        View bannerView = videoSettingBanner.bannerLayout;
        ProfileSettings profileSettings = ProfileSettings.getInstance(userSession);
        // The tooltip is shown only until it has been counted once.
        if (profileSettings.prefs.getInt("zero_rating_video_setting_banner_tooltip", 0) >= 1) return;
        // Posted to run one second later; the runnable gets the view, text, settings and activity.
        bannerView.postDelayed(new ShowTooltipRunnable(bannerView, tooltipText, profileSettings, activity), 1000L);
    }

    public static void unbind(VideoSettingBanner videoSettingBanner) {
        EventBus.instructionBus.unregister(ZeroRatingStateEvent.class, videoSettingBanner.videoSettingListener);
    }
}
