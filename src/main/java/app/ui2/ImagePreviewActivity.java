/*
 * Shows the image from the IMAGE_URL extra inside a dialog with download and cancel buttons, and
 * finishes itself if the extra is missing or setup throws. The bitmap is fetched by a background
 * AsyncTask that holds the activity weakly and fills imageView when it completes, so the dialog
 * may appear before the image does. The download button checks storage permission first; once the
 * permission is present or not needed, it hands the URL to DownloadHelper and closes the activity.
 */
package app.ui2;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

public class ImagePreviewActivity extends Activity {

    /**
     * Created in onCreate before the task starts, then written by DownloadImageTask.onPostExecute
     * on completion.
     */
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Each level is checked in turn because getIntent or getExtras may return null. The
            // null checks keep the chained getString call from throwing.
            if(getIntent() == null || getIntent().getExtras() == null ||  getIntent().getExtras().getString("IMAGE_URL") == null) {
                 finish();
                 return;
            }

            final String url = getIntent().getExtras().getString("IMAGE_URL");

            imageView = new ImageView(ImagePreviewActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);

            // Started before the dialog is built; the image fills in whenever the task finishes.
            new DownloadImageTask(ImagePreviewActivity.this).execute(url);

            BuilderDialogFragment.Builder dialogBuilder = new BuilderDialogFragment.Builder(this)
                    .setCustomView(imageView)
                    .setPositiveText(StringResolver.getString("ir_download_and_save"))
                    .setNegativeText(StringResolver.getString("ir_cancel"))
                    .setPositiveCallback(new BuilderDialogFragment.SingleButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                            if (PermissionUtils.isRuntimePermissionNeeded()
                                    && !PermissionUtils.hasPermission(ImagePreviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // The dialog stays open and the method returns without
                                // downloading. onRequestPermissionsResult only delegates to super,
                                // so the user must press download again after granting.
                                PermissionUtils.requestPermission(ImagePreviewActivity.this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100000001);
                                return;
                            }
                            Toast.makeText(getApplicationContext(), StringResolver.getString("ir_download_started"), Toast.LENGTH_SHORT).show();
                            DownloadHelper.downloadImage(ImagePreviewActivity.this, url);
                            // Closes the preview right after handing off the download; the
                            // download itself runs in DownloadHelper.
                            finish();
                        }
                    }).setNegativeCallback(new BuilderDialogFragment.SingleButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                            finish();
                        }
                    });

            dialogBuilder.show();
        } catch (Exception ex) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Static, with only a WeakReference to the activity, so a slow download does not keep a
     * finished activity reachable.
     */
    private static class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        private final WeakReference<ImagePreviewActivity> activityRef;

        public DownloadImageTask(ImagePreviewActivity activityRef) {
            this.activityRef = new WeakReference<>(activityRef);
        }

        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used.
            String urldisplay = urls[0];
            Bitmap result = null;
            try (InputStream in = new URL(urldisplay).openStream()) {
                // decodeStream returns null for data it cannot decode, and a failure to open or
                // read the stream also leaves result null. Either way the view receives a null
                // bitmap.
                result = BitmapFactory.decodeStream(in);
            } catch (Exception ex) {
                Log.e("Error", ex.getMessage());
                ex.printStackTrace();
            }
            return result;
        }

        protected void onPostExecute(Bitmap result) {
            try {
                // If the activity has been collected, get() returns null. The resulting exception
                // is caught and the result is dropped.
                activityRef.get().imageView.setImageBitmap(result);
            } catch (Exception ex) {
                return;
            }
        }
    }
}
