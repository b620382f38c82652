/*
 * Settings screen that keeps the account's two-factor state in fields: onCreate fetches it
 * uncached and redraws, the switch's listener calls save, and each redraw rebuilds the whole list
 * from isEnabled. isEnabled changes only in a successful save's callback, so a redraw after a
 * failed or unconfirmed change puts the switch back to the stored value. isSaving is true from the
 * start of save until that request's onFinish.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;

import com.fasterxml.jackson.core.JsonParser;

import info.greensoft.igplus.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Two-factor authentication: one switch, read from accounts/account_security_info/. Turning it on needs a confirmed
 * phone number and sends accounts/enable_sms_two_factor/, whose backup codes then show; turning it off sends
 * accounts/disable_sms_two_factor/. Each change is asked for first (TwoFactorSwitchListener).
 */
public final class TwoFactorFragment extends SettingsListFragment {
    public UserSession userSession;
    public boolean isEnabled;
    public boolean hasVerifiedPhone;
    public boolean isSaving;
    public Dialog dialog;

    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitleRes(R.string.gdpr_two_factor_authentication);
        actionBarHelper.setBackButtonVisible(true);
    }

    @Override
    public String getModuleName() {
        return "two_fac";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The session must be read from the arguments before any request is built, since both
        // requests use it.
        this.userSession = SessionFactory.parse(this.mArguments);
        ApiRequest request = new ApiRequestBuilder(this.userSession).path("accounts/account_security_info/")
                .setResponseParser(SecurityInfo.class).disableCache().build();
        request.callback = new RequestCallback<SecurityInfo>() {
            @Override
            public void onSuccess(SecurityInfo info) {
                // Until this answer arrives both flags keep their false defaults, so an earlier
                // redraw shows the switch off.
                TwoFactorFragment.this.isEnabled = info.twoFactorEnabled;
                TwoFactorFragment.this.hasVerifiedPhone = info.phoneConfirmed;
                showSwitch();
            }
        };
        schedule(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the current fields each time the screen comes back.
        showSwitch();
    }

    // The switch as the account's two-factor setting stands (a change not confirmed goes back).
    public final void showSwitch() {
        List items = new ArrayList();
        // The listener gets the fragment so it can call save; the row's checked state is
        // isEnabled.
        items.add(new SettingsRowModel(R.string.two_fac_require_security_code, this.isEnabled, new TwoFactorSwitchListener(this)));
        items.add(new TextRow(getString(R.string.two_fac_explanation)));
        setItems(items);
    }

    // Turns two-factor authentication on or off on the backend; turned on, the backup codes it sends show.
    public final void save(final boolean enable) {
        this.isSaving = true;
        // One POST serves both directions and only the path differs; the answer is parsed as
        // SecurityInfo so that its backup codes can be read.
        ApiRequest request = new ApiRequestBuilder(this.userSession).configurePost()
                .path(enable ? "accounts/enable_sms_two_factor/" : "accounts/disable_sms_two_factor/").setResponseParser(SecurityInfo.class)
                .disableCache().build();
        request.callback = new RequestCallback<SecurityInfo>() {
            @Override
            public void onSuccess(SecurityInfo info) {
                // enable is the requested value, captured as final for the callback; it becomes
                // the stored state only here.
                TwoFactorFragment.this.isEnabled = enable;
                // Backup codes open only when turning on and the reply holds at least one code; an
                // empty list opens nothing.
                if (enable && !info.backupCodes.isEmpty()) {
                    Bundle arguments = new Bundle();
                    arguments.putStringArrayList(BackupCodesFragment.ARGUMENT_BACKUP_CODES, info.backupCodes);
                    new FragmentNavigator(getActivity()).setFragmentWithArgs(new BackupCodesFragment(), arguments).commit();
                }
            }

            @Override
            public void onFail(ApiError error) {
                ToastHelper.show(getContext(), R.string.two_fac_request_failed);
            }

            @Override
            public void onFinish() {
                // Clears the busy flag and redraws the switch from isEnabled.
                TwoFactorFragment.this.isSaving = false;
                showSwitch();
            }
        };
        schedule(request);
    }

    // The account's two-factor setting and confirmed phone, and the backup codes given when it is turned on.
    public static final class SecurityInfo extends ApiResponse {
        public boolean twoFactorEnabled;
        public boolean phoneConfirmed;
        /**
         * Final and filled by appending, so the codes collect in the order the response lists
         * them.
         */
        public final ArrayList<String> backupCodes = new ArrayList<>();

        @Override
        protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
            if ("is_two_factor_enabled".equals(fieldName)) {
                // getValueAsBoolean gives false for a value Jackson can't read as a boolean.
                this.twoFactorEnabled = jsonParser.getValueAsBoolean();
                return true;
            }
            if ("is_phone_confirmed".equals(fieldName)) {
                this.phoneConfirmed = jsonParser.getValueAsBoolean();
                return true;
            }
            if ("backup_codes".equals(fieldName)) {
                // Expects the parser on the array's start token; each element token's text is
                // appended until the closing bracket.
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    this.backupCodes.add(jsonParser.getText());
                }
                return true;
            }
            return super.parseField(fieldName, jsonParser);
        }
    }
}
