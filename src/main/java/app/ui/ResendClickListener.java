/*
 * Handles a tap on resend for a phone-based login. A resend within 30 seconds of the last one is
 * refused with a dialog. Otherwise the tap logs a confirmation, starts navigation for the
 * formatted number, and schedules a login request on the host fragment with both device ids
 * attached. The shared ResendTimer holds the last resend time; it is told about each throttled or
 * accepted resend, and its time is updated after the request is queued.
 */
package app.ui;

import android.os.SystemClock;
import android.view.View;

import info.greensoft.igplus.R;

public final class ResendClickListener implements View.OnClickListener {
    public final BaseFragment host;
    public final ResendTimer resendTimer;
    public final FindFriendsSearchEvent session;
    public final ContactType gateway;
    public final String target;
    public final String channel;
    public final RequestCallback callback;

    public ResendClickListener(BaseFragment host, ResendTimer resendTimer,
                               FindFriendsSearchEvent searchSession, ContactType contactType,
                               String target, String channel, RequestCallback callback) {
        this.host = host;
        this.resendTimer = resendTimer;
        this.session = searchSession;
        this.gateway = contactType;
        this.target = target;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // The token returned by enter is passed to exit on both the throttled return and the
        // normal return.
        int profilerToken = PerfTracer.enter(this, -752448373);

        String deviceId = DeviceInfo.getDeviceId(host.getContext());
        String deviceSerial = DeviceInfo.SECONDARY.getId(host.getContext());

        // Resends within 30 seconds of the last one are refused with a dialog.
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes. Example: a
        // last resend at 100000 ms and a tap at 120000 ms give 20000, which is under 30000, so the
        // dialog shows.
        if (now - resendTimer.getLastResendTime() < 30000) {
            // The dialog body states the full cooldown of 30 seconds, not the time left.
            int cooldownSeconds = 30000 / 1000;
            String cooldownMsg = host.getString(R.string.sms_resend_dialog_seconds_body, cooldownSeconds);
            DialogHelper.showDialog(host.getContext(),
                    host.getString(R.string.sms_resend_dialog_title),
                    cooldownMsg);
            this.resendTimer.onResendThrottled(cooldownMsg);
            PerfTracer.exit(this, -2072345119, profilerToken);
            return;
        }

        AnalyticsEvents.ResendConfirmation.createEvent(this.session, this.gateway).log();

        this.resendTimer.onResend();

        String formattedTarget = LoginHelper.formatPhoneWithCode(this.target, this.channel);
        NavigationHelper.INSTANCE.start(host.getActivity(), formattedTarget, this.session, false);

        BaseFragment fragment = this.host;
        ApiRequest request = FacebookLoginRequest.create(
                LoginHelper.formatPhoneWithCode(this.target, this.channel),
                deviceId, deviceSerial, null);
        request.callback = this.callback;
        fragment.schedule(request);

        // The timestamp is taken after the request is scheduled, so the next 30-second window
        // starts from this point rather than from the tap.
        this.resendTimer.setLastResendTime(SystemClock.elapsedRealtime());
        PerfTracer.exit(this, 504305745, profilerToken);
    }
}
