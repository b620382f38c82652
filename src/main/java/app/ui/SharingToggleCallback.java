/*
 * Handles the server reply to turning story sharing on or off. On failure it stores the opposite
 * of the requested value, shows an error toast and refreshes the settings. On success it logs the
 * switch direction and refreshes too.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class SharingToggleCallback extends RequestCallback {
    public final boolean enabled;
    public final SharingOwner owner;

    public SharingToggleCallback(SharingOwner owner, boolean enabled) {
        super();
        this.owner = owner;
        this.enabled = enabled;
    }

    public final void onFail(ApiError error) {
        int startTraceAsync = PerfTracer.startTraceAsync(this, 665482995);
        UserPrefs forSession = UserPrefs.forSession(this.owner.fragment.userSession);
        // Stores the inverse of enabled: a failed attempt to turn sharing on saves false, and a
        // failed attempt to turn it off saves true.
        boolean z = true;
        if (this.enabled) {
            z = false;
        }
        forSession.setSharingEnabled(z);
        Toast.makeText(this.owner.fragment.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
        SettingsFragment.refresh(this.owner.fragment);
        PerfTracer.stopTraceAsync(this, -1724637858, startTraceAsync);
    }

    public final void onSuccess(Object response) {
        int startTraceAsync = PerfTracer.startTraceAsync(this, -1175183538);
        MediaOptionsResponse mediaOptionsResponse = (MediaOptionsResponse) response;
        // Two async traces are nested, and the inner one is closed first.
        int enter = PerfTracer.startTraceAsync(this, 461251118);
        super.onSuccess(mediaOptionsResponse);
        if (this.enabled) {
            SettingsEventLogger.logEvent("story_allow_sharing_switched_on");
        } else {
            SettingsEventLogger.logEvent("story_allow_sharing_switched_off");
        }
        // The rows are made again from the saved value, so the switch keeps showing it.
        SettingsFragment.refresh(this.owner.fragment);
        PerfTracer.stopTraceAsync(this, -901794669, enter);
        PerfTracer.stopTraceAsync(this, -1478379690, startTraceAsync);
    }
}
