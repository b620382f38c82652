/*
 * Handles the server reply to a presence-setting save started by
 * SettingsLinks.savePresenceSetting. On a non-null reply it logs a switched-on or switched-off
 * event, writes the new value to the per-user ProfileSettings, and then notifies the optional
 * PresenceCallback. A null reply or a failed request shows a network error toast and calls onError
 * instead. The fields hold what was requested, because the reply is not read beyond the null
 * check.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class PresenceSettingCallback extends RequestCallback {
    public final PresenceCallback callback;
    public final Context context;
    public final boolean enabled;
    public final String settingName;
    public final UserSession userSession;

    public PresenceSettingCallback(String settingName, boolean enabled, UserSession userSession, PresenceCallback callback, Context context) {
        this.settingName = settingName;
        this.enabled = enabled;
        this.userSession = userSession;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object response) {
        int traceId = PerfTracer.beginCallbackTrace(this, 1525151842);
        handleResponse((PresenceResponseModel) response);
        PerfTracer.endCallbackTrace(this, 968065122, traceId);
    }

    public final void handleResponse(PresenceResponseModel presenceResponseModel) {
        int traceId = PerfTracer.beginCallbackTrace(this, -1076456886);
        // A null reply is handled like a failed request, with the same toast and onError. The
        // trace is closed here because the method returns early.
        if (presenceResponseModel == null) {
            onFail(new ApiError((Object) null));
            PerfTracer.endCallbackTrace(this, -1470861618, traceId);
            return;
        }
        // settingName selects what changed: disabled is the activity status, and
        // thread_presence_disabled is the presence shown in chats. Any other name logs and stores
        // nothing, but the callback still gets onComplete.
        if (this.settingName.equals("disabled")) {
            if (this.enabled) {
                SettingsEventLogger.log("show_activity_status_switched_on");
            } else {
                SettingsEventLogger.log("show_activity_status_switched_off");
            }
            // The local setting stores the enabled value, not the inverted disabled flag that was
            // sent to the server.
            ProfileSettings.forUser(this.userSession).setActivityStatus(this.enabled);
        } else if (this.settingName.equals("thread_presence_disabled")) {
            if (this.enabled) {
                SettingsEventLogger.log("show_activity_in_chat_switched_on");
            } else {
                SettingsEventLogger.log("show_activity_in_chat_switched_off");
            }
            ProfileSettings.forUser(this.userSession).setThreadPresence(this.enabled);
        }
        // callback may be null, in which case only the logging and the local update happen.
        if (this.callback != null) {
            this.callback.onComplete();
        }
        PerfTracer.endCallbackTrace(this, -190654007, traceId);
    }

    @Override
    public final void onFail(ApiError responseFailModel) {
        int traceId = PerfTracer.beginCallbackTrace(this, -544998865);
        // The toast uses the context captured when the request was made.
        Toast.makeText(this.context, R.string.network_error, Toast.LENGTH_SHORT).show();
        if (this.callback != null) {
            this.callback.onError();
        }
        PerfTracer.endCallbackTrace(this, 1351284671, traceId);
    }
}
