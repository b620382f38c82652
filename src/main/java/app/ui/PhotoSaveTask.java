/*
 * Saves a captured photo, given as encoded bytes or a bitmap, to a timestamp-named file and wraps
 * the result in a CapturedMedia on a background call. call measures the image, writes the file,
 * copies the tag, flag, effect, crop and mode tags onto the media, and may sample gradient colours
 * from a downscaled, rotated copy. onSuccess then hands the media to the host's camera controller
 * or deactivates the camera session, and onFailure shows an error toast.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.widget.Toast;

import com.dalnera.common.util.gradient.BackgroundGradientColors;

import info.greensoft.igplus.R;

import java.io.File;

public final class PhotoSaveTask extends AsyncTaskBase {
    public final Effect effect;
    public final CameraViewController host;
    public final boolean isVideo;
    /**
     * call reads the dimensions from imageBytes when it is non-null and otherwise from bitmap, so
     * at least one of the two must be set.
     */
    public final byte[] imageBytes;
    public final CropRectProvider cropProvider;
    public final boolean flagged;
    public final Bitmap bitmap;
    public final String tag;

    public PhotoSaveTask(CameraViewController cameraViewController, Bitmap bitmap, byte[] imageBytes, boolean isvideo, Effect effect, CropRectProvider cropProvider, boolean flagged, String tag) {
        super();
        this.host = cameraViewController;
        this.bitmap = bitmap;
        this.imageBytes = imageBytes;
        this.isVideo = isvideo;
        this.effect = effect;
        this.cropProvider = cropProvider;
        this.flagged = flagged;
        this.tag = tag;
    }

    @Override
    public final Object call() {
        int width;
        int height;
        if (imageBytes != null) {
            BitmapFactory.Options boundsOptions = BitmapOptionsFactory.create();
            // Decoding with only the bounds requested reads the image header, giving width and
            // height without allocating pixels.
            boundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, boundsOptions);
            width = boundsOptions.outWidth;
            height = boundsOptions.outHeight;
        } else {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
        String fileName = ImageSpec.buildFileName(TimestampFormatter.format(System.currentTimeMillis()));
        String directory = ImageSpec.getOutputDirectory(host.activity, false);
        // Single-slot array passed to the save helper as an output parameter.
        int[] saveResult = new int[1];
        File file = ImageFileUtil.saveImage(directory, fileName, this.bitmap, this.imageBytes, saveResult);
        // The same timestamp fills both time fields of the media.
        long currentTimeMillis = System.currentTimeMillis();
        CapturedMedia media = new CapturedMedia(width, height, file, this.isVideo, currentTimeMillis, currentTimeMillis);
        media.tag = this.tag;
        media.flagged = this.flagged;
        if (this.effect != null) {
            media.effect = this.effect;
            if (this.effect.internalOnly) {
                media.tags.add(CaptureTag.MQ_EFFECT_INTERNAL_ONLY.toString());
            }
        }
        // The SUPERZOOMV3 tag needs both the current mode and the host's enabled flag.
        if (host.modeController.currentMode == CaptureMode.SUPERZOOMV3 && host.superZoomV3Enabled) {
            media.tags.add(CaptureTag.SUPERZOOMV3.toString());
        }
        // Rotation is read from the saved file and feeds both the crop rectangle and the gradient
        // sampling below.
        int rotation = ImageFileUtil.getImageRotation(file.getAbsolutePath());
        if (this.cropProvider != null) {
            Rect cropRect = this.cropProvider.getCropRect(rotation);
            media.cropLeft = cropRect.left;
            media.cropTop = cropRect.top;
            media.cropRight = cropRect.right;
            media.cropBottom = cropRect.bottom;
        }
        if (BackgroundGradientConfig.isEnabled()) {
            Bitmap bitmap = this.bitmap;
            BackgroundGradientColors colors;
            // An existing bitmap is sampled directly; only encoded bytes go through the downscale
            // and rotate path.
            if (bitmap != null) {
                colors = GradientFactory.fromBitmap(bitmap, GradientOrientation.VERTICAL);
            } else if (this.imageBytes != null) {
                Activity activity = host.activity;
                byte[] bytes = this.imageBytes;
                int maxWidth = (int) (ViewUtils.getScreenWidth(activity) * 0.5F);
                int maxHeight = (int) (ViewUtils.getScreenWidth(activity) * 0.5F);
                // Worked example: a 4000x3000 image on a 1080-wide screen gives limits of 540, and
                // the size goes 1, 2, 4, 8; at 8 the width is 500, which ends the loop.
                int sampleSize;
                // Double the sample size while the decoded image would still exceed half the screen
                for (sampleSize = 1; width / sampleSize > maxWidth && height / sampleSize > maxHeight; sampleSize *= 2) {}
                GradientOrientation orientation = GradientOrientation.VERTICAL;
                Matrix matrix = new Matrix();
                // The full rotation is applied so the image stands upright before the colours are taken.
                matrix.postRotate(rotation);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                // With inSampleSize set, outWidth and outHeight describe the subsampled decode, so
                // the whole decoded bitmap is copied through the rotation matrix.
                Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, options.outWidth, options.outHeight, matrix, true);
                colors = GradientFactory.fromBitmap(rotated, orientation);
                // Both temporary bitmaps are recycled as soon as the colours are taken, since
                // neither is used again.
                rotated.recycle();
                decoded.recycle();
            } else {
                colors = null;
            }
            // When no colours were produced the media's gradient field is left untouched.
            if (colors != null) {
                media.gradientColors = colors;
            }
        }
        return media;
    }

    @Override
    public final void onFailure(Exception e) {
        // Any exception from call ends in this short generic toast, and no media is delivered.
        Toast.makeText(host.activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object response) {
        CapturedMedia media = (CapturedMedia) response;
        // With the reel composer hidden the media is not passed on and the camera session is set
        // inactive; when visible, the capture source is recorded as camera before the controller
        // receives the media.
        if (!host.isReelComposerVisible) {
            host.cameraSession.setActive(false);
        } else {
            CameraViewController.getCameraLogger(host).captureSource = MediaSource.CAMERA;
            CameraController.onMediaCaptured(host.cameraController, media);
        }
    }
}
