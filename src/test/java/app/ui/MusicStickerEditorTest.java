package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalnera.creation.capture.quickcapture.music.MusicOverlaySearchLandingPageFragment;
import com.dalnera.reels.music.model.MusicSearchTrack;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Map;

/**
 * A song picked in the sticker tray's music search opens the music sticker editor: it plays the snippet from the song's
 * best-known part, its fast scrubber moves the snippet's start, its duration control sets the snippet's length, and done places the music sticker with that snippet,
 * whose taps turn its styles.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicStickerEditorTest extends BackendTestSupport {
    @Test
    public void aPickedSongIsEditedAndDonePlacesItsMusicSticker() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        StickerTrayController tray = openMusicSearch(camera);
        FragmentManager pages = tray.dataSource.getChildFragmentManager();
        pages.executePendingTransactions();
        MusicOverlaySearchLandingPageFragment browse = (MusicOverlaySearchLandingPageFragment) pages.findFragmentById(R.id.music_overlay_landing_page_container);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) browse.getView()).getChildAt(0);
        tabs.getChildAt(MusicOverlayTab.MOODS.ordinal()).performClick();
        browse.getChildFragmentManager().executePendingTransactions();
        RecyclerView moods = browse.getView().findViewById(R.id.music_list);
        waitFor(() -> moods.getAdapter().getItemCount() == 2);
        row(moods, 0).performClick();
        browse.getChildFragmentManager().executePendingTransactions();
        MoodDetailResultsFragment mood = null;
        for (android.support.v4.app.Fragment page : browse.getChildFragmentManager().getFragments()) {
            mood = page instanceof MoodDetailResultsFragment ? (MoodDetailResultsFragment) page : mood;
        }
        RecyclerView tracks = mood.getView().findViewById(R.id.music_list);
        waitFor(() -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() == 2
                && ((TextView) row(tracks, 0).findViewById(R.id.song_title)).getText().toString().equals("Sunny Road"));
        // The track's preview button plays its preview.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/previews/t1.m4a"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        TrackRowViewHolder track = (TrackRowViewHolder) tracks.getChildViewHolder(row(tracks, 0));
        track.itemView.findViewById(R.id.preview_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackState.LOADING, track.previewDrawable.state);
        assertTrue(track.controller.searchState.previewPlayer.isPlaying());
        row(tracks, 0).performClick();
        assertEquals(CameraEvent.MUSIC_OVERLAY_STICKER_COMPOSE, camera.editorState.state);

        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        MusicStickerEditor editor = compose.musicEditor;
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return editor.controlsSetUp;
        });
        assertEquals(View.VISIBLE, editor.controlsContainer.getVisibility());
        // The snippet starts at the song's best-known part (73.45 s), on a whole second, and plays.
        assertEquals(73000, editor.startTime);
        assertTrue(compose.musicPlayer.isPlaying());

        // The fast scrubber moves the snippet's start to 1:30; the song plays again from there once it is let go.
        SeekBar fastScrubber = editor.stickerEditorView.findViewById(R.id.fast_scrubber);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(fastScrubber).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(fastScrubber);
        assertFalse(compose.musicPlayer.isPlaying());
        drag.onProgressChanged(fastScrubber, 90000, true);
        assertEquals("1:30", editor.startTimeLabel.getText().toString());
        fastScrubber.setProgress(90000);
        drag.onStopTrackingTouch(fastScrubber);
        assertEquals(90000, editor.startTime);
        assertTrue(compose.musicPlayer.isPlaying());

        // The duration control's picker turns the snippet to 5 seconds; its done plays the song again.
        editor.stickerEditorView.findViewById(R.id.music_duration_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(compose.musicPlayer.isPlaying());
        NumberPicker seconds = editor.stickerEditorView.findViewById(R.id.music_duration_number_picker);
        seconds.setValue(5);
        shadowOf(seconds).getOnValueChangeListener().onValueChange(seconds, 15, 5);
        editor.stickerEditorView.findViewById(R.id.music_duration_picker_done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(compose.musicPlayer.isPlaying());

        // The play button stops the snippet; a tap on the album art plays it again.
        editor.stickerEditorView.findViewById(R.id.music_editor_play_button).performClick();
        assertFalse(compose.musicPlayer.isPlaying());
        View art = editor.stickerEditorView.findViewById(R.id.album_art_button);
        long now = android.os.SystemClock.uptimeMillis();
        art.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        art.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(compose.musicPlayer.isPlaying());

        camera.captureView.findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CameraEvent.MEDIA_EDIT, camera.editorState.state);
        assertEquals(1, compose.stickers.visible.size());
        StickerState placed = compose.stickers.visible.valueAt(0);
        assertEquals(QuestionSticker.MUSIC.getId(), placed.type);
        assertEquals(90000, ((Map<?, ?>) placed.params).get("audio_asset_start_time_in_ms"));
        assertEquals(5000, ((Map<?, ?>) placed.params).get("overlap_duration_in_ms"));
        CyclingDrawable sticker = (CyclingDrawable) compose.getStickers().keySet().iterator().next();
        assertEquals(3, sticker.frames.size());
        // A tap on the placed sticker turns it to its next style.
        DrawableTransform placedAt = compose.getStickers().get(sticker).get(0);
        long t = android.os.SystemClock.uptimeMillis();
        compose.container.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, placedAt.centerX, placedAt.centerY, 0));
        compose.container.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, placedAt.centerX, placedAt.centerY, 0));
        assertEquals(1, sticker.currentIndex);
    }

    /** The music search's Genres tab lists the genres that the backend gives. */
    @Test
    public void theGenresTabListsTheBackendsGenres() throws Exception {
        StickerTrayController tray = openMusicSearch(PostCaptureEditorTest.capturePhoto());
        FragmentManager pages = tray.dataSource.getChildFragmentManager();
        pages.executePendingTransactions();
        MusicOverlaySearchLandingPageFragment browse = (MusicOverlaySearchLandingPageFragment) pages.findFragmentById(R.id.music_overlay_landing_page_container);
        ((ViewGroup) ((ViewGroup) browse.getView()).getChildAt(0)).getChildAt(MusicOverlayTab.GENRES.ordinal()).performClick();
        browse.getChildFragmentManager().executePendingTransactions();
        RecyclerView genres = browse.getView().findViewById(R.id.music_list);
        waitFor(() -> genres.getAdapter().getItemCount() == 3);
        assertEquals("Pop", ((TextView) row(genres, 0).findViewById(R.id.grouping_name)).getText().toString());
        assertTrue(backend.standIn.requests.contains("POST /api/v1/music/genres/"));
    }

    /** The music search's query lists the tracks the backend's search finds; a track picked there opens the music sticker editor. */
    @Test
    public void aSearchedTrackPickedOpensTheMusicStickerEditor() throws Exception {
        pickSearchedTrack(PostCaptureEditorTest.capturePhoto());
        assertTrue(backend.standIn.sent.contains("POST music/search q=sun"));
    }

    // The tray's music search: "sun" typed, the track found (Sunny Road) picked.
    static void pickSearchedTrack(CameraController camera) throws InterruptedException {
        StickerTrayController tray = openMusicSearch(camera);
        ((android.widget.EditText) tray.musicOverlayController.searchBarContainer.findViewById(R.id.search_bar)).setText("sun");
        FragmentManager pages = tray.dataSource.getChildFragmentManager();
        pages.executePendingTransactions();
        SearchFragment results = (SearchFragment) pages.findFragmentById(R.id.music_overlay_search_results_container);
        RecyclerView tracks = results.getView().findViewById(R.id.music_list);
        waitFor(() -> tracks.getAdapter().getItemCount() == 1
                && ((TextView) row(tracks, 0).findViewById(R.id.song_title)).getText().toString().equals("Sunny Road"));

        row(tracks, 0).performClick();
        assertEquals(CameraEvent.MUSIC_OVERLAY_STICKER_COMPOSE, camera.editorState.state);
    }

    @Test
    public void backLeavesTheEditorForTheTrayWithoutASticker() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        StickerTrayController tray = openMusicSearch(camera);
        MusicSearchTrack song = new MusicSearchTrack();
        song.id = "t1";
        song.audioAsset = "http://127.0.0.1:1/audio/t1.m4a";
        camera.editorState.post(new MusicStickerSelected(song));
        shadowOf(Looper.getMainLooper()).idle();
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        assertTrue(compose.musicPlayer.isPlaying());

        // Back stops the song and goes back to the tray's music search; back again closes the tray, and no sticker is placed.
        assertTrue(camera.handleBackPressed());
        assertEquals(CameraEvent.ASSET_PICKER, camera.editorState.state);
        assertFalse(compose.musicPlayer.isPlaying());
        assertEquals(View.GONE, compose.musicEditor.stickerEditorView.getVisibility());
        assertEquals(tray.musicOverlayController, tray.tabController.currentPage);
        camera.handleBackPressed();
        camera.handleBackPressed();
        waitFor(() -> !tray.isShowing());
        assertEquals(CameraEvent.MEDIA_EDIT, camera.editorState.state);
        assertEquals(0, compose.stickers.visible.size());
    }

    // The editor's sticker tray on its music search; the song's audio is as the device's player would load it, three minutes long.
    private static StickerTrayController openMusicSearch(CameraController camera) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/audio/t1.m4a"), new ShadowMediaPlayer.MediaInfo(180000, 0));
        StickerTrayController tray = StickerTrayTest.openTray(camera);
        StickerTrayTest.tapSticker(tray, QuestionSticker.MUSIC);
        return tray;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }
}
