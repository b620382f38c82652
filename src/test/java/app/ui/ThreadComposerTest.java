/*
 * Drives the direct-message thread composer: each test opens a thread with
 * DirectThreadTest.openThread, acts on the ThreadComposer's buttons or edit text, and checks
 * either the intent started or the requests recorded in backend.standIn.sent. The gallery test is
 * one long sequence whose steps depend on each other. Storage must be granted before the grid
 * lists the photo, and the cell is then picked, dismissed with back, picked again and sent. The
 * keyboard picture is inserted last, so the grid then holds two items. Asynchronous results are
 * awaited with waitFor, and main-looper work is drained with idle or idleFor.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnera.direct.share.ui.mediacomposer.DirectInlineGalleryView;

import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The thread composer's heart likes the thread, its camera opens the reply camera for it; its gallery button opens the inline gallery, which asks for storage access; granted, a tapped photo shows in full until back, and Send uploads it with its file and sends it to the thread; a picture the keyboard inserts joins the gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class ThreadComposerTest extends BackendTestSupport {
    /**
     * Name of the permission that the gallery test grants and passes to the permission callback.
     */
    private static final String STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    @Test
    public void heartLikesTheThread() throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread();
        ((ThreadComposer) thread.composer).likeButton.performClick();
        // Scans a copy of the sent log, so requests appended meanwhile don't disturb the stream,
        // and the body must carry the thread id as a URL-encoded JSON array.
        waitFor(() -> new java.util.ArrayList<>(this.backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/like ")
                && s.contains("thread_ids=%5B%22340282366841710300949128114477310087%22%5D")));
    }

    @Test
    public void cameraButtonOpensTheReplyCameraForTheThread() throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread();
        ((ThreadComposer) thread.composer).cameraButton.performClick();
        android.content.Intent opened = shadowOf(thread.getActivity()).getNextStartedActivity();
        assertEquals("direct_quick_reply_camera_fragment", opened.getStringExtra(com.dalnera.modal.ModalActivity.EXTRA_FRAGMENT_NAME));
        // The reply view model arrives as a parcelable inside the fragment arguments bundle.
        com.dalnera.model.direct.DirectVisualMessageReplyViewModel reply = opened.getBundleExtra(com.dalnera.modal.ModalActivity.EXTRA_FRAGMENT_ARGUMENTS)
                .getParcelable("DirectReplyCameraFragments.ARG_REPLY_VIEW_MODEL");
        assertEquals("340282366841710300949128114477310087", reply.threadKey.getThreadId());
    }

    @Test
    public void galleryButtonOpensTheGalleryAndATappedPhotoShowsInFull() throws Exception {
        CameraGallerySheetTest.DevicePhotos.register();
        DirectThreadFragment thread = DirectThreadTest.openThread();
        ThreadComposer composer = (ThreadComposer) thread.composer;
        DirectInlineGalleryView gallery = composer.inlineGallery;
        composer.galleryButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, gallery.getVisibility());
        // A translation of 0 within 0.01 means the gallery has finished sliding into place after
        // the idle.
        assertEquals(0f, gallery.getTranslationY(), 0.01f);

        // The banner's link asks for storage access; the system grants it and the gallery lists the device's photo.
        gallery.findViewById(R.id.link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PermissionFragment request = (PermissionFragment) thread.getActivity().getFragmentManager().findFragmentByTag("PermissionCallback");
        shadowOf(thread.getActivity().getApplication()).grantPermissions(STORAGE);
        // Calls the callback directly with result 0, PackageManager.PERMISSION_GRANTED, after
        // granting the permission on the shadow application, so both the check and the callback
        // see it granted.
        request.onRequestPermissionsResult(0, new String[] {STORAGE}, new int[] {0});
        // The banner's title is gone once access is granted.
        assertNull(gallery.findViewById(R.id.title));
        waitFor(() -> gallery.grid.getAdapter().getItemCount() == 1);

        // An explicit measure and layout at 1080 by 700 make the grid bind its cells, because
        // findViewHolderForAdapterPosition finds only laid-out holders.
        gallery.grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        gallery.grid.layout(0, 0, 1080, 700);
        RecyclerView.ViewHolder cell = gallery.grid.findViewHolderForAdapterPosition(0);
        cell.itemView.performClick();
        // The bitmap arrives asynchronously, so the test waits for it before checking the preview.
        waitFor(() -> gallery.pickedBitmap != null);
        assertEquals(View.VISIBLE, gallery.pickedImageView.getVisibility());
        assertEquals(90, gallery.pickedRotation);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, composer.galleryBackButton.getVisibility());

        // Back returns to the grid.
        composer.onBackPressed();
        assertNull(gallery.pickedBitmap);
        assertEquals(View.GONE, gallery.pickedImageView.getVisibility());
        assertNotNull(gallery.grid.getAdapter());
        assertEquals(View.GONE, composer.sendButton.getVisibility());

        // Picked again, the photo is sent: Send shows, and a tap uploads it and sends it to the thread, where it shows.
        cell.itemView.performClick();
        waitFor(() -> gallery.pickedBitmap != null);
        assertEquals(View.VISIBLE, composer.sendButton.getVisibility());
        // Sending uploads the photo and then configures it for this thread, and both requests must
        // show up in the log.
        composer.sendButton.performClick();
        waitFor(() -> {
            java.util.List<String> sent = new java.util.ArrayList<>(this.backend.standIn.sent);
            return sent.stream().anyMatch(s -> s.startsWith("POST media/upload "))
                    && sent.stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/configure_photo ") && s.contains(thread.threadId));
        });
        // The picked photo's file went with its upload: the stand-in kept it.
        byte[] kept = this.backend.standIn.files.values().iterator().next();
        android.graphics.Bitmap uploaded = android.graphics.BitmapFactory.decodeByteArray(kept, 0, kept.length);
        // Only the pixel count is checked: 20 × 10 = 200, so the file passes in either
        // orientation.
        assertEquals(20 * 10, uploaded.getWidth() * uploaded.getHeight());
        assertNull(gallery.pickedBitmap);
        assertEquals(View.GONE, composer.sendButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The sent photo must render as a MediaMessageViewHolder row in the laid-out thread.
        assertNotNull(DirectReelShareTest.rowsOf(DirectReelShareTest.laidOut(thread)).get(MediaMessageViewHolder.class));

        // A picture the keyboard inserts takes the first cell: tapping it opens no other photo.
        insertKeyboardPicture(thread);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return gallery.items.size() == 2;
        });
        // The grid is laid out again because the inserted picture added a cell.
        gallery.grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        gallery.grid.layout(0, 0, 1080, 700);
        gallery.grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Sleeping and then idling gives any background load time to finish, so a bitmap still
        // null afterwards shows the tap loaded no photo.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(gallery.pickedBitmap);
    }

    @Test
    public void aPictureTheKeyboardInsertsJoinsTheGallery() throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread();
        ThreadComposer composer = (ThreadComposer) thread.composer;
        insertKeyboardPicture(thread);
        DirectInlineGalleryView gallery = composer.inlineGallery;
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return gallery.items.size() == 1;
        });
        // The keyboard picture was created 120 pixels wide, so its width identifies it as the
        // gallery's item.
        assertEquals(120, ((android.graphics.Bitmap) gallery.items.get(0)).getWidth());
    }

    /**
     * Builds a 120 × 80 PNG and registers its bytes under a content Uri with the shadow content
     * resolver. It then commits the picture through the edit text's input connection with an
     * image/png description, as a keyboard would.
     */
    private static void insertKeyboardPicture(DirectThreadFragment thread) {
        android.net.Uri picture = android.net.Uri.parse("content://com.example.keyboard/picture/1.png");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(120, 80, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(thread.getActivity().getContentResolver()).registerInputStream(picture, new java.io.ByteArrayInputStream(png.toByteArray()));
        ((ThreadComposer) thread.composer).editText.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitContent(new android.view.inputmethod.InputContentInfo(
                picture, new android.content.ClipDescription("picture", new String[] {"image/png"})), 0, null);
    }
}
