/*
 * Shows a one-line banner at the bottom of a screen, taking its text, colours and visibility from
 * app settings and the trial state. Every constructor goes through init, which inflates the banner
 * layout once, caches the text and show rule from AppSettings, and then calls updateBanner.
 * refresh runs that same decision again later. In the countdown case a CountDownTimer rewrites the
 * text every second and calls updateBanner again when it runs out, so the banner can change form
 * without outside help.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

public class BottomBannerView extends RelativeLayout {

    private TextView remainingTimeView;
    private View bannerView;
    private String bannerText;
    private String bannerType;

    public BottomBannerView(Context context) {
        super(context);
        init();
    }

    public BottomBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("NewApi")
    public BottomBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * When the banner is switched off, the view hides itself and returns before inflating, so the
     * child views and cached strings stay null. updateBanner repeats the same check before it
     * touches them.
     */
    private void init() {

        if (!AppSettings.isBottomBannerEnabled()) {
            setVisibility(GONE);
            return;
        }

        bannerView = inflate(getContext(), R.layout.ir_bottom_banner, null);
        addView(bannerView);

        remainingTimeView = (TextView) bannerView.findViewById(R.id.ir_bottom_banner_remain_time);

        // The text and rule are read only once here. refresh reuses these cached values and reads
        // only the enabled flag and the trial state again.
        bannerText = AppSettings.getBottomBannerText();
        bannerType = AppSettings.getBottomBannerShowRule();
        Typeface font = FontLoader.getRegularFont(getContext());

        remainingTimeView.setTypeface(font);

        updateBanner();
    }

    /**
     * Branches are tried in order. ALWAYS wins outright. AUTO or TRIAL_EXPIRED show the text once
     * the trial has expired and no token exists. Any other expired-or-token case shows only for
     * PREMIUM with a token. What is left (trial running, no token) shows a countdown for AUTO or
     * the fixed text for TRIAL. Example: rule TRIAL_EXPIRED during a running trial falls through
     * to the last else and is hidden.
     */
    private void updateBanner() {

        if (!AppSettings.isBottomBannerEnabled()) {
            setVisibility(GONE);
            return;
        }

        if (bannerType.equals("ALWAYS")) {
            remainingTimeView.setText(bannerText);
            setBackgroundColor(android.graphics.Color.parseColor("#F44336"));
            remainingTimeView.setTextColor(android.graphics.Color.WHITE);
            setVisibility(VISIBLE);
        } else if ((bannerType.equals("AUTO") || bannerType.equals("TRIAL_EXPIRED"))
                && TrialManager.isTrialExpired() && !TrialManager.hasAccessToken()) {
            remainingTimeView.setText(bannerText);
            setBackgroundColor(android.graphics.Color.parseColor("#F44336"));
            remainingTimeView.setTextColor(android.graphics.Color.WHITE);
            setVisibility(VISIBLE);
        } else if (TrialManager.isTrialExpired() || TrialManager.hasAccessToken()) {
            if (TrialManager.hasAccessToken() && bannerType.equals("PREMIUM")) {
                remainingTimeView.setText(ResourceHelper.getString("ir_bottom_banner_trial_expired"));
                setBackgroundColor(android.graphics.Color.parseColor("#F44336"));
                remainingTimeView.setTextColor(android.graphics.Color.WHITE);
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        } else {
            if (bannerType.equals("AUTO")) {

                remainingTimeView.setTextColor(android.graphics.Color.BLACK);
                setBackgroundColor(android.graphics.Color.parseColor("#FFEB3B"));
                // The interval is multiplied by 1000 to get milliseconds. Example: an interval of
                // 86400 and an install 3600000 ms ago give 86400000 - 3600000 = 82800000 ms left.
                long intervalMs = TrialManager.getTrialInterval() * 1000;
                long installTime = TrialManager.getInstallationTime();
                long remainingMs = intervalMs - (System.currentTimeMillis() - installTime);

                setVisibility(VISIBLE);
                // Each call that reaches this branch starts its own timer. Ticks build the label
                // from TrialManager's remaining-time text, not from millisUntilFinished.
                new CountDownTimer(remainingMs, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String val = String.format("%s %s", ResourceHelper.getString("ir_bottom_banner_remaining_time"), TrialManager.getRemainingTimeText());
                        remainingTimeView.setText(val);
                    }

                    public void onFinish() {
                        updateBanner();
                    }
                }.start();
            } else if (bannerType.equals("TRIAL")) {
                remainingTimeView.setTextColor(android.graphics.Color.BLACK);
                setBackgroundColor(android.graphics.Color.parseColor("#FFEB3B"));
                remainingTimeView.setText(bannerText);
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    public void refresh() {
        updateBanner();
    }
}
