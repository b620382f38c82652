/*
 * Screen for buying or restoring premium access. Upgrading goes through a dialog that takes an
 * identifier and an optional discount code, then hands both to GateActivity for a result.
 * Restoring asks for a phone number, requests a confirmation code from the server, posts the code
 * back and stores the returned access token with TrialManager. Either path ends by setting
 * RESULT_OK and finishing, which lets the caller refresh. An "offCode" extra in the launch intent
 * opens the upgrade dialog immediately with that code filled in.
 */
package app.ui2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.HashMap;

import org.json.JSONObject;

public class UpgradeToPremiumActivity extends Activity implements View.OnClickListener {
    /**
     * MainActivityHooks.onActivityResult refreshes the banner when a result with this request code
     * comes back OK.
     */
    public static final int PREMIUM_REQUEST_CODE = 12300;
    /**
     * Discount code from the launch intent. It is null when none was passed; otherwise it is
     * prefilled in every upgrade dialog opened afterwards.
     */
    private String offCode;
    /**
     * The three typefaces are loaded once in onCreate, before any listener is registered or dialog
     * opened, and every dialog reuses them.
     */
    private Typeface bodyTypeface;
    private Typeface titleTypeface;
    private Typeface buttonTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ir_activity_upgrade_to_premium);

        bodyTypeface = FontLoader.getRegularFont(this);
        titleTypeface = FontLoader.getBoldFont(this);
        buttonTypeface = FontLoader.getLightFont(this);

        TextView titleTextView = findViewById(R.id.ir_toolbar_back_text);
        TextView descriptionTextView = findViewById(R.id.upgrade_description_text_view);
        TextView featuresTextView = findViewById(R.id.upgrade_features_text_view);
        Button upgradeButton = findViewById(R.id.upgrade_to_premium_button);
        Button restorePurchaseButton = findViewById(R.id.restore_purchase_button);
        Button contactSupportButton = findViewById(R.id.contact_support_button);

        ((LinearLayout) findViewById(R.id.ir_toolbar_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTextView.setTypeface(titleTypeface);
        descriptionTextView.setTypeface(bodyTypeface);
        featuresTextView.setTypeface(bodyTypeface);
        upgradeButton.setTypeface(titleTypeface);
        restorePurchaseButton.setTypeface(buttonTypeface);
        contactSupportButton.setTypeface(buttonTypeface);

        titleTextView.setText(ResourceHelper.getString("ir_upgrade_to_premium_title"));
        upgradeButton.setText(ResourceHelper.getString("ir_upgrade_button_title"));
        restorePurchaseButton.setText(ResourceHelper.getString("ir_restore_purchase_title"));
        contactSupportButton.setText(ResourceHelper.getString("ir_contact_support"));

        descriptionTextView.setText(ResourceHelper.getString("ir_upgrade_description"));

        // Each feature line ends with CRLF, including the last. A missing array leaves the text
        // empty and is logged.
        StringBuilder text = new StringBuilder();
        String[] features = ResourceHelper.getStringArray2("ir_features");

        if (features != null) {
            for (String feature : features) {
                text.append(feature).append("\r\n");
            }
        } else {
            Logger.error("Features is null");
        }

        featuresTextView.setText(text.toString());

        // RTL_LOCALE is a non-null constant, so this branch runs on every launch and forces the
        // features and description to right-to-left.
        if (AppConstants.RTL_LOCALE != null) {
            featuresTextView.setTextDirection(View.TEXT_DIRECTION_RTL);
            featuresTextView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

            descriptionTextView.setTextDirection(View.TEXT_DIRECTION_RTL);
            descriptionTextView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        upgradeButton.setOnClickListener(this);
        restorePurchaseButton.setOnClickListener(this);
        contactSupportButton.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();

        // The dialog opens only when the extra is present and non-null. An empty-string code still
        // counts as present and opens it.
        if (extras != null && extras.getString("offCode", null) != null) {
            offCode = extras.getString("offCode");
            showOffCodeDialog();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches the three buttons registered in onCreate. Any other id does nothing.
        switch (view.getId()) {
            case R.id.upgrade_to_premium_button:
                showOffCodeDialog();
                break;
            case R.id.restore_purchase_button:
                showRestoreDialog();
                break;
            case R.id.contact_support_button:
                openSupportChat();
                break;
        }
    }

    private void showOffCodeDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.ir_dialog_fragment_upgrade_to_premium, null, false);
        final Button offCodeButton = (Button) dialogView.findViewById(R.id.off_code_button);
        final View offCodeContainer = dialogView.findViewById(R.id.off_code_container);
        final EditText offCodeEditText = (EditText) dialogView.findViewById(R.id.off_code_edit_text);
        final EditText identifierEditText = (EditText) dialogView.findViewById(R.id.upgrade_phone_number_edit_text);
        TextView phoneMessageTextView = (TextView) dialogView.findViewById(R.id.phone_number_message_text_view);
        TextView offMessageTextView = (TextView) dialogView.findViewById(R.id.off_code_message_text_view);

        offCodeButton.setTypeface(bodyTypeface);
        offCodeEditText.setTypeface(bodyTypeface);
        identifierEditText.setTypeface(bodyTypeface);
        phoneMessageTextView.setTypeface(bodyTypeface);
        offMessageTextView.setTypeface(bodyTypeface);

        // The discount field starts hidden behind this button, and pressing it swaps the button
        // for the input container.
        offCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                offCodeButton.setVisibility(View.GONE);
                offCodeContainer.setVisibility(View.VISIBLE);
            }
        });

        // When a code came from the intent, the field is filled and the reveal click is simulated,
        // so the container is already open.
        if (offCode != null) {
            offCodeEditText.setText(offCode);
            offCodeButton.callOnClick();
        }

        new BuilderDialogFragment.Builder(this)
                .setTitle(ResourceHelper.getString("ir_upgrade_to_premium_dialog_title"))
                .setCustomView(dialogView)
                .setPositiveText(ResourceHelper.getString("ir_next"))
                .setNegativeText(ResourceHelper.getString("ir_cancel"))
                .setPositiveCallback(new BuilderDialogFragment.SingleButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // These reads happen when Next is pressed, so they capture whatever the
                        // user edited rather than the prefilled value. The local offCode shadows
                        // the field.
                        String identifier = identifierEditText.getText().toString();
                        String offCode = offCodeEditText.getText().toString();
                        startOffCodeActivity(identifier, offCode);
                    }
                }).setTypeface2(titleTypeface).show4();

    }

    private void showRestoreDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.ir_dialog_fragment_restore_purchase, null, false);
        final EditText restorePurchaseEditText = (EditText) dialogView.findViewById(R.id.restore_purchase_edit_text);
        TextView restorePhoneMessageTextView = (TextView) dialogView.findViewById(R.id.restore_phone_number_message_text_view);
        TextView restoreMessageTextView = (TextView) dialogView.findViewById(R.id.restore_warning_message_text_view);

        restorePhoneMessageTextView.setTypeface(bodyTypeface);
        restorePurchaseEditText.setTypeface(bodyTypeface);
        restoreMessageTextView.setTypeface(bodyTypeface);

        new BuilderDialogFragment.Builder(this)
                .setCustomView(dialogView)
                .setPositiveText(ResourceHelper.getString("ir_ok"))
                .setNegativeText(ResourceHelper.getString("ir_cancel"))
                .setTypeface2(titleTypeface)
                .setPositiveCallback(new BuilderDialogFragment.SingleButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        String phone = restorePurchaseEditText.getText().toString();
                        restorePurchase(phone);
                    }
                }).show4();

    }

    /**
     * Opens the built-in support link through ACTION_VIEW, letting the system pick the handling
     * app.
     */
    private void openSupportChat() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://t.me/example_support"));
        startActivity(intent);
    }

    /**
     * Needs at least 11 characters: a 10-character entry shows the validation error and returns
     * false without sending anything, while 11 characters pass. True only means the request was
     * sent, not that it succeeded.
     */
    private boolean restorePurchase(final String phone) {
        if (phone.length() < 11) {
            showPhoneValidationError();
            return false;
        }

        // Any success callback, whatever its status code, moves on to the confirmation-code dialog
        // for the same phone.
        ApiClient.getInstance().execute(ApiUrls.requestAccessTokenUrl(phone), ApiClient.RequestMethod.GET, null, null, new ApiClient.HttpRequestCallback() {
            @Override
            public void onSuccess(String response, int responseCode) {
                try {
                    showConfirmValidation(phone);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            @Override
            public void onError(Exception e, int responseCode) {
                // A 404 shows the no-account message. Its positive button opens the upgrade dialog
                // instead, and its negative callback does nothing.
                if (responseCode == 404) {
                    new BuilderDialogFragment.Builder(UpgradeToPremiumActivity.this)
                            .setTitle(ResourceHelper.getString("ir_error"))
                            .setMessage(ResourceHelper.getString("ir_upgrade_to_premium_no_account_to_restore_dialog_message"))
                            .setPositiveText(ResourceHelper.getString("ir_upgrade_to_premium_no_account_to_restore_dialog_upgrade_now"))
                            .setNegativeText(ResourceHelper.getString("ir_upgrade_to_premium_no_account_to_restore_dialog_upgrade_later"))
                            .setTypeface2(titleTypeface)
                            .setNegativeCallback(new BuilderDialogFragment.SingleButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {

                                }
                            }).setPositiveCallback(new BuilderDialogFragment.SingleButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                            showOffCodeDialog();
                        }
                    }).show4();
                } else {
                    showRequestFailed();
                }
            }
        });

        return true;
    }

    /**
     * Shared by both flows when an identifier is too short. Pressing OK does nothing further.
     */
    private void showPhoneValidationError() {
        new BuilderDialogFragment.Builder(this)
                .setTitle(ResourceHelper.getString("ir_error"))
                .setMessage(ResourceHelper.getString("ir_upgrade_to_premium_phone_number_validation_dialog_title"))
                .setPositiveText(ResourceHelper.getString("ir_ok"))
                .setTypeface2(titleTypeface)
                .setPositiveCallback(new BuilderDialogFragment.SingleButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {

                    }
                }).show4();
    }

    /**
     * The identifier is captured so the code typed here is submitted for the same phone that
     * requested it.
     */
    private void showConfirmValidation(final String identifier) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.ir_dialog_fragment_confrim_validation, null, false);
        final EditText validationEditText = (EditText) dialogView.findViewById(R.id.confirm_validation_edit_text);
        TextView enterConfirmCodeTextView = (TextView) dialogView.findViewById(R.id.enter_confirm_code_message_text_view);
        TextView enterConfirmCodeWarningTextView = (TextView) dialogView.findViewById(R.id.confirm_code_validation_warning_text_view);

        validationEditText.setTypeface(bodyTypeface);
        enterConfirmCodeTextView.setTypeface(bodyTypeface);
        enterConfirmCodeWarningTextView.setTypeface(bodyTypeface);

        new BuilderDialogFragment.Builder(this)
                .setCustomView(dialogView)
                .setPositiveText(ResourceHelper.getString("ir_ok"))
                .setNegativeText(ResourceHelper.getString("ir_cancel"))
                .setTypeface2(titleTypeface)
                .setPositiveCallback(new BuilderDialogFragment.SingleButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        String activationCode = validationEditText.getText().toString();
                        submitActivationCode(identifier, activationCode);
                    }
                }).show4();
    }

    /**
     * Sends the identifier and the typed code to ApiClient as a two-entry map in a POST.
     */
    private void submitActivationCode(final String identifier, String activationCode) {
        HashMap<String, String> request = new HashMap<>();
        request.put("identifier", identifier);
        request.put("activationCode", activationCode);

        ApiClient.getInstance().execute(ApiUrls.confirmAccessTokenActivationUrl(), ApiClient.RequestMethod.POST, request, null, new ApiClient.HttpRequestCallback() {
            @Override
            public void onSuccess(String response, int responseCode) {
                try {
                    if (responseCode == 200) {
                        // Expects a body shaped like {"accessToken":{"access_token":...}}. A
                        // missing key makes getJSONObject or getString throw, which is caught
                        // below and shown as a failed request.
                        JSONObject json = new JSONObject(response);
                        JSONObject accessTokenObject = json.getJSONObject("accessToken");
                        String accessToken = accessTokenObject.getString("access_token");
                        // An empty token ends the flow here with no dialog shown.
                        if (accessToken != null && accessToken.length() > 0) {
                            TrialManager.setAccessToken(accessToken);
                            // The token is checked after storing, so success is shown only when
                            // TrialManager reports it as held.
                            boolean hasToken = TrialManager.hasAccessToken();
                            if (hasToken) {
                                showRestoreSuccess();
                            } else {
                                showRequestFailed();
                            }
                        }
                    }
                    else {
                        showRequestFailed();
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    showRequestFailed();
                }
            }

            @Override
            public void onError(Exception e, int responseCode) {
                // A 401 shows the invalid-code message, and pressing OK reopens the restore dialog
                // to start over.
                if (responseCode == 401) {
                    new BuilderDialogFragment.Builder(UpgradeToPremiumActivity.this)
                            .setTitle(ResourceHelper.getString("ir_error"))
                            .setMessage(ResourceHelper.getString("ir_upgrade_to_premium_invalid_code_dialog_message"))
                            .setPositiveText(ResourceHelper.getString("ir_ok"))
                            .setTypeface2(titleTypeface)
                            .setPositiveCallback(new BuilderDialogFragment.SingleButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    showRestoreDialog();
                                }
                            }).show4();
                } else {
                    showRequestFailed();
                }
            }
        });
    }

    /**
     * Generic failure dialog. Pressing OK does nothing further.
     */
    private void showRequestFailed() {
        new BuilderDialogFragment.Builder(this)
                .setTitle(ResourceHelper.getString("ir_error"))
                .setMessage(ResourceHelper.getString("ir_request_failed_dialog"))
                .setPositiveText(ResourceHelper.getString("ir_ok"))
                .setTypeface2(titleTypeface)
                .setPositiveCallback(new BuilderDialogFragment.SingleButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {

                    }
                }).show4();
    }

    /**
     * This is the only place the restore flow sets RESULT_OK, and it does so when the user presses
     * OK, so the caller refreshes only after that.
     */
    private void showRestoreSuccess() {
        new BuilderDialogFragment.Builder(this)
                .setTitle(ResourceHelper.getString("upgrade_to_premium_restore_purchase_successful_dialog_title"))
                .setMessage(ResourceHelper.getString("upgrade_to_premium_restore_purchase_successful_dialog_message"))
                .setPositiveText(ResourceHelper.getString("ir_ok"))
                .setTypeface2(titleTypeface)
                .setPositiveCallback(new BuilderDialogFragment.SingleButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }).show4();
    }

    private void startOffCodeActivity(String identifier, String offCode) {
        // Applies the same 11-character minimum as restorePurchase, written as more than 10. A
        // null or short identifier shows the validation error instead of launching GateActivity,
        // and the discount code is passed as is, even when empty.
        if ((identifier != null) && identifier.length() > 10) {
            Intent intent = new Intent(this, GateActivity.class);
            Bundle extras = new Bundle();
            extras.putString("offCode", offCode);
            extras.putString("identifier", identifier);
            intent.putExtras(extras);
            // Request code 1 pairs with the check in onActivityResult below.
            startActivityForResult(intent, 1);
        } else {
            showPhoneValidationError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful GateActivity result is forwarded as this activity's own RESULT_OK. Other
        // result codes keep the screen open.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
