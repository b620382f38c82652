/*
 * Previews and saves the image behind a post URL. Text typed or pasted into the field that starts
 * with the expected prefix triggers an oEmbed request. The thumbnail_url in the response becomes
 * the preview ImageView's tag and is loaded as a bitmap off the main thread, with a vibration when
 * it is done. The download button enqueues that tag URL with DownloadManager. The share icon picks
 * a contact and opens an SMS with the tag, or with the field text when no thumbnail has arrived.
 * onResume fills the field from a matching clipboard URL, which runs the same fetch.
 */
package app.module.mediadownloader.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.ui2.ApiClient;
import app.ui2.Logger;
import app.ui2.PermissionUtils;
import app.module.mediadownloader.ContactPickerActivity;

import info.greensoft.igplus.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class ImageSaverFragmentAlt extends Fragment {
    private View rootView;
    private EditText urlField;
    private View downloadButton;
    private ImageView imagePreview;
    private ImageView shareIcon;
    private ClipboardManager clipboardManager;
    /**
     * Obtained in onCreateView and used only by vibrate after a thumbnail load finishes.
     */
    private Vibrator vibrator;


    public ImageSaverFragmentAlt() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.ir_module_mediadownloader_fragment_image_saver, container, false);

        // The generic findViewById infers the view type from the field it is assigned to, so no
        // cast is written.
        this.urlField = rootView.findViewById(R.id.module_mediadownloader_url);
        this.clipboardManager = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
        this.downloadButton = rootView.findViewById(R.id.module_mediadownloader_download);
        this.imagePreview = rootView.findViewById(R.id.module_mediadownloader_image);
        this.shareIcon = rootView.findViewById(R.id.module_mediadownloader_share_icon);
        this.vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        this.urlField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence query, int start, int before, int after) {
            }

            @Override
            public void onTextChanged(CharSequence query, int start, int before, int after) {
            }

            @Override
            public void afterTextChanged(Editable query) {
                // Read from the field rather than the Editable argument, which holds the same
                // text.
                String url = urlField.getText().toString();
                // Every edit that still leaves a valid prefix starts a new fetch; only a response
                // for the text still in the field sets the preview and tag.
                if (!url.isEmpty() && isInstagramUrl(url)) {
                    fetchThumbnail(urlField.getText().toString());
                }
            }
        });

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request permissions
                if (PermissionUtils.isRuntimePermissionNeeded() && !PermissionUtils.hasPermission(getContext(), Manifest.permission.READ_CONTACTS)) {
                    Toast.makeText(rootView.getContext(), "Application has not access to your contacts", Toast.LENGTH_SHORT).show();
                    // The storage request shares code 1200. Since onRequestPermissionsResult only
                    // calls super, nothing resumes after a grant and the icon must be tapped
                    // again.
                    ImageSaverFragmentAlt.this.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1200);
                } else {
                    // The picker's result arrives in onActivityResult, which matches on the
                    // contact_number extra and not on this request code.
                    startActivityForResult(new Intent(getActivity(), ContactPickerActivity.class),1000);
                }
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isInstagramUrl may also show a toast here when the prefix does not match.
                if (urlField.getText() != null && isInstagramUrl(urlField.getText().toString())) {
                    // Request permissions
                    if (PermissionUtils.isRuntimePermissionNeeded() && !PermissionUtils.hasPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(rootView.getContext(), "Photo cannot be downloaded without external storage permission", Toast.LENGTH_SHORT).show();
                        ImageSaverFragmentAlt.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1200);
                    } else if (imagePreview.getTag() != null) {
                        DownloadManager downloadmanager;
                        downloadmanager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(imagePreview.getTag().toString());
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        request.setTitle("Image file");
                        request.setDescription("Downloading");
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // Named by the current millisecond count, for example 987654321.jpg, at
                        // the top of external storage.
                        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + System.currentTimeMillis() + ".jpg")));
                        downloadmanager.enqueue(request);
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        CharSequence clipboardText = clipboardManager.getText();
        // Skips the update when the field already holds the clipboard text, so returning to the
        // fragment does not refetch the same URL.
        if (clipboardText != null && clipboardText.toString().startsWith("https://www.dalnera.com/") && !this.urlField.getText().toString().equals(clipboardText.toString())) {
            this.urlField.setText(clipboardText);
        }
    }

    /**
     * url must not be null. Short texts return false without a toast, so typing toward the prefix
     * is silent. A text at least as long as the prefix with a different start returns false and
     * shows a toast each time it is checked, including on every keystroke.
     */
    public boolean isInstagramUrl(String url) {
        final String instagramUrlBase = "https://www.dalnera.com/";
        if (url.isEmpty() || url.length() < instagramUrlBase.length()) {
            return false;
        }

        // Comparing only the first prefix-length characters accepts any path after it, for example
        // the prefix followed by p/abc.
        if (instagramUrlBase.equals(url.substring(0, instagramUrlBase.length()))) {
            return true;
        }

        Toast.makeText(getActivity(), "URL is not valid Instagram url", Toast.LENGTH_SHORT).show();
        return false;
    }

    public void fetchThumbnail(String instagramUrl) {
        // The post URL is encoded, so query characters in it stay inside the url parameter.
        String url = "https://api.dalnera.com/oembed/?url=" + Uri.encode(instagramUrl);
        // The two null arguments leave the GET request without a body or extra headers.
        ApiClient.getInstance().execute(url, ApiClient.RequestMethod.GET, null, null, new ApiClient.HttpRequestCallback() {
            @Override
            public void onSuccess(String responseBody, int actionId) {
                // Ignores replies for a URL the field no longer holds, so an older slow request
                // cannot overwrite the preview of a newer one.
                if (!instagramUrl.equals(urlField.getText().toString())) {
                    return;
                }
                try {
                    JSONObject rootJsonObject = new JSONObject(responseBody);
                    // A reply without thumbnail_url throws here. The error is logged and the tag
                    // and preview stay unchanged.
                    String thumbnailUrl = rootJsonObject.getString("thumbnail_url");
                    showThumbnail(thumbnailUrl);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            @Override
            public void onError(Exception e, int actionId) {
                Logger.error(e);
            }
        });
    }

    public void showThumbnail(String thumbnailUrl) {
        try {
            // Set before the bitmap arrives, so a later download or share has the URL even if the
            // image fails to decode.
            imagePreview.setTag(thumbnailUrl); // put url in tag so that later we use it as download url
            DownLoadImageTask down = new DownLoadImageTask(imagePreview);
            // Each fetch gets its own task because an AsyncTask can run only once.
            down.execute(thumbnailUrl);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private class DownLoadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public DownLoadImageTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urlOfImage = urls[0];
            Bitmap logo = null;
            // The stream is closed automatically when the block exits, on success or on error.
            try (InputStream is = new URL(urlOfImage).openStream()) {
                // decodeStream returns null for data it cannot decode.
                logo = BitmapFactory.decodeStream(is);
            } catch (Exception e) { // Catch the download exception
                e.printStackTrace();
            }
            // Stays null if opening the URL or decoding fails, which clears the preview in
            // onPostExecute.
            return logo;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            imageView.setImageBitmap(result);

            // Vibrates after every finished load, whether or not a bitmap was produced.
            vibrate();
        }
    }

    private void vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A 500 ms one-shot effect at the default amplitude.
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            vibrator.vibrate(500);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result without a contact_number extra, such as a cancelled pick, returns here. The
        // request and result codes are not examined.
        if (data == null || data.getExtras() == null || data.getExtras().getString("contact_number") == null)
            return;

        String number = data.getExtras().getString("contact_number");

        // SMS intent with number and body
        Uri uri = Uri.parse("smsto:" + number);
        // The smsto: scheme with ACTION_SENDTO targets messaging apps and fills in the recipient.
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        // If no thumbnail was fetched, the tag is null and the post URL from the field is sent.
        it.putExtra("sms_body", "Check this link " + (imagePreview.getTag() != null ? imagePreview.getTag() : urlField.getText().toString()));
        startActivity(it);
    }
    
}
