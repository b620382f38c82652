/*
 * Tap handler for the switch-to-personal row. It logs the attempt through three loggers, then
 * shows a confirmation dialog. Its switch button gets a SwitchBackConfirmListener and its cancel
 * button a SwitchBackCancelListener, both holding the same BusinessProfileOptions; this method
 * itself converts nothing.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class SwitchToPersonalClickListener implements View.OnClickListener {
    public final BusinessProfileOptions options;

    public SwitchToPersonalClickListener(BusinessProfileOptions options) {
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        int traceId = PerfTracer.startClick(this, 1164315330);
        SettingsEventLogger.log("switch_to_personal_account_attempted");
        BusinessConversionEvent.log();
        SettingsLogger.logEvent("setting", "switch_back", "switch_back_button", AccountHelper.getFbUserId(options.session));
        BusinessProfileOptions profileOptions = options;
        // Cancel goes on the auxiliary button, not on a negative button as in the privacy dialogs.
        DialogBuilder3 builder = new DialogBuilder3(profileOptions.activity).setTitleResource(R.string.switch_business_profile_back_to_regular).setBodyText(R.string.your_profile_will_change).setPrimaryButton(R.string.switch_button, new SwitchBackConfirmListener(profileOptions))
                .setAuxiliaryButton(R.string.cancel, new SwitchBackCancelListener(profileOptions));
        builder.create().show();
        PerfTracer.stopClick(this, -494579353, traceId);
    }
}
