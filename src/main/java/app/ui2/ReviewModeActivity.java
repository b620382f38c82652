/*
 * Holds the user on a screen until a GET to the update-check URL succeeds. The request starts as
 * soon as the views are bound. A 2xx answer records the current version code as passed and closes
 * with RESULT_OK. Any other status, or an error, reveals the form and hides the loading view
 * instead. The form's button only shows the loading view for 1.5 seconds and then an information
 * dialog, so the success path is the only place this code calls finish.
 */
package app.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public class ReviewModeActivity extends Activity {

    private TextView backText;
    private ImageView backImage;
    private TextView descriptionText;
    private EditText phoneInput;
    private Button submitButton;
    private View loadingView;
    private TextView loadingText;
    private View contentContainer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.error("onCreate");
        setContentView(R.layout.ir_activity_review_mode);
        // bindViews must run before the request, because both callbacks use contentContainer and
        // loadingView.
        bindViews();

        fetchReviewMode();
    }

    private void fetchReviewMode() {

        ApiClient.getInstance().execute(
                ApiUrls.checkUpdateUrl(), ApiClient.RequestMethod.GET,
                null, null,
                new ApiClient.HttpRequestCallback() {
                    @Override
                    public void onSuccess(String body, int code) {

                        // Accepts any status from 200 to 299. Example: 204 passes and closes the
                        // screen, while 304 or 500 falls through and shows the form.
                        if (!(code < 200 || code >= 300)) {
                            Logger.error("RMode Passed!");

                            // Saves the running build's version code as the last one that passed,
                            // before the screen closes.
                            AppSettings.setLastReviewPassedVersion(DeviceInfo.getVersionCode());

                            // View and lifecycle calls are posted with runOnUiThread, so they work
                            // whichever thread delivers the callback.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            });

                            // Returning here keeps the form-reveal below from also being posted.
                            return;
                        }

                        runOnUiThread(new Runnable() {
                            public void run() {
                                contentContainer.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e, int code) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                contentContainer.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
        );
    }

    private void bindViews() {
        backText = (TextView) findViewById(R.id.ir_toolbar_back_text);
        backImage = (ImageView) findViewById(R.id.ir_toolbar_back_image_view);
        descriptionText = (TextView) findViewById(R.id.ir_review_description_text_view);
        phoneInput = (EditText) findViewById(R.id.ir_review_edit_text);
        submitButton = (Button) findViewById(R.id.ir_review_submit_button);
        loadingView = findViewById(R.id.ir_review_loading_view);
        loadingText = (TextView) findViewById(R.id.ir_review_loading_text_view);
        contentContainer = findViewById(R.id.ir_review_content_container);

        // Labels and hints are set from ResourceHelper strings looked up by name, not from the
        // layout.
        loadingText.setText(ResourceHelper.getString("ir_review_loading_text"));

        backText.setText(ResourceHelper.getString("ir_review_title"));
        backText.setTypeface(FontLoader.getRegularFont(this));
        backImage.setVisibility(View.GONE);


        descriptionText.setText(ResourceHelper.getString("ir_review_description_text"));
        descriptionText.setTypeface(FontLoader.getRegularFont(this));

        phoneInput.setHint(ResourceHelper.getString("ir_review_phone_number_hint"));
        phoneInput.setTypeface(FontLoader.getRegularFont(this));

        submitButton.setText(ResourceHelper.getString("ir_review_submit_button_text"));
        submitButton.setTypeface(FontLoader.getRegularFont(this));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Handler is created on the UI thread inside onClick, so the delayed runnable
                // also runs there and can touch views directly. After 1500 ms the loading view
                // hides, and a dialog shows the description text under the review dialog title.
                loadingView.setVisibility(View.VISIBLE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);

                        new BuilderDialogFragment.Builder((ReviewModeActivity.this))
                                .setTitle(ResourceHelper.getString("ir_review_dialog_title"))
                                .setMessage(ResourceHelper.getString("ir_review_description_text"))
                                .setPositiveText(ResourceHelper.getString("ir_ok"))
                                .setTypeface2(FontLoader.getBoldFont(ReviewModeActivity.this))
                                .show();
                    }
                }, 1500);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // back navigation is blocked on this screen
    }
}
