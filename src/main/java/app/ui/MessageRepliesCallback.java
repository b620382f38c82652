/*
 * Handles the server reply to a change of who may send message replies to a story. On failure it
 * writes the earlier setting back to the session's prefs, shows an error toast and refreshes the
 * settings screen. On success it logs an event naming the chosen setting. Both paths reach the
 * fragment through the owner.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class MessageRepliesCallback extends RequestCallback {
    public final ReplySetting newSetting;
    public final SettingsOwner owner;
    public final ReplySetting previousSetting;

    public MessageRepliesCallback(SettingsOwner settingsOwner, ReplySetting newReplySetting, ReplySetting previousReplySetting) {
        this.owner = settingsOwner;
        this.newSetting = newReplySetting;
        this.previousSetting = previousReplySetting;
    }

    public final void onFail(ApiError error) {
        int enter = PerfTracer.startTraceAsync(this, 2038773159);
        // The earlier setting is stored as its toString text, so the refresh that follows redraws
        // the rows from that value.
        UserPrefs.forSession(this.owner.fragment.userSession).setMessageRepliesSetting(this.previousSetting.toString());
        Toast.makeText(this.owner.fragment.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
        SettingsFragment.refresh(this.owner.fragment);
        PerfTracer.stopTraceAsync(this, -1733256718, enter);
    }

    public final void onSuccess(Object response) {
        int startTraceAsync = PerfTracer.startTraceAsync(this, 194276095);
        MediaOptionsResponse mediaOptionsResponse = (MediaOptionsResponse) response;
        int enter = PerfTracer.startTraceAsync(this, 211556701);
        super.onSuccess(mediaOptionsResponse);
        // Any setting other than ANYONE or FOLLOWING, including null, logs the "off" event.
        if (this.newSetting == ReplySetting.ANYONE) {
            SettingsEventLogger.logEvent("story_allow_message_replies_set_to_anyone");
        } else if (this.newSetting == ReplySetting.FOLLOWING) {
            SettingsEventLogger.logEvent("story_allow_message_replies_set_to_people_you_follow");
        } else {
            SettingsEventLogger.logEvent("story_allow_message_replies_set_to_off");
        }
        PerfTracer.stopTraceAsync(this, 979598512, enter);
        PerfTracer.stopTraceAsync(this, -1142064669, startTraceAsync);
    }
}
