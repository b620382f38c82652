package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.creation.fragment.AlbumEditFragment;
import com.dalnera.creation.fragment.FollowersShareFragment;
import com.dalnera.creation.fragment.ManageDraftsFragment;
import com.dalnera.creation.fragment.PhotoEditFragment;
import com.dalnera.creation.fragment.ThumbnailPreviewFragment;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.pendingmedia.store.PendingMediaStore;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

/** The post creation flow, from a new account's empty posts tab: gallery pick, filter, caption, share. */
@RunWith(RobolectricTestRunner.class)
public class CreationFlowTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    /**
     * Runs after every test, including failed ones, so a changed media type or an extra account
     * never reaches the next test.
     */
    @After
    public void tearDown() {
        // The media type is a static field that several tests change before opening the gallery;
        // this puts back the value the other tests rely on.
        CameraGallerySheetTest.DevicePhotos.mediaType = 1;
        LoginTest.logOutOthers();
    }

    // A new account (new.here, no posts yet), logged in from Settings' Add account: its own profile.
    static MainActivity newAccountProfile() throws Exception {
        // The device media is registered before the flow opens so the gallery's strip has one item
        // to list. Storage access is granted here; the denied-gallery test takes it away again
        // afterwards.
        CameraGallerySheetTest.DevicePhotos.register();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // The login goes through an empty subclass of SettingsTestSupport, as LoginTest.logInAs
        // requires.
        MainActivity main = LoginTest.logInAs(new SettingsTestSupport() { }, "new.here", "hello.world.7").get();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        return main;
    }

    // The empty posts tab's "Share your first photo or video" opens the creation flow at its gallery.
    static CreationActivity tapSharePhoto(MainActivity main) throws Exception {
        // The profile fragment is found by the PROFILE tab's name, used as its tag.
        UserDetailFragment profile = (UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString());
        // A one-slot array lets the lambda hand back the button it found. The wait polls because
        // the profile's list fills only after its own load.
        View[] button = new View[1];
        BackendTestSupport.waitFor(() -> {
            ListView list = profile.getListView();
            // The list may still be null before the fragment's view exists. Each row is built
            // fresh, and the loop stops at the first row that has the empty state's button.
            for (int i = 0; list != null && i < list.getAdapter().getCount() && button[0] == null; i++) {
                button[0] = list.getAdapter().getView(i, null, list).findViewById(R.id.empty_state_view_primary_button);
            }
            return button[0] != null;
        });
        button[0].performClick();
        // The click only records the started intent. The test checks that it targets
        // CreationActivity and then builds that activity from it by hand.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CreationActivity.class.getName(), opened.getComponent().getClassName());
        CreationActivity creation = Robolectric.buildActivity(CreationActivity.class, opened).setup().get();
        // The flow must open at the inline gallery.
        assertTrue(creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof InlineGalleryFragment);
        return creation;
    }

    // The device's photo, picked in the gallery, goes to the photo editor, whose Next opens the share screen.
    static FollowersShareFragment pickAndGoOn(CreationActivity creation) throws Exception {
        // The flow is expected to reach the photo editor; the cast on return fails if Next does
        // not land on the share screen.
        pickTheDevicePhoto(creation);
        BackendTestSupport.waitFor(() -> creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof PhotoEditFragment);
        // On the editor the action bar's primary button goes on; idling runs the fragment change
        // it queues.
        creation.getActionBarHelper().primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (FollowersShareFragment) creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    static void pickTheDevicePhoto(CreationActivity creation) throws Exception {
        // The strip must hold exactly one child, the one registered item. Any other count keeps
        // the wait going until it fails.
        LinearLayout strip = creation.findViewById(R.id.gallery_scroller_content);
        BackendTestSupport.waitFor(() -> strip.getChildCount() == 1);
        strip.getChildAt(0).performClick();
    }

    /**
     * Finds views in the creation action bar whose text matches the label and returns the first
     * one. With no match, get(0) throws IndexOutOfBoundsException.
     */
    static View barButton(CreationActivity creation, int label) {
        ArrayList<View> found = new ArrayList<>();
        creation.getActionBarHelper().actionBar.findViewsWithText(found, creation.getString(label), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void aPickedPhotoIsFilteredCaptionedAndShared() throws Exception {
        CreationActivity creation = tapSharePhoto(newAccountProfile());
        pickTheDevicePhoto(creation);
        BackendTestSupport.waitFor(() -> creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof PhotoEditFragment);
        // One pick makes exactly one media session.
        assertEquals(1, creation.creationSession.getMediaSessions().size());

        // A filter tile sets the photo's colour filter; Next goes on to the share screen.
        PhotoEditFragment edit = (PhotoEditFragment) creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        // A tap on the strip's second tile must leave a filter in the colour filter slot of the
        // session's photo.
        edit.filterRow.getChildAt(1).performClick();
        com.dalnera.creation.base.MediaSession item = (com.dalnera.creation.base.MediaSession) creation.creationSession.getMediaSessions().get(0);
        assertNotNull(item.photoSession.filterGroup.getFilter(PreviewLayouts.COLOR_FILTER_SLOT));
        // Next goes to the share screen, and idling runs the fragment change.
        creation.getActionBarHelper().primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FollowersShareFragment share = (FollowersShareFragment) creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);

        ((TextView) share.getView().findViewById(R.id.caption_text_view)).setText("first post");
        // On the share screen the primary button shares, which finishes the creation activity at
        // once, before the upload ends.
        creation.getActionBarHelper().primaryButton.performClick();
        assertTrue(creation.isFinishing());
        // The share fragment keeps the post. It carries the caption, and its file was written to
        // disk for the upload.
        MediaItem posted = share.post;
        assertEquals("first post", posted.caption);
        assertTrue(new java.io.File(posted.filePath).exists());
        // Both are polled, since the upload request and the UPLOADED status come only after the
        // activity has closed. The request's entry must hold the caption's first word.
        BackendTestSupport.waitFor(() -> backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST media/upload ") && s.contains("caption=first")));
        BackendTestSupport.waitFor(() -> posted.uploadStatus == MediaStatus.UPLOADED);
    }

    // With two accounts signed in, the share screen's title is a spinner of both; shared as the second, the post goes
    // out with the second's session.
    @Test
    public void theShareScreenSharesAsTheAccountPickedInItsSpinner() throws Exception {
        MainActivity main = newAccountProfile();
        // The second session is created directly, not through the login screens, and is destroyed
        // at the test's end.
        UserSession second = SessionFactory.create(RuntimeEnvironment.getApplication(), new User("9", "second.here"), null, true);
        FollowersShareFragment share = pickAndGoOn(tapSharePhoto(main));
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner is looked up in the whole activity, not in the fragment's view.
        android.widget.Spinner spinner = share.getActivity().findViewById(R.id.spinner);
        ArrayList<String> names = new ArrayList<>();
        // Both accounts' user names must be offered; their order is not checked.
        for (int i = 0; i < spinner.getCount(); i++) {
            names.add(((User) spinner.getItemAtPosition(i)).getUsername());
        }
        assertTrue(names.contains("new.here") && names.contains("second.here"));
        // The logged-in account is the spinner's starting pick.
        assertEquals("new.here", ((User) spinner.getSelectedItem()).getUsername());

        // Picked by the index found above. Idling lets the spinner's selection callback, which is
        // posted, run before the caption is set.
        spinner.setSelection(names.indexOf("second.here"));
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) share.getView().findViewById(R.id.caption_text_view)).setText("as the second");
        ((CreationActivity) share.getActivity()).getActionBarHelper().primaryButton.performClick();
        // The post carries the second user's id, and the second session must provide an upload
        // manager.
        assertEquals("9", share.post.userId);
        assertNotNull(second.getService(MediaUploadManager.class));
        BackendTestSupport.waitFor(() -> backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST media/upload ") && s.contains("caption=as")));
        BackendTestSupport.waitFor(() -> share.post.uploadStatus == MediaStatus.UPLOADED);
        // Destroys the extra session so it does not outlast the test.
        second.destroy();
    }

    // Without storage access the gallery shows its banner; the banner's link asks again, and granted, the strip loads.
    @Test
    public void aDeniedGalleryShowsTheStorageBannerWhoseLinkAsksAgain() throws Exception {
        // Storage is denied after login, and the rationale flag is set, so the gallery's request
        // ends on its banner instead of the strip.
        String storage = "android.permission.WRITE_EXTERNAL_STORAGE";
        MainActivity main = newAccountProfile();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
        CreationActivity creation = tapSharePhoto(main);
        // The result is delivered by hand to the PermissionFragment kept under the
        // PermissionCallback tag in the framework fragment manager. -1 is
        // PackageManager.PERMISSION_DENIED.
        PermissionFragment request = (PermissionFragment) creation.getFragmentManager().findFragmentByTag("PermissionCallback");
        request.onRequestPermissionsResult(0, new String[] {storage}, new int[] {-1});
        shadowOf(Looper.getMainLooper()).idle();
        TextView link = creation.findViewById(R.id.link);
        // The denied result leaves the banner's link, with its rationale text.
        assertEquals(creation.getString(R.string.storage_permission_rationale_link), link.getText().toString());

        // The link asks again, so the fragment is fetched under the same tag before it is given
        // the granted result, 0, which is PackageManager.PERMISSION_GRANTED.
        link.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The grant itself is set on the application too, before the result arrives, so a check
        // made on the result sees access held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        request = (PermissionFragment) creation.getFragmentManager().findFragmentByTag("PermissionCallback");
        request.onRequestPermissionsResult(0, new String[] {storage}, new int[] {0});
        LinearLayout strip = creation.findViewById(R.id.gallery_scroller_content);
        // With access the strip loads its one item, and the banner's link leaves the view tree.
        BackendTestSupport.waitFor(() -> strip.getChildCount() == 1);
        assertEquals(null, creation.findViewById(R.id.link));
    }

    /**
     * Scans the pending feed posts for the first whose caption is exactly equal; returns null if
     * none is. A null caption in the store never matches, since equals is called on the argument.
     */
    static MediaItem postWithCaption(String caption) {
        for (MediaItem media : PendingMediaStore.getInstance().getPendingFeedPosts()) {
            if (caption.equals(media.caption)) {
                return media;
            }
        }
        return null;
    }

    // Shared with no connection, the post waits unposted: the gallery's drafts toggle opens it among the drafts, and a
    // tap opens it again.
    @Test
    public void aPostSharedOfflineShowsInTheDraftsFromTheGallery() throws Exception {
        MainActivity main = newAccountProfile();
        CreationActivity creation = tapSharePhoto(main);
        // The active network is saved and set to null so that share sees no connection. It is put
        // back right after sharing, so the later steps have a network again.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FollowersShareFragment share = pickAndGoOn(creation);
        ((TextView) share.getView().findViewById(R.id.caption_text_view)).setText("for later");
        creation.getActionBarHelper().primaryButton.performClick();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        MediaItem draft = postWithCaption("for later");
        // Shared offline, the post is marked as a failed upload and stays in the pending store,
        // where it can be found by caption.
        assertTrue(draft.uploadFailed);

        // A second creation activity opens from the same profile. Its drafts toggle is found in
        // the bar by the label of the MANAGE mode.
        CreationActivity again = tapSharePhoto(main);
        barButton(again, DraftsToggleMode.MANAGE.getLabel()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ManageDraftsFragment drafts = (ManageDraftsFragment) again.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        GridView grid = (GridView) drafts.getView();
        // Exactly one draft is listed: the post shared offline.
        assertEquals(1, grid.getAdapter().getCount());

        // A tap opens the draft again at sharing; back there keeps the changes in the draft and shows the drafts.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.draft_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FollowersShareFragment resumed = (FollowersShareFragment) again.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        TextView caption = resumed.getView().findViewById(R.id.caption_text_view);
        assertEquals("for later", caption.getText().toString());
        caption.setText("for later, at the lake");
        // Back on the resumed share screen saves the edited caption into the draft, toasts that
        // the changes were saved, and returns to the drafts list.
        again.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(again.getString(R.string.changes_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof ManageDraftsFragment);
        // The store's entry, found by the draft's pending id, holds the new caption.
        assertEquals("for later, at the lake", PendingMediaStore.getInstance().get(draft.pendingId).caption);
        // The draft is removed from the process-wide pending store so later tests don't list it.
        PendingMediaStore.getInstance().remove(draft.pendingId);
    }

    // The share screen's thumbnail previews the post before one's posts (too few for a grid: the post alone, and a tap
    // goes back to sharing, the caption kept).
    @Test
    public void theShareThumbnailPreviewsThePostBeforeOnesPosts() throws Exception {
        CreationActivity creation = tapSharePhoto(newAccountProfile());
        FollowersShareFragment share = pickAndGoOn(creation);
        ((TextView) share.getView().findViewById(R.id.caption_text_view)).setText("preview me");
        // The thumbnail's container opens the preview.
        share.getView().findViewById(R.id.metadata_thumbnail_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ThumbnailPreviewFragment preview = (ThumbnailPreviewFragment) creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        // The preview may set its adapter after its load. The wait therefore needs the album
        // adapter to be the list's own adapter and to hold a single item; the header's content
        // stays hidden.
        BackendTestSupport.waitFor(() -> preview.getListAdapter() == preview.albumAdapter && preview.albumAdapter.getCount() == 1);
        assertEquals(View.GONE, preview.previewHeader.getContentView().getVisibility());

        // A tap on the preview's container goes back. The share fragment is fetched again, and the
        // caption typed before survives.
        preview.mContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FollowersShareFragment back = (FollowersShareFragment) creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertEquals("preview me", ((TextView) back.getView().findViewById(R.id.caption_text_view)).getText().toString());
    }

    // Select Multiple, the device's photo picked twice, and Next: the album editor.
    static AlbumEditFragment albumOfTwoPhotos(CreationActivity creation) throws Exception {
        // Multi-select is turned on before the first pick. Each pick of the same device item then
        // adds a session: one after the first, two after the second. Next opens the album editor.
        barButton(creation, R.string.multi_select_button_label).performClick();
        pickTheDevicePhoto(creation);
        BackendTestSupport.waitFor(() -> creation.creationSession.getMediaSessions().size() == 1);
        pickTheDevicePhoto(creation);
        BackendTestSupport.waitFor(() -> creation.creationSession.getMediaSessions().size() == 2);
        creation.getActionBarHelper().primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlbumEditFragment) creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    // Select Multiple gathers the picks into an album: the album editor's strip shows them beside its add tile, its sound
    // switch tells of the change, and Next shares the album.
    @Test
    public void selectMultipleGathersAnAlbumForTheAlbumEditor() throws Exception {
        CreationActivity creation = tapSharePhoto(newAccountProfile());
        AlbumEditFragment album = albumOfTwoPhotos(creation);
        // Three children in the editor's strip: the two picks and the add tile.
        assertEquals(3, album.mRenderScrollView.getChildCount());

        // The album's sound switch toasts the change.
        album.muteButton.performClick();
        assertEquals(creation.getString(R.string.album_videos_audio_mute), ShadowToast.getTextOfLatestToast());
        creation.getActionBarHelper().primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // buildPost makes a post with one child per picked item, two here.
        assertEquals(2, creation.buildPost().children.size());
    }

    // The device's video, picked in the gallery, is imported: its dialog's Edit opens the video editor.
    static VideoEditFragment pickTheDeviceVideo(CreationActivity creation) throws Exception {
        // Callers set the device media type before the gallery opens. The pick must then stop at a
        // MediaPickerState fragment whose latest alert's positive button, Edit, leads into the
        // video editor.
        pickTheDevicePhoto(creation);
        BackendTestSupport.waitFor(() -> creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof MediaPickerState);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        BackendTestSupport.waitFor(() -> creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof VideoEditFragment);
        return (VideoEditFragment) creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    // An imported video whose file is gone can't be edited: its dialog's Edit says so and the flow is back at the gallery.
    @Test
    public void editingAnImportedVideoWhoseFileIsGoneGoesBackToTheGallery() throws Exception {
        // The media type is set before the gallery opens.
        CameraGallerySheetTest.DevicePhotos.mediaType = 3;
        CreationActivity creation = tapSharePhoto(newAccountProfile());
        pickTheDevicePhoto(creation);
        BackendTestSupport.waitFor(() -> creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof MediaPickerState);
        // The imported file is deleted between the import and the dialog's Edit, so Edit finds it
        // gone.
        new java.io.File(creation.buildPost().video.path).delete();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An error toast, a return to the gallery and the dropped session all show the failed
        // edit.
        assertEquals(creation.getString(R.string.video_import_error), ShadowToast.getTextOfLatestToast());
        assertTrue(creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof InlineGalleryFragment);
        assertEquals(0, creation.creationSession.getMediaSessions().size());
    }

    // A picked video opens the video editor, whose sound switch turns the post's sound off and says so, the video playing on.
    @Test
    public void aPickedVideoOpensTheVideoEditorWithItsSoundSwitch() throws Exception {
        MainActivity main = newAccountProfile();
        // Set after login but still before the gallery opens.
        CameraGallerySheetTest.DevicePhotos.mediaType = 3;
        CreationActivity creation = tapSharePhoto(main);
        VideoEditFragment edit = pickTheDeviceVideo(creation);
        View mute = edit.getView().findViewById(R.id.button_mode_mute);
        mute.performClick();
        // The switch's selected state, the shared video settings and a toast all show the mute; a
        // second tap toasts the unmute.
        assertTrue(mute.isSelected());
        assertTrue(VideoEditFragment.getSettings(creation).muted);
        assertEquals(creation.getString(R.string.video_audio_mute), ShadowToast.getTextOfLatestToast());
        mute.performClick();
        assertEquals(creation.getString(R.string.video_audio_unmute), ShadowToast.getTextOfLatestToast());
        // The preview keeps playing while the sound is switched.
        assertTrue(edit.previewController.videoView.isPlaying());
    }

    // The video editor's Trim tab, for a 20 second video: dragging the start handle right starts the clip later, and the
    // shared post keeps that start.
    @Test
    public void draggingTheStartHandleStartsThePostedVideoLater() throws Exception {
        CameraGallerySheetTest.DevicePhotos.mediaType = 3;
        CreationActivity creation = tapSharePhoto(newAccountProfile());
        VideoEditFragment edit = pickTheDeviceVideo(creation);
        // Robolectric's retriever has no metadata of its own, so a 20000 ms duration is registered
        // for the post's file path before the Trim tab is opened.
        ShadowMediaMetadataRetriever.addMetadata(creation.buildPost().filePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");

        edit.trimTab.performClick();
        // The trim panel is a child fragment of the video editor, held in its edit panel.
        VideoTrimFragment trim = (VideoTrimFragment) edit.getChildFragmentManager().findFragmentById(R.id.video_edit_panel);
        // The handle shows once the trim panel is set up.
        BackendTestSupport.waitFor(() -> trim.leftHandle.getVisibility() == View.VISIBLE);
        assertEquals(0, trim.clip.startMs);
        int before = trim.trimStartX;
        // A whole gesture on the start handle: a down, two moves and an up, all sent through the
        // FeedPostMediaTest.touch helper.
        FeedPostMediaTest.touch(trim.leftHandle, MotionEvent.ACTION_DOWN, 0, SystemClock.uptimeMillis());
        FeedPostMediaTest.touch(trim.leftHandle, MotionEvent.ACTION_MOVE, 50, SystemClock.uptimeMillis());
        FeedPostMediaTest.touch(trim.leftHandle, MotionEvent.ACTION_MOVE, 100, SystemClock.uptimeMillis());
        FeedPostMediaTest.touch(trim.leftHandle, MotionEvent.ACTION_UP, 100, SystemClock.uptimeMillis());
        // The handle's x grows, so the clip's start moves later than 0, while the end stays at the
        // full 20000 ms.
        assertTrue(trim.trimStartX > before);
        int start = trim.clip.startMs;
        assertTrue(start > 0);
        assertEquals(20000, trim.clip.trimEndTime);

        // Next opens sharing, and the second press shares and closes the flow; the shared post
        // keeps the trimmed start.
        creation.getActionBarHelper().primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FollowersShareFragment share = (FollowersShareFragment) creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        creation.getActionBarHelper().primaryButton.performClick();
        assertTrue(creation.isFinishing());
        assertEquals(start, share.post.videoClip.startMs);
        BackendTestSupport.waitFor(() -> share.post.uploadStatus == MediaStatus.UPLOADED);
    }

    // The Trim tab, for a 20 second video: with the end handle dragged in, the video plays up to that end and stops
    // there, instead of running on past it.
    @Test
    public void theTrimmedVideoStopsAtTheEndHandle() throws Exception {
        CameraGallerySheetTest.DevicePhotos.mediaType = 3;
        CreationActivity creation = tapSharePhoto(newAccountProfile());
        VideoEditFragment edit = pickTheDeviceVideo(creation);
        ShadowMediaMetadataRetriever.addMetadata(creation.buildPost().filePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        // The player shadow needs its own media info for the file, 20000 ms long with no
        // preparation delay, so the preview's playback can advance.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(creation.buildPost().filePath), new ShadowMediaPlayer.MediaInfo(20000, 0));

        edit.trimTab.performClick();
        VideoTrimFragment trim = (VideoTrimFragment) edit.getChildFragmentManager().findFragmentById(R.id.video_edit_panel);
        BackendTestSupport.waitFor(() -> trim.rightHandle.getVisibility() == View.VISIBLE);
        // A whole gesture on the end handle, dragged leftwards.
        FeedPostMediaTest.touch(trim.rightHandle, MotionEvent.ACTION_DOWN, 300, SystemClock.uptimeMillis());
        FeedPostMediaTest.touch(trim.rightHandle, MotionEvent.ACTION_MOVE, 250, SystemClock.uptimeMillis());
        FeedPostMediaTest.touch(trim.rightHandle, MotionEvent.ACTION_MOVE, 200, SystemClock.uptimeMillis());
        FeedPostMediaTest.touch(trim.rightHandle, MotionEvent.ACTION_UP, 200, SystemClock.uptimeMillis());
        int end = trim.clip.trimEndTime;
        // The end must move in to below 18000 ms, that is by over a tenth of the 20000 ms video.
        assertTrue(end < 18000);

        // The first idle covers half of the trimmed length, so playback has begun but not reached
        // the end. The second covers the rest plus 2000 ms more. With an end of 15000 that is 7500
        // ms and then 9500 ms, ending 2000 ms past the end, where the position must still be at
        // most 15000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(end / 2));
        assertTrue(trim.playbackController.getCurrentPosition() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(end / 2 + 2000));
        assertTrue(trim.playbackController.getCurrentPosition() <= end);
    }

    // Share offers to tag the people the caption mentions; its OK tags them, and the post goes up as the dialog closes.
    @Test
    public void shareOffersToTagThePeopleTheCaptionMentions() throws Exception {
        CreationActivity creation = tapSharePhoto(newAccountProfile());
        FollowersShareFragment share = pickAndGoOn(creation);
        ((TextView) share.getView().findViewById(R.id.caption_text_view)).setText("beach day with @amy");
        // The caption mentions a user, so Share opens the tagging offer as an alert instead of
        // finishing at once.
        creation.getActionBarHelper().primaryButton.performClick();
        android.app.AlertDialog upsell = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(creation.getString(R.string.feed_tagging_upsell_dialog_message), shadowOf(upsell).getMessage().toString());

        // The offer's positive button tags the mentioned user name and finishes the activity; the
        // post then uploads.
        upsell.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(creation.isFinishing());
        MediaItem posted = share.post;
        assertEquals(java.util.Collections.singletonList("amy"), posted.taggedUsernames);
        BackendTestSupport.waitFor(() -> posted.uploadStatus == MediaStatus.UPLOADED);
    }

    // Back on an editing step discards the post and starts again at the gallery; back there leaves the flow.
    @Test
    public void backDiscardsThePostThenLeavesFromTheGallery() throws Exception {
        CreationActivity creation = tapSharePhoto(newAccountProfile());
        pickTheDevicePhoto(creation);
        BackendTestSupport.waitFor(() -> creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof PhotoEditFragment);
        // Back from the photo editor returns to the gallery. The session's picks are cleared and a
        // single state is left on the stack, while the activity stays open.
        creation.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof InlineGalleryFragment);
        assertEquals(0, creation.creationSession.getMediaSessions().size());
        assertEquals(1, creation.stateStack.size());
        assertTrue(!creation.isFinishing());

        // A second back, at the gallery, finishes the activity.
        creation.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(creation.isFinishing());
    }

    // With no close friends yet, the share screen's Close Friends switch offers to set them up; Not Now leaves the post
    // for all one's followers.
    @Test
    public void theCloseFriendsSwitchOffersToSetThemUp() throws Exception {
        CreationActivity creation = tapSharePhoto(newAccountProfile());
        FollowersShareFragment share = pickAndGoOn(creation);
        // With no close friends set up, the switch opens a dialog instead of turning on. The
        // dialog is found as the latest one and checked by its title text.
        share.mFavoritesSwitch.performClick();
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(HashtagFollowButtonTest.withText(offer.getWindow().getDecorView(), creation.getString(R.string.setup_your_close_friends_title)));

        // Not Now leaves the switch off and the post's audience at DEFAULT, which is all
        // followers.
        HashtagFollowButtonTest.withText(offer.getWindow().getDecorView(), creation.getString(R.string.not_now)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!share.mFavoritesSwitch.isChecked());
        assertEquals(FavoritesGroup.DEFAULT, share.post.audience);
    }

    // The photo editor's tools set the photo's Lux and structure strengths by their sliders: Cancel (or back) restores
    // the earlier value, Done keeps the new one; the structure tool starts from its default.
    @Test
    public void thePhotoToolsKeepTheirValueOnDoneAndRestoreItOnCancel() throws Exception {
        CreationActivity creation = tapSharePhoto(newAccountProfile());
        pickTheDevicePhoto(creation);
        BackendTestSupport.waitFor(() -> creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof PhotoEditFragment);
        PhotoEditFragment edit = (PhotoEditFragment) creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        // The filter group of the single media session. The tools write into its slots, and slots
        // 9 and 10 are read below as the Lux and structure filters.
        com.dalnera.filterkit.filter.IgFilterGroup group = ((com.dalnera.creation.base.MediaSession) creation.creationSession.getMediaSessions().get(0)).photoSession.filterGroup;

        // The tools row's first tile opens the Lux slider. Done keeps 60 and enables slot 9.
        edit.toolsRow.getChildAt(0).performClick();
        ((LuxSliderTool) edit.tool).seekBar.setProgress(60);
        ProfileActivationCardsTest.findButton(edit.toolPanel, creation.getString(R.string.done)).performClick();
        com.dalnera.creation.photo.edit.luxfilter.LuxFilter lux = (com.dalnera.creation.photo.edit.luxfilter.LuxFilter) group.getFilter(9);
        assertEquals(60, lux.strength);
        assertTrue(group.isFilterEnabled(9));

        // Reopened, the stack's top state is ADJUST. The slider writes 20 straight into the filter
        // as it moves, and Cancel puts back 60, the value the last Done kept.
        edit.toolsRow.getChildAt(0).performClick();
        assertEquals(com.dalnera.creation.state.CreationState.ADJUST, creation.stateStack.get(creation.stateStack.size() - 1).state);
        ((LuxSliderTool) edit.tool).seekBar.setProgress(20);
        assertEquals(20, lux.strength);
        ProfileActivationCardsTest.findButton(edit.toolPanel, creation.getString(R.string.cancel)).performClick();
        assertEquals(60, lux.strength);

        // Back acts as Cancel here: the 10 is dropped, 60 stays and the stack's top is PHOTO_EDIT
        // again.
        edit.toolsRow.getChildAt(0).performClick();
        ((LuxSliderTool) edit.tool).seekBar.setProgress(10);
        creation.onBackPressed();
        assertEquals(60, lux.strength);
        assertEquals(com.dalnera.creation.state.CreationState.PHOTO_EDIT, creation.stateStack.get(creation.stateStack.size() - 1).state);

        // The second tile opens the structure tool, whose base strength starts at the default.
        EffectTileView structureTile = (EffectTileView) edit.toolsRow.getChildAt(1);
        structureTile.performClick();
        com.dalnera.creation.photo.edit.luxfilter.LocalLaplacianFilter structure = (com.dalnera.creation.photo.edit.luxfilter.LocalLaplacianFilter) group.getFilter(10);
        assertEquals(LaplacianHelper.DEFAULT_STRENGTH, structure.baseStrength);
        ((android.widget.SeekBar) ((ViewGroup) edit.toolPanel.getChildAt(0)).getChildAt(0)).setProgress(40);
        // Done keeps 40 as the user strength, enables slot 10 and checks the tile.
        ProfileActivationCardsTest.findButton(edit.toolPanel, creation.getString(R.string.done)).performClick();
        assertEquals(40, structure.userStrength);
        assertTrue(group.isFilterEnabled(10));
        assertTrue(structureTile.isChecked());
    }

    // A finger held on the photo shows it without the structure tool's strength; lifting it shows the slider's again.
    @Test
    public void liftingAFingerFromThePhotoShowsTheStructureSlidersStrength() throws Exception {
        PhotoEditFragment edit = photoEditor();
        CreationActivity creation = (CreationActivity) edit.getActivity();
        edit.toolsRow.getChildAt(1).performClick();
        com.dalnera.creation.photo.edit.luxfilter.LocalLaplacianFilter structure = (com.dalnera.creation.photo.edit.luxfilter.LocalLaplacianFilter)
                ((com.dalnera.creation.base.MediaSession) creation.creationSession.getMediaSessions().get(0)).photoSession.filterGroup.getFilter(10);
        ((android.widget.SeekBar) ((ViewGroup) edit.toolPanel.getChildAt(0)).getChildAt(0)).setProgress(40);
        long now = SystemClock.uptimeMillis();
        // A down on the photo frame sets the user strength to 0, showing the photo without the
        // tool. The up, 100 ms later in event time, puts the slider's 40 back.
        edit.photoFrame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(0, structure.userStrength);
        edit.photoFrame.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(40, structure.userStrength);
    }

    // The device's photo, picked from the flow's gallery, in the photo editor.
    static PhotoEditFragment photoEditor() throws Exception {
        CreationActivity creation = tapSharePhoto(newAccountProfile());
        pickTheDevicePhoto(creation);
        BackendTestSupport.waitFor(() -> creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof PhotoEditFragment);
        return (PhotoEditFragment) creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    /**
     * Lists the names of the strip's effect tiles in their order; children of other types are
     * skipped.
     */
    static java.util.List<String> stripNames(PhotoEditFragment edit) {
        java.util.List<String> names = new ArrayList<>();
        for (int i = 0; i < edit.filterRow.getChildCount(); i++) {
            if (edit.filterRow.getChildAt(i) instanceof EffectTileView) {
                names.add(((EffectTileView) edit.filterRow.getChildAt(i)).getTileInfo().getName());
            }
        }
        return names;
    }

    // The Manage tile at the end of the photo editor's filter strip opens the filter list (MANAGE): a filter unchecked
    // there leaves the strip.
    @Test
    public void aFilterUncheckedInTheFilterListLeavesTheStrip() throws Exception {
        PhotoEditFragment edit = photoEditor();
        CreationActivity creation = (CreationActivity) edit.getActivity();
        // The third tile's filter name is the one unchecked below.
        String hidden = stripNames(edit).get(2);

        // The strip's last child opens the filter list, and the stack's top turns MANAGE.
        edit.filterRow.getChildAt(edit.filterRow.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.dalnera.creation.state.CreationState.MANAGE, creation.stateStack.get(creation.stateStack.size() - 1).state);
        ListView list = ((MediaManageFragment) creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main)).listView;
        // Row 2 of the filter list names the same filter as the strip's third tile, and a click
        // unchecks it.
        View row = list.getAdapter().getView(2, null, list);
        android.widget.CheckedTextView name = row.findViewById(R.id.filter_name);
        assertEquals(hidden, name.getText().toString());
        row.performClick();
        assertTrue(!name.isChecked());

        // Back rebuilds the editor. The hidden filter leaves the strip, which ends with one tile
        // fewer than the list has rows.
        creation.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoEditFragment back = (PhotoEditFragment) creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertTrue(!stripNames(back).contains(hidden));
        assertEquals(list.getAdapter().getCount() - 1, stripNames(back).size());
    }

    // An adjustment tile of the photo editor's tool row (brightness) sets its value on the photo by its slider, from the
    // slider's middle: Done keeps it, Cancel restores it.
    @Test
    public void anAdjustmentKeepsItsValueOnDone() throws Exception {
        PhotoEditFragment edit = photoEditor();
        CreationActivity creation = (CreationActivity) edit.getActivity();
        com.dalnera.filterkit.filter.IgFilterGroup group = ((com.dalnera.creation.base.MediaSession) creation.creationSession.getMediaSessions().get(0)).photoSession.filterGroup;
        // The loop keeps the last tile whose name matches brightness. It casts every child of the
        // tools row to EffectTileView.
        EffectTileView brightness = null;
        for (int i = 0; i < edit.toolsRow.getChildCount(); i++) {
            EffectTileView tile = (EffectTileView) edit.toolsRow.getChildAt(i);
            if (creation.getString(R.string.adjust_brightness).equals(tile.getTileInfo().getName())) {
                brightness = tile;
            }
        }

        brightness.performClick();
        ((android.widget.SeekBar) ((ViewGroup) edit.toolPanel.getChildAt(0)).getChildAt(0)).setProgress(130);
        ProfileActivationCardsTest.findButton(edit.toolPanel, creation.getString(R.string.done)).performClick();
        assertEquals(30, TintFilterUtil.getBasicAdjustFilter(group).brightness);
        assertTrue(group.isFilterEnabled(TintFilterUtil.BASIC_ADJUST_SLOT));
        assertTrue(brightness.isChecked());

        // Reopened, the slider at 50 sets -50 at once, and Cancel puts back the 30 that Done kept.
        brightness.performClick();
        ((android.widget.SeekBar) ((ViewGroup) edit.toolPanel.getChildAt(0)).getChildAt(0)).setProgress(50);
        assertEquals(-50, TintFilterUtil.getBasicAdjustFilter(group).brightness);
        ProfileActivationCardsTest.findButton(edit.toolPanel, creation.getString(R.string.cancel)).performClick();
        assertEquals(30, TintFilterUtil.getBasicAdjustFilter(group).brightness);
    }

    /**
     * One gesture on the photo frame, 100 ms long in event time: a down, a move 80 pixels lower,
     * then an up there. The straighten and tilt-shift tests use it.
     */
    static void dragDownThePhoto(PhotoEditFragment edit) {
        long now = android.os.SystemClock.uptimeMillis();
        edit.photoFrame.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        edit.photoFrame.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 10, 90, 0));
        edit.photoFrame.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 10, 90, 0));
    }

    // The straighten tile's tool turns the photo by a drag on it, with its grid over it: Done keeps the angle.
    @Test
    public void aStraightenDragKeepsItsAngleOnDone() throws Exception {
        PhotoEditFragment edit = photoEditor();
        CreationActivity creation = (CreationActivity) edit.getActivity();
        // Straighten is the tools row's last tile.
        EffectTileView straighten = (EffectTileView) edit.toolsRow.getChildAt(edit.toolsRow.getChildCount() - 1);

        straighten.performClick();
        com.dalnera.creation.photo.edit.effectfilter.PhotoFilter photo = (com.dalnera.creation.photo.edit.effectfilter.PhotoFilter)
                ((com.dalnera.creation.base.MediaSession) creation.creationSession.getMediaSessions().get(0)).photoSession.filterGroup.getFilter(PreviewLayouts.COLOR_FILTER_SLOT);
        // The grid overlay shows while the tool is open and hides after Done.
        assertEquals(View.VISIBLE, edit.photoFrame.findViewById(R.id.straighten_grid_overlay_3).getVisibility());
        dragDownThePhoto(edit);
        // The drag must turn the angle away from 0, and Done keeps that exact angle.
        float angle = photo.straightenAngle;
        assertTrue(angle != 0);
        ProfileActivationCardsTest.findButton(edit.toolPanel, creation.getString(R.string.done)).performClick();
        assertEquals(angle, photo.straightenAngle, 0);
        assertTrue(straighten.isChecked());
        assertEquals(View.GONE, edit.photoFrame.findViewById(R.id.straighten_grid_overlay_3).getVisibility());
    }

    // The tilt-shift tile's tool: a mode tile (linear) blurs the photo round a band that a drag moves; Done keeps both.
    @Test
    public void aTiltShiftModeAndDragStayOnDone() throws Exception {
        PhotoEditFragment edit = photoEditor();
        CreationActivity creation = (CreationActivity) edit.getActivity();
        // Tilt-shift is the second tile from the end.
        EffectTileView tiltShift = (EffectTileView) edit.toolsRow.getChildAt(edit.toolsRow.getChildCount() - 2);
        tiltShift.performClick();
        com.dalnera.filterkit.filter.IgFilterGroup group = ((com.dalnera.creation.base.MediaSession) creation.creationSession.getMediaSessions().get(0)).photoSession.filterGroup;

        ViewGroup modes = (ViewGroup) edit.toolPanel.getChildAt(0);
        // The mode child at LINEAR's ordinal enables the first tilt slot. The drag must then move
        // the band's centre off 0.5.
        modes.getChildAt(TiltMode.LINEAR.ordinal()).performClick();
        assertTrue(group.isFilterEnabled(TiltFilters.FIRST_SLOT));
        dragDownThePhoto(edit);
        float centerY = TiltFilters.getFirst(group).centerY;
        assertTrue(centerY != 0.5f);
        ProfileActivationCardsTest.findButton(edit.toolPanel, creation.getString(R.string.done)).performClick();
        // After Done the first tilt filter stays in LINEAR mode.
        assertEquals(TiltMode.LINEAR, TiltFilters.getFirst(group).mode);
        assertTrue(tiltShift.isChecked());
    }

    // The Color tile's tint tool: a colour for the shadows, then for the highlights, whose colour tapped again opens
    // its strength slider; Done keeps both colours and the strength on the photo.
    @Test
    public void aTintKeepsItsColoursAndStrengthOnDone() throws Exception {
        PhotoEditFragment edit = photoEditor();
        CreationActivity creation = (CreationActivity) edit.getActivity();
        com.dalnera.filterkit.filter.IgFilterGroup group = ((com.dalnera.creation.base.MediaSession) creation.creationSession.getMediaSessions().get(0)).photoSession.filterGroup;
        // The third tile from the end is checked by name to be the Color tool.
        EffectTileView tint = (EffectTileView) edit.toolsRow.getChildAt(edit.toolsRow.getChildCount() - 3);
        assertEquals(creation.getString(R.string.adjust_color), tint.getTileInfo().getName());

        tint.performClick();
        ViewGroup picker = edit.toolPanel.findViewById(R.id.tint_picker_container);
        // Red goes to the shadows. After a switch to the highlights, blue is tapped twice, and the
        // second tap on the picked colour opens the secondary buttons with the strength slider.
        picker.getChildAt(TintColor.RED.ordinal()).performClick();
        edit.toolPanel.findViewById(R.id.adjust_highlights_title).performClick();
        picker.getChildAt(TintColor.BLUE.ordinal()).performClick();
        picker.getChildAt(TintColor.BLUE.ordinal()).performClick();
        assertEquals(View.VISIBLE, edit.toolPanel.findViewById(R.id.secondary_accept_buttons).getVisibility());
        ((android.widget.SeekBar) edit.toolPanel.findViewById(R.id.tint_slider_container)).setProgress(70);
        // The strength 70 is accepted with the secondary button, then the primary Done closes the
        // tool, and the stack's top is PHOTO_EDIT again.
        edit.toolPanel.findViewById(R.id.button_accept_adjust).performClick();
        ProfileActivationCardsTest.findButton(edit.toolPanel.findViewById(R.id.primary_accept_buttons), creation.getString(R.string.done)).performClick();
        assertEquals(com.dalnera.creation.state.CreationState.PHOTO_EDIT, creation.stateStack.get(creation.stateStack.size() - 1).state);

        com.dalnera.creation.photo.edit.filter.BasicAdjustFilter filter = TintFilterUtil.getBasicAdjustFilter(group);
        assertEquals(TintColor.RED.value, filter.shadowTintColor);
        assertEquals(TintColor.BLUE.value, filter.highlightTintColor);
        assertEquals(70, filter.highlightTintStrength);
        assertTrue(group.isFilterEnabled(TintFilterUtil.BASIC_ADJUST_SLOT));
        assertTrue(tint.isChecked());
    }

    // A filter tile of the photo editor's strip, tapped again, opens the filter's strength slider (where the filter
    // renderer is live): Done keeps the strength on the photo's filter, which stays the picked one.
    @Test
    public void aPickedFilterTappedAgainSetsItsStrength() throws Exception {
        PhotoEditFragment edit = photoEditor();
        CreationActivity creation = (CreationActivity) edit.getActivity();
        EffectTileView filter = (EffectTileView) edit.filterRow.getChildAt(1);
        // The renderer draws the tile's thumbnail: the photo through the tile's filter.
        BackendTestSupport.waitFor(() -> filter.tileDrawable.innerDrawable != null);
        // The first tap picks the filter without opening a tool; a second tap on the tile, now
        // checked, opens the strength controller.
        filter.performClick();
        assertTrue(edit.tool == null && filter.isChecked());
        filter.performClick();
        assertTrue(edit.tool instanceof FilterStrengthController);

        ((android.widget.SeekBar) edit.toolPanel.findViewById(R.id.filter_strength_seek)).setProgress(40);
        // Done keeps 40 on the colour filter slot, whose filter id is still the tile's, and the
        // stack's top is back at PHOTO_EDIT.
        ProfileActivationCardsTest.findButton(edit.toolPanel, creation.getString(R.string.done)).performClick();
        com.dalnera.creation.photo.edit.effectfilter.PhotoFilter photo = (com.dalnera.creation.photo.edit.effectfilter.PhotoFilter)
                ((com.dalnera.creation.base.MediaSession) creation.creationSession.getMediaSessions().get(0)).photoSession.filterGroup.getFilter(PreviewLayouts.COLOR_FILTER_SLOT);
        assertEquals(filter.getTileInfo().getFilterId(), photo.filterId);
        assertEquals(40, photo.strength);
        assertEquals(com.dalnera.creation.state.CreationState.PHOTO_EDIT, creation.stateStack.get(creation.stateStack.size() - 1).state);
    }

    // The video editor's filter strip: a tapped filter becomes the post's, and tapped again (where the filter renderer
    // is live) opens its strength slider, whose Done keeps the strength for the post.
    @Test
    public void aVideoFilterTappedAgainSetsThePostsFilterStrength() throws Exception {
        CameraGallerySheetTest.DevicePhotos.mediaType = 3;
        CreationActivity creation = tapSharePhoto(newAccountProfile());
        VideoEditFragment edit = pickTheDeviceVideo(creation);
        // The video editor's second strip tile is tapped twice, once to pick the filter and once
        // to open its strength slider.
        EffectTileView filter = (EffectTileView) edit.filterRow.getChildAt(1);
        filter.performClick();
        filter.performClick();
        ((android.widget.SeekBar) edit.getView().findViewById(R.id.filter_strength_seek)).setProgress(30);
        ProfileActivationCardsTest.findButton(edit.getView(), creation.getString(R.string.done)).performClick();

        // For a video, the filter and its strength are read from the post that buildPost makes.
        // After Done the seek bar is gone from the editor's view.
        MediaItem post = creation.buildPost();
        assertEquals(filter.getTileInfo().getFilterId(), post.filterId);
        assertEquals(30, post.filterStrength);
        assertTrue(edit.getView().findViewById(R.id.filter_strength_seek) == null);
    }

    // The album editor's filter picker: a tapped filter goes on every item, and tapped again (where the filter renderer
    // is live) switches the picker to its strength slider, whose Done keeps the strength on every item.
    @Test
    public void anAlbumFilterTappedAgainSetsEveryItemsStrength() throws Exception {
        CreationActivity creation = tapSharePhoto(newAccountProfile());
        AlbumEditFragment album = albumOfTwoPhotos(creation);
        // The picker's first child holds the filter tiles, and its second tile is the one tapped.
        EffectTileView filter = (EffectTileView) ((ViewGroup) album.mFilterPicker.getChildAt(0)).getChildAt(1);
        filter.performClick();
        filter.performClick();
        // The switcher shows its child 1, the strength slider, after the second tap, and returns
        // to child 0 after Done.
        android.widget.ViewSwitcher switcher = (android.widget.ViewSwitcher) album.mFilterViewSwitcher;
        assertEquals(1, switcher.getDisplayedChild());
        ((android.widget.SeekBar) switcher.findViewById(R.id.filter_strength_seek)).setProgress(40);
        ProfileActivationCardsTest.findButton(switcher, creation.getString(R.string.done)).performClick();

        assertEquals(0, switcher.getDisplayedChild());
        // Each media session's colour filter must hold the tapped filter's id and the strength 40.
        for (Object item : creation.creationSession.getMediaSessions()) {
            com.dalnera.creation.photo.edit.effectfilter.PhotoFilter photo = (com.dalnera.creation.photo.edit.effectfilter.PhotoFilter)
                    ((com.dalnera.creation.base.MediaSession) item).photoSession.filterGroup.getFilter(PreviewLayouts.COLOR_FILTER_SLOT);
            assertEquals(filter.getTileInfo().getFilterId(), photo.filterId);
            assertEquals(40, photo.strength);
        }
    }
}
