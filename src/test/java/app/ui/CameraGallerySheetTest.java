/*
 * Tests the capture camera's gallery sheet, from the gallery button through the storage permission
 * prompt to opening a device photo in review. DevicePhotos is the device's media store for these
 * tests. `register` writes a PNG to a temporary file, installs the provider under the "media"
 * authority and gives the resolver readable streams for the photo URIs. `query` then describes
 * `photos` rows pointing at that file. `register` must run before the camera opens, so the
 * picker's queries reach this provider.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's gallery button pulls up the gallery sheet, which asks for storage access and shows its rationale; granted, it shows the device's photos, and a tapped one opens in review. */
@RunWith(RobolectricTestRunner.class)
public class CameraGallerySheetTest extends BackendTestSupport {
    /**
     * Robolectric grants this permission on the application in the test.
     */
    private static final String STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    @Test
    public void theGalleryButtonOpensTheSheetAndAsksForStorage() throws Exception {
        DevicePhotos.register();
        CameraController camera = CaptureSessionTest.openCameraPage(startApp()).cameraController;
        // The capture session's sheet target is the gallery picker; the cast fails if it is
        // anything else.
        GalleryPickerController picker = (GalleryPickerController) camera.captureSession.sheetTarget;
        View gallery = camera.captureView.findViewById(R.id.gallery_container);

        camera.captureView.findViewById(R.id.gallery_preview_button).performClick();
        // Two seconds on the main looper's clock let the sheet finish moving before its offset is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1.0f, camera.captureSession.gallerySheet.offset, 0.01f);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        // Without storage access the picker is still loading and shows the rationale title.
        assertTrue(picker.isLoading);
        PermissionFragment request = (PermissionFragment) picker.activity.getFragmentManager().findFragmentByTag("PermissionCallback");
        TextView title = (TextView) gallery.findViewById(R.id.title);
        assertEquals("Allow Access to Photos", title.getText().toString());

        // The system grants storage access: the rationale goes and the gallery loads its folders.
        shadowOf(picker.activity.getApplication()).grantPermissions(STORAGE);
        // Request code 0, with grant result 0, which is PackageManager.PERMISSION_GRANTED. The
        // grant above comes first, so the app's own permission checks agree with this result.
        request.onRequestPermissionsResult(0, new String[] {STORAGE}, new int[] {0});
        assertNull(gallery.findViewById(R.id.title));
        assertTrue(picker.hasPermission);
        assertEquals(View.VISIBLE, picker.folderSpinner.getVisibility());
        // One item, because `photos` is 1.
        waitFor(() -> picker.galleryAdapter.getItemCount() == 1);
        // The first row's id is 7L + 0, from `query`.
        assertEquals(7, ((com.dalnera.common.gallery.Medium) picker.galleryAdapter.items.get(0)).id);
        assertEquals("Camera", ((FolderItem) picker.getFolders().get(1)).name);

        // A tap on the photo opens it in review, as a photo just taken.
        RecyclerView grid = picker.galleryRecycler;
        // Measuring and laying out the grid makes the RecyclerView create its view holders.
        // Without that, the holder lookup below returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CaptureStage.POST_CAPTURE, camera.captureModeState.value);
        assertEquals(DevicePhotos.photoFile.getPath(), camera.mediaState.photo.path);
    }

    /** The device's media store: one photo in the Camera folder, a small PNG. */
    public static final class DevicePhotos extends android.content.ContentProvider {
        /**
         * Set by `register`. Every row `query` returns points its `_data` at this file.
         */
        static java.io.File photoFile;
        // The kind of the device's one medium: a photo (1), or a video (3) for a test that picks one.
        static int mediaType = 1;
        // How many photos the device has, the next one's id one higher: more than one for a test that picks several.
        public static int photos = 1;

        public static void register() throws java.io.IOException {
            // A 20 by 10 pixel PNG.
            photoFile = java.io.File.createTempFile("beach", ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photoFile)) {
                android.graphics.Bitmap.createBitmap(20, 10, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            android.content.pm.ProviderInfo media = new android.content.pm.ProviderInfo();
            // "media" is the MediaStore authority, so the app's MediaStore queries resolve to this
            // provider.
            media.authority = "media";
            org.robolectric.Robolectric.buildContentProvider(DevicePhotos.class).create(media);
            // Registers streams for ids 7 and 8. Each supplier call builds a new byte stream,
            // because a stream can be read only once.
            for (long id = 7; id < 9; id++) {
                android.net.Uri photo = android.content.ContentUris.withAppendedId(android.provider.MediaStore.Files.getContentUri("external"), id);
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(photo, () -> {
                    java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                    android.graphics.Bitmap.createBitmap(20, 10, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
                    return new java.io.ByteArrayInputStream(png.toByteArray());
                });
            }
        }

        @Override
        public boolean onCreate() {
            // Returning true tells Android the provider loaded.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Only `query` answers with data; this method and the other write paths change
            // nothing.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor has exactly the columns the caller asked for. A requested column the map
            // lacks gets null.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            for (int n = 0; n < photos; n++) {
                // Each photo is one second older than the one before. With n = 1 the time is now
                // minus 1000 ms.
                long now = System.currentTimeMillis() - n * 1000L;
                java.util.Map<String, Object> photo = new java.util.HashMap<>();
                photo.put("_id", 7L + n);
                photo.put("media_type", mediaType);
                photo.put("_data", photoFile.getPath());
                photo.put("orientation", 90);
                photo.put("bucket_display_name", "Camera");
                photo.put("width", 100);
                photo.put("height", 100);
                // `date_added` is in seconds, while `datetaken` stays in milliseconds.
                photo.put("date_added", now / 1000);
                photo.put("datetaken", now);
                // Only a video row (media type 3) has a duration, 95000 ms; photo rows leave it
                // null.
                photo.put("duration", mediaType == 3 ? 95000 : null);
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = photo.get(columns[i]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }
    }
}
