/*
 * Reads the "identifier" and "offCode" extras from the launching intent, POSTs them through the
 * shared ApiClient to ApiUrls.newPaymentUrl(), and acts on the answer. On success the JSON body's
 * "url" field is opened with an ACTION_VIEW intent. A body that can't be parsed, lacks that field
 * or whose link can't be started leads to the same refusal dialog as a request error. The dialog's
 * OK button is the only place here that sets a result and finishes the activity.
 */
package app.ui2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The payment gate: sends the "identifier" and "offCode" extras to the add-on's payment service and opens the
 * payment page it answers with; a refused request is shown and the screen closes unpaid.
 */
public class GateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, String> params = new HashMap<>();
        // A missing extra is stored as a null value under its key, which HashMap accepts.
        params.put("identifier", getIntent().getStringExtra("identifier"));
        params.put("offCode", getIntent().getStringExtra("offCode"));
        ApiClient.getInstance().execute(ApiUrls.newPaymentUrl(), ApiClient.RequestMethod.POST, params, null, new ApiClient.HttpRequestCallback() {
            @Override
            public void onSuccess(String response, int resultCode) {
                try {
                    // getString throws a JSONException when the body is not a JSON object or has
                    // no "url" key; the catch below turns that, or a failed startActivity, into
                    // the refusal dialog.
                    String link = new JSONObject(response).getString("url");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    Logger.error(e);
                    showRefused();
                }
            }

            @Override
            public void onError(Exception ex, int resultCode) {
                // ex and resultCode are not examined, so every request failure shows the same
                // dialog.
                showRefused();
            }
        });
    }

    private void showRefused() {
        new BuilderDialogFragment.Builder(this)
                .setTitle(ResourceHelper.getString("ir_error"))
                .setMessage(ResourceHelper.getString("ir_request_failed_dialog"))
                .setPositiveText(ResourceHelper.getString("ir_ok"))
                .setPositiveCallback(new BuilderDialogFragment.SingleButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // RESULT_CANCELED tells a caller that used startActivityForResult that no
                        // payment page was opened.
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }).show();
    }
}
