/*
 * Activity that, from onCreate, goes straight to finishVerification. That method stores a
 * preference value, starts MainActivity, and may start the intro and pass-code screens for a
 * result before finishing. The class also holds a phone verification flow. checkPhoneVerified
 * treats status 204 as verified and otherwise asks for a phone number of at least seven
 * characters. It then requests a code, collects the code in a second dialog and posts it together
 * with the number, and saves any accessToken in the reply to TrialManager. The phoneNumber field
 * carries the number from the code request to the submission, and errorTextView links the confirm
 * dialog to the submission's error callback.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;

import info.greensoft.igplus.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneVerificationActivity extends Activity {
    /**
     * Request codes for the intro and pass-code screens. onActivityResult finishes the activity
     * for any result, whichever code it has.
     */
    private static final int REQUEST_INTRO = 1121;
    private static final int REQUEST_PROMO = 1122;

    private String phoneNumber;
    /**
     * Counts submit taps on the code dialog for the life of this activity. From the sixth tap on,
     * the tap does nothing.
     */
    private int attemptCount = 0;
    private TextView errorTextView;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Goes straight to finishVerification, which starts the next screens and finishes this
        // activity.
        finishVerification();
    }

    private void checkPhoneVerified() {
        ApiClient.getInstance().execute(
            ApiUrls.authorizationCheckUrl(),
            ApiClient.RequestMethod.GET,
            null,
            null,
            new ApiClient.HttpRequestCallback() {
                @Override
                public void onSuccess(String content, int statusCode) {
                    // Only exactly 204 counts as verified. Any other success code, such as 200,
                    // and any error both show the phone number dialog.
                    if (statusCode == 204) {
                        finishVerification();
                    } else {
                        showPhoneNumberDialog();
                    }
                }

                @Override
                public void onError(Exception e, int statusCode) {
                    showPhoneNumberDialog();
                }
            }
        );
    }

    private void showPhoneNumberDialog() {
        final View rootView = LayoutInflater.from(this)
                .inflate(R.layout.ir_dialog_fragment_phone_number, null, false);
        final TextView phoneNumberMessage = (TextView) rootView
                .findViewById(R.id.ir_phone_number_message);
        final EditText editText = (EditText) rootView
                .findViewById(R.id.ir_phone_number_edit_text);

        new BuilderDialogFragment.Builder(this)
                .cancelable(false)
                .customView(rootView)
                .content(StringResolver.getString("ir_review_phone_number_dialog"))
                .positiveText(StringResolver.getString("ir_review_submit_button_text"))
                .onPositive(new BuilderDialogFragment.SingleButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        String phoneNumber = editText.getText().toString();
                        // Only the length of the raw text is checked, so "123 456" passes with
                        // seven characters. dismiss is called only when the input is accepted.
                        if (phoneNumber.length() < 7) {
                            phoneNumberMessage.setText(StringResolver.getString("ir_phone_number_too_short"));
                        } else {
                            dialog.dismiss();
                            requestActivationCode(phoneNumber);
                        }
                    }
                })
                .show();

    }

    private void requestActivationCode(final String identifier) {
        // Stored so that submitActivationCode can send it as "identifier".
        phoneNumber = identifier;

        ApiClient.getInstance().execute(
            ApiUrls.requestAuthorizationCodeUrl(identifier),
            ApiClient.RequestMethod.GET,
            null,
            null,
            new ApiClient.HttpRequestCallback() {
                @Override
                public void onSuccess(String content, int statusCode) {
                    // Only status 200 opens the code dialog; other success codes do nothing.
                    if (statusCode == 200) {
                        showConfirmCodeDialog();
                    }
                }

                @Override
                public void onError(Exception e, int statusCode) {

                }
            }
        );
    }

    private void showConfirmCodeDialog() {
        final View rootView = LayoutInflater.from(this)
                .inflate(R.layout.ir_dialog_fragment_confirm_phone_number, null, false);

        final EditText editText = (EditText) rootView
                .findViewById(R.id.ir_confirm_phone_number_edit_text);
        // Assigned here because submitActivationCode's error callback writes to it, so it is set
        // only once this dialog has been built.
        errorTextView = (TextView) rootView
                .findViewById(R.id.ir_confirm_phone_number_error_text_view);

        new BuilderDialogFragment.Builder(this)
                .customView(rootView)
                .cancelable(false)
                .content(StringResolver.getString("ir_review_confirm_phone_number_dialog"))
                .positiveText(StringResolver.getString("ir_review_submit_button_text"))
                .onPositive(new BuilderDialogFragment.SingleButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // The counter goes up before the empty check, so empty submissions also
                        // use up the five attempts.
                        if (attemptCount < 5) {
                            attemptCount++;

                            String activationCode = editText.getText().toString();
                            if (activationCode.isEmpty()) {
                                errorTextView.setText(StringResolver.getString("ir_empty_validation_code_error"));
                            } else {
                                submitActivationCode(activationCode);
                            }
                        }
                    }
                })
                .show();
    }

    private void submitActivationCode(String activationCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("activationCode", activationCode);
        params.put("identifier", phoneNumber);

        ApiClient.getInstance().execute(
            ApiUrls.confirmAuthorizationCodeUrl(),
            ApiClient.RequestMethod.POST,
            params,
            null,
            new ApiClient.HttpRequestCallback() {
                @Override
                public void onSuccess(String content, int statusCode) {
                    try {
                        JSONObject json = new JSONObject(content);

                        // The token is saved only if it is present and not empty.
                        // finishVerification runs even when the reply fails to parse or has no
                        // token.
                        if (json.has("accessToken")) {
                            String token = json.getString("accessToken");
                            if (token != null  && !token.isEmpty()) {
                                TrialManager.setAccessToken(token);
                            }
                        }
                    } catch (JSONException e) {
                        Logger.error(e);
                    }
                    finishVerification();
                }

                @Override
                public void onError(Exception e, int statusCode) {
                    // 406 stores 0 and shows the invalid-code message. 403 stores 1 and opens
                    // MainActivity directly, without the intro or pass-code screens. Other
                    // statuses do nothing.
                    if (statusCode == 406) {
                        onCodeRejected();
                        AppPreferences.getPreferences().edit().putInt("crash_logs_enabled", 0).apply();
                        errorTextView.setText(StringResolver.getString("ir_invalid_code"));
                    } else if (statusCode == 403) {
                        AppPreferences.getPreferences().edit().putInt("crash_logs_enabled", 1).apply();
                        Intent intent = new Intent(PhoneVerificationActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        );
    }

    private void onCodeRejected() {
    }

    private void finishVerification() {
        // finishVerification writes 2 to this key, while submitActivationCode writes 0 on status
        // 406 and 1 on status 403.
        AppPreferences.getPreferences().edit().putInt("crash_logs_enabled", 2).apply();
        // MainActivity is started first. The intro and pass-code screens are then started for a
        // result, and this activity finishes last.
        launchMainActivity();
        showIntroIfNeeded();
        showPromoIfNeeded(this);
        finish();
    }


    //------------------------------------------------------------------------------------
    //OVERRIDE METHOD
    //------------------------------------------------------------------------------------
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result, whatever its request or result code, ends this activity.
        finish();
    }

    private void showIntroIfNeeded() {
        if (!AppSettings.isIntroWasShown()) {
            Intent tSecond = new Intent(this, IntroActivity.class);
            startActivityForResult(tSecond, REQUEST_INTRO);
        }
    }

    private void launchMainActivity() {
        try {
            // Loaded by class name. If loading or starting it fails, the error is logged and the
            // remaining steps of finishVerification still run.
            Class tClass = Class.forName("com.dalnera.mainactivity.MainActivity");
            startActivity(new Intent(this, tClass));
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    private void showPromoIfNeeded(Context context) {
        // Opens the pass-code screen in validate mode only when a pass code is enabled and trial
        // access is allowed.
        if (AppSettings.isPassCodeEnabled() && TrialManager.isAccessAllowed()) {
            Intent tSecond = new Intent(context, PassCodeActivity.class);
            tSecond.putExtra("MODE", PassCodeActivity.modeValidate);
            startActivityForResult(tSecond, REQUEST_PROMO);
        }
    }
}
