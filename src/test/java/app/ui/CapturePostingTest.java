package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** After a capture the camera reviews it: "Your story" posts and uploads it with its photo (the first time with confetti; the next capture from the same camera posts too), save keeps it on the device, a video's sound button mutes it, the close friends shortcut offers setup, or shares to the close friend added from a profile; the camera, and the next review, show nothing of the last capture. */
@RunWith(RobolectricTestRunner.class)
public class CapturePostingTest extends BackendTestSupport {
    /** From the feed's camera button the user picks the text format, types and sends: the capture is in review. */
    static CameraController reviewCapture() {
        return reviewCapture(startApp());
    }

    static CameraController reviewCapture(com.dalnera.mainactivity.MainActivity main) {
        QuickCaptureFragment page = CaptureSessionTest.openCameraPage(main);
        View root = TextCaptureReviewTest.pickTheTextFormat(page);
        ((EditText) root.findViewById(R.id.text_to_cam_edit_text)).setText("Hello story");
        BackendTestSupport.fingerTap(root.findViewById(R.id.text_to_cam_send_button_container));
        assertEquals(CaptureStage.POST_CAPTURE, page.cameraController.captureModeState.value);
        return page.cameraController;
    }

    @Test
    public void yourStoryPostsTheCaptureAndUploadsIt() throws Exception {
        CameraController camera = reviewCapture();
        camera.captureView.findViewById(R.id.my_story_button).performClick();

        assertTrue(camera.lastPosted.isStory);
        assertTrue(camera.lastPosted.destinations.contains(ShareDestination.REEL_SHARE));
        assertEquals(CaptureStage.PRE_CAPTURE, camera.captureModeState.value);
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST media/upload ") && s.contains("upload_id=" + camera.lastPosted.pendingId)));
        // The photo goes with the upload, and the backend keeps it.
        assertArrayEquals(java.nio.file.Files.readAllBytes(new java.io.File(camera.lastPosted.filePath).toPath()), this.backend.standIn.files.get(camera.lastPosted.pendingId));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aSecondPhotoFromTheSameCameraIsPostedToo() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        BackendTestSupport.fingerTap(camera.captureView.findViewById(R.id.my_story_button));
        PostCaptureEditorTest.pressShutter(camera);
        String second = camera.mediaState.photo.path;
        // The review's renderer reads this capture from its plain path: the photo it draws is the capture's.
        assertTrue(android.graphics.BitmapFactory.decodeFile(second).sameAs(camera.photoPreview.renderer.loadBitmap()));
        BackendTestSupport.fingerTap(camera.captureView.findViewById(R.id.my_story_button));
        assertEquals(second, camera.lastPosted.filePath);
    }

    /** The text on a story shared, or on a capture left, goes with it: back at the camera, and in the next capture's review, the story's canvas draws none. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theCameraAndTheNextReviewShowNothingOfTheLastCapture() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        addText(camera, "at the summit");
        assertTrue(canvasDrawsAnything(camera));
        // The text is drawn in the picture uploaded: its colour lies in its area there, and not in the bare capture.
        java.util.Map.Entry<android.graphics.drawable.Drawable, java.util.List<DrawableTransform>> text = camera.captureSession.cameraModeController.composeContext.getStickers().entrySet().iterator().next();
        android.graphics.Rect area = new android.graphics.Rect(text.getKey().getBounds());
        area.offset((int) text.getValue().get(0).centerX - area.centerX(), (int) text.getValue().get(0).centerY - area.centerY());
        int colour = ((TextItem) text.getKey()).paint.getColor();
        String capture = camera.mediaState.photo.path;
        BackendTestSupport.fingerTap(camera.captureView.findViewById(R.id.my_story_button));
        waitFor(() -> this.backend.standIn.files.get(camera.lastPosted.pendingId) != null);
        byte[] upload = this.backend.standIn.files.get(camera.lastPosted.pendingId);
        assertTrue(holdsColour(android.graphics.BitmapFactory.decodeByteArray(upload, 0, upload.length), colour, area));
        assertFalse(holdsColour(android.graphics.BitmapFactory.decodeFile(capture), colour, area));
        assertEquals(CaptureStage.PRE_CAPTURE, camera.captureModeState.value);
        assertFalse(canvasDrawsAnything(camera));
        PostCaptureEditorTest.pressShutter(camera);
        assertFalse(canvasDrawsAnything(camera));

        // Back from review, discarded.
        addText(camera, "at the lake");
        BackendTestSupport.fingerTap(camera.captureView.findViewById(R.id.cancel_button));
        BackendTestSupport.fingerTap(HashtagFollowButtonTest.withText(shownDialog("Discard").getWindow().getDecorView(), "Discard"));
        assertEquals(CaptureStage.PRE_CAPTURE, camera.captureModeState.value);
        assertFalse(canvasDrawsAnything(camera));
        PostCaptureEditorTest.pressShutter(camera);
        assertFalse(canvasDrawsAnything(camera));
    }

    // The text tool: a finger on the text button, the text typed, and back puts it on the story.
    private static void addText(CameraController camera, String text) {
        BackendTestSupport.fingerTap(camera.captureView.findViewById(R.id.add_text_button));
        ((EditText) camera.captureView.findViewById(R.id.text_overlay_edit_text)).setText(text);
        ((android.app.Activity) camera.captureView.getContext()).onBackPressed();
    }

    // Whether a pixel of the area is of the colour, as near as a JPEG keeps it.
    static boolean holdsColour(android.graphics.Bitmap picture, int colour, android.graphics.Rect area) {
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                int pixel = picture.getPixel(x, y);
                if (Math.abs(android.graphics.Color.red(pixel) - android.graphics.Color.red(colour)) + Math.abs(android.graphics.Color.green(pixel) - android.graphics.Color.green(colour)) + Math.abs(android.graphics.Color.blue(pixel) - android.graphics.Color.blue(colour)) < 48) {
                    return true;
                }
            }
        }
        return false;
    }

    // Whether the story's canvas, its stickers and text, draws anything over the screen.
    private static boolean canvasDrawsAnything(CameraController camera) {
        View canvas = camera.captureSession.cameraModeController.composeContext.container;
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        if (CaptureSessionTest.seen(canvas)) {
            canvas.draw(new android.graphics.Canvas(drawn));
        }
        return !drawn.sameAs(android.graphics.Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
    }

    @Test
    public void theFirstStorySharedFromTheCameraBurstsIntoConfetti() throws Exception {
        CameraController camera = reviewCapture();
        View storyButton = camera.captureView.findViewById(R.id.my_story_button);
        // Frames come only as the clock moves on.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        storyButton.performClick();

        // A party popper over the button pops; past 60% of the pop, confetti takes its place over the screen for two seconds.
        android.view.ViewGroup screen = (android.view.ViewGroup) storyButton.getRootView();
        View popper = screen.getChildAt(screen.getChildCount() - 1);
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        assertTrue(screen.getChildAt(screen.getChildCount() - 1) instanceof ConfettiView);
        assertEquals(View.INVISIBLE, popper.getVisibility());
        for (int frame = 0; frame < 25; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertFalse(screen.getChildAt(screen.getChildCount() - 1) instanceof ConfettiView);
    }

    @Test
    public void saveWritesTheCaptureToTheDeviceAndSaysSo() throws Exception {
        CameraController camera = reviewCapture();
        tapSave(camera);

        android.app.Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(saving instanceof LoadingDialog);
        waitFor(() -> "Photo saved".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(saving.isShowing());
        java.io.File[] saved = new java.io.File(FileNamer.create(camera.config.activity, 0, "jpg", true)).getParentFile().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void saveCopiesARecordedVideoToTheDeviceAndSaysSo() throws Exception {
        CameraController camera = VideoScrubberTest.recordVideo();
        tapSave(camera);

        android.app.Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(saving instanceof LoadingDialog);
        assertTrue(camera.videoPreview.mediaDraft.exportTask != null);
        waitFor(() -> "Video saved".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(saving.isShowing());
        assertEquals(null, camera.videoPreview.mediaDraft.exportTask);
        java.io.File[] saved = new java.io.File(FileNamer.create(camera.config.activity, 0, "mp4", true)).getParentFile().listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, saved.length);
    }

    @Test
    public void theSoundButtonMutesARecordedVideoAndUnmutesIt() throws Exception {
        CameraController camera = VideoScrubberTest.recordVideo();
        View sound = camera.captureView.findViewById(R.id.video_mute_button);
        assertEquals(View.VISIBLE, sound.getVisibility());

        sound.performClick();
        assertTrue(camera.videoPreview.mediaDraft.muted);
        assertEquals(camera.config.activity.getString(R.string.video_audio_mute), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        sound.performClick();
        assertFalse(camera.videoPreview.mediaDraft.muted);
    }

    private static void tapSave(CameraController camera) {
        View save = camera.captureView.findViewById(R.id.top_save_button);
        if (save.getVisibility() != View.VISIBLE) {
            save = camera.captureView.findViewById(R.id.bottom_save_button);
        }
        save.performClick();
    }

    @Test
    public void closeFriendsShortcutOffersSetupWithNoCloseFriends() throws Exception {
        CameraController camera = reviewCapture();
        camera.captureView.findViewById(R.id.my_story_favorites_button).performLongClick();

        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(HashtagFollowButtonTest.withText(dialog, camera.config.activity.getString(R.string.setup_your_close_friends_title)));
        HashtagFollowButtonTest.withText(dialog, camera.config.activity.getString(R.string.not_now)).performClick();
        assertEquals(null, camera.lastPosted);
    }

    @Test
    public void closeFriendsShortcutSharesToTheCloseFriendAddedFromAProfile() throws Exception {
        com.dalnera.mainactivity.MainActivity main = startApp();
        com.dalnera.modal.ModalActivity amysProfile = openAmysProfile(main);
        View add = laidOut(profileList(amysProfile), R.id.row_profile_header_close_friends_button);
        add.performClick();
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), amysProfile.getString(R.string.core1b_close_friends_confirm)).performClick();
        waitFor(() -> add.isEnabled());

        ((android.view.ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.FEED.ordinal()).performClick();
        CameraController camera = reviewCapture(main);
        camera.captureView.findViewById(R.id.my_story_favorites_button).performLongClick();
        assertTrue(camera.lastPosted.isStory);
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST media/upload ") && s.contains("upload_id=" + camera.lastPosted.pendingId)
                && s.contains("audience=besties")));

        // Amy leaves the close friends again, as she was.
        add.performClick();
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), amysProfile.getString(R.string.remove)).performClick();
        waitFor(() -> add.isEnabled());
    }

    /** A story's stickers go with its upload, as their models hold them: the poll's question and options, the question, the
     * user mentioned, the song's snippet and the hashtag. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "xhdpi")
    public void yourStoryUploadsItsStickersAsTheirModelsHoldThem() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        PollStickerEditorTest.placePoll(camera);
        int colour = QuestionStickerEditorTest.placeQuestion(camera);
        MentionStickerEditorTest.placeMentionOfAmy(camera);
        MusicStickerEditorTest.pickSearchedTrack(camera);
        MusicStickerEditor music = camera.captureSession.cameraModeController.composeContext.musicEditor;
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return music.controlsSetUp;
        });
        camera.captureView.findViewById(R.id.done_button).performClick();
        HashtagStickerEditorTest.placeSunsetHashtag(camera);
        camera.captureView.findViewById(R.id.my_story_button).performClick();

        String[] upload = new String[1];
        waitFor(() -> (upload[0] = this.backend.standIn.sent.stream().filter(s -> s.startsWith("POST media/upload ")).findFirst().orElse(null)) != null);
        String stickers = java.net.URLDecoder.decode(upload[0].replaceFirst(".*story_stickers=([^&]*).*", "$1"), "UTF-8");
        assertTrue(stickers.contains("\"poll\":{\"question\":\"Beach or mountains?\",\"options\":[{\"text\":\"BEACH\"},{\"text\":\"MOUNTAINS\"}]}"));
        assertTrue(stickers.contains("\"question\":{\"question\":\"Where should I go next?\",\"text_color\":\"#FFFFFFFF\",\"background_color\":\"" + String.format("#%08X", colour)));
        assertTrue(stickers.contains("\"type\":\"mention\"") && stickers.contains("\"username\":\"amy\""));
        assertTrue(stickers.contains("\"music_overlay\":{\"audio_asset_id\":\"t1\",\"audio_asset_start_time_in_ms\":73000,\"overlap_duration_in_ms\":15000}"));
        assertTrue(stickers.contains("\"hashtag\":{\"name\":\"SUNSET\"}"));
    }
}
