/*
 * Prepares a story's media as a watermarked file and shares it through an ACTION_SEND intent aimed
 * at the package in WHATSAPP_PACKAGE_NAME. onStart shows a progress dialog. call() first waits,
 * through a latch, until the media is loaded, then builds the file and returns a FileProvider URI.
 * onSuccess passes that URI to startShare, and onFinish closes the dialog. A missing URI, a task
 * failure or no app to receive the intent each produce an error toast.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import info.greensoft.igplus.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class WhatsAppStoryShareTask extends AsyncTaskBase implements StoryListener {

  private static final String WHATSAPP_PACKAGE_NAME = "com.whatsapp";

  public final Context context;
  public final BaseFragment hostView;
  public final MediaItem shareRequest;
  public final LoadingDialog progressDialog;
  /**
   * Released by onMediaReady once the request has the needed path; call() waits on it when the
   * media is not loaded at the start.
   */
  public final CountDownLatch doneLatch = new CountDownLatch(1);

  public WhatsAppStoryShareTask(BaseFragment fragment, MediaItem shareRequest) {
    Context context = fragment.getContext();
    this.context = context;
    hostView = fragment;
    this.shareRequest = shareRequest;
    progressDialog = new LoadingDialog(context);
    progressDialog.setMessage(context.getString(R.string.processing));
  }

  @Override
  public void onFailure(Exception e) {
    super.onFailure(e);
    showError(this);
  }

  @Override
  public Uri call() throws Exception {
    boolean hasMedia = hasMedia(this);
    if (!hasMedia) {
      shareRequest.requestLoad(this);
      // If loading takes longer than the timeout (60s for video, 10s for images), call returns
      // null, and startShare then shows the error toast.
      boolean received = doneLatch.await(getTimeoutSeconds(this), TimeUnit.SECONDS);
      if (!received) {
        return null;
      }
    }

    // Prepare the file to share.
    File file;
    if (shareRequest.isVideo()) {
      file = renderStory(this);
    } else {
      // Load the image and watermark it.
      Context context = this.context;
      MediaRequest request = MediaRequests.createRequest(shareRequest, RenderOptions.DEFAULT);
      MediaFileLoader loader = new MediaFileLoader(request, context, false);
      file = (File) loader.call();
      if (file != null && file.exists()) {
        // Image files are decoded, watermarked and written back as JPEG in place. A file that
        // cannot be decoded gives null, so nothing is shared.
        file = compressImage(this, file, Bitmap.CompressFormat.JPEG);
      } else {
        file = null;
      }
    }

    if (file != null && file.exists()) {
      Context context = this.context;
      // FileProvider can only grant access to files under paths declared in its configuration, so
      // this images cache folder must be listed there for the lookup below to succeed.
      File outputDir = new File(context.getCacheDir(), "images");
      String fileExt = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
      File outputFile = new File(outputDir, "ig_story_to_whatsapp." + fileExt);
      boolean result = false;
      try {
        // A rename is tried first because it avoids copying the data; any exception, or a false
        // result, falls through to the stream copy.
        result = file.renameTo(outputFile);
      } catch (Exception e) {
        // Falls back to copying below.
      }
      if (!result) {
        FileInputStream is = new FileInputStream(new File(file.getAbsolutePath()));
        try {
          FileUtils.copy(is, outputFile);
        } finally {
          IoUtils.close(is);
        }
      }
      return FileProvider.getUriForFile(context, AppConstants.AUTHORITY, outputFile);
    }
    return null;
  }

  private static File renderStory(WhatsAppStoryShareTask task) throws FileNotFoundException {
    // A new id from nanoTime gives the stored copy its own identity, apart from the original
    // request.
    String mediaId = String.valueOf(System.nanoTime());
    MediaItem request =
        MediaItem.withId(task.shareRequest, mediaId);
    String filePath = request.filePath;
    File outputFile;
    if (!TextUtils.isEmpty(filePath)) {
      outputFile = MediaColors.createTempFile(task.context);
      FileInputStream is = new FileInputStream(new File(filePath));
      try {
        FileUtils.copy(is, outputFile);
      } finally {
        IoUtils.close(is);
      }
      // The return value is not checked, so if decoding fails the unwatermarked copy is still
      // stored.
      compressImage(task, outputFile, Bitmap.CompressFormat.PNG);
    } else {
      Point size = SizeCalculator.computeSize(task.context, request.maxSize, request.mediaInfo.sizeHint);
      // With no source file, a transparent bitmap of the computed size is created, and the only
      // thing drawn on it is the watermark.
      Bitmap bitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);

      // Apply watermark.
      applyWatermark(task, bitmap);

      // Save.
      outputFile = BitmapSaver.save(task.context, bitmap);
    }
    if (outputFile != null && outputFile.exists()) {
      request.filePath = outputFile.getAbsolutePath();
      MediaRepository repository = new MediaRepository(task.context);
      repository.store(request, MediaSourceType.GALLERY);
      String outputPath = request.outputPath;
      // The file shared is the one at the repository's outputPath, not outputFile; an empty
      // outputPath returns null.
      return !TextUtils.isEmpty(outputPath) ? new File(outputPath) : null;
    }
    return null;
  }

  private static void applyWatermark(WhatsAppStoryShareTask task, Bitmap bitmap) {
    // Determine watermark
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // Example: for 1080 by 1920, iconSize is 135 and iconMargin is 111, which puts the icon at
    // left 834, top 1674, right 969, bottom 1809, near the bottom-right corner.
    int iconSize = Math.round(width * 0.125f);
    int iconMargin = Math.round(height * 0.0578125f);
    int bottom = height - iconMargin;
    int right = width - iconMargin;
    int top = bottom - iconSize;
    int left = right - iconSize;

    BitmapDrawable drawable =
        (BitmapDrawable)
            ColorResolver.getDrawable(task.context, R.drawable.ig_watermark);
    Bitmap icon = drawable.getBitmap();
    // A null source rectangle draws the whole icon bitmap, scaled to fit dest.
    Rect source = null;
    Rect dest = new Rect(left, top, right, bottom);

    Canvas canvas = new Canvas(bitmap);
    Paint paint =
        new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    canvas.drawBitmap(icon, source, dest, paint);
  }

  private static File compressImage(
      WhatsAppStoryShareTask task, File file, Bitmap.CompressFormat format) {
    // Decode, watermark and re-encode in place.
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    // A Canvas can only draw into a mutable bitmap, so decoding has to ask for one before
    // applyWatermark runs.
    options.inMutable = true;
    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    if (bitmap == null) {
      return null;
    }

    applyWatermark(task, bitmap);
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(file);
      // Quality 100 is used; a write failure is ignored and the file is still returned as it is on
      // disk.
      bitmap.compress(format, 100 /* quality */, fos);
    } catch (Exception e) {
      // Ignore
    } finally {
      // The bitmap is recycled whether or not writing succeeded, which releases its pixel memory
      // at once.
      bitmap.recycle();
      IoUtils.close(fos);
    }

    return file;
  }

  private static void showError(WhatsAppStoryShareTask task) {
    Toast.makeText(task.context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
  }

  private static boolean hasMedia(WhatsAppStoryShareTask task) {
    return task.shareRequest.isVideo()
        ? !TextUtils.isEmpty(task.shareRequest.outputPath)
        : !TextUtils.isEmpty(task.shareRequest.imagePath);
  }

  private static long getTimeoutSeconds(WhatsAppStoryShareTask task) {
    return task.shareRequest.isVideo() ? 60 : 10;
  }

  @Override
  public void onMediaReady(MediaItem request) {
    if (hasMedia(this)) {
      // The countdown happens only when the needed path is present, so a callback that arrives
      // before the media is ready leaves call() waiting.
      doneLatch.countDown();
    }
  }

  @Override
  public void onSuccess(Object result) {
    startShare((Uri) result);
  }

  public void startShare(Uri uri) {
    // The base success handling runs before the null check, so it runs even when no file could be
    // made.
    super.onSuccess(uri);
    if (uri == null) {
      showError(this);
      return;
    }
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setPackage(WHATSAPP_PACKAGE_NAME);
    if (shareRequest.isVideo()) {
      intent.setType("video/*");
    } else {
      intent.setType("image/*");
    }
    intent.putExtra(Intent.EXTRA_STREAM, uri);
    // The read grant lets the receiving app open the content URI even though the file sits in this
    // app's private cache.
    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    if (!ActivityLauncher.tryStartForResult(intent, 1337, hostView)) {
      showError(this);
      Logger.log("share_story_to_whatsapp", "Can't find intent handler for " + WHATSAPP_PACKAGE_NAME);
    }
  }

  @Override
  public void onFinish() {
    progressDialog.dismiss();
    super.onFinish();
  }

  @Override
  public void onStart() {
    super.onStart();
    progressDialog.show();
  }
}
