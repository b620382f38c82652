/*
 * Runs the music sticker editor in the camera compose flow. It reacts to state transitions from
 * the event bus and builds a sticker for the compose controller when the user commits. Entering
 * MUSIC_OVERLAY_STICKER_COMPOSE does several things: it registers the editor as listener on both
 * players, inflates the editor views once, and prepares the track audio. It then shows a spinner
 * or, if the player is already prepared, calls setUpControls. Leaving that state detaches the
 * listeners and hides the views, then either pauses playback on back or builds and adds a
 * CyclingDrawable sticker. startTime is the shared snippet start in ms, read by seeking, playback
 * restart and sticker creation.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.RoundedCornerImageView;
import com.dalnera.reels.music.model.MusicSearchTrack;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * The constructor registers the editor with the event bus, so onStateChanged sees every
 * transition, but it acts only when MUSIC_OVERLAY_STICKER_COMPOSE is the old or new state.
 */
public final class MusicStickerEditor implements KeyboardHeightListener {
    /**
     * Both color ids are resolved once in the constructor into defaultColor and iconicColor.
     */
    private static final int DEFAULT_COLOR_ID = R.color.start_time_indicator_default;
    private static final int ICONIC_COLOR_ID = R.color.start_time_indicator_iconic_time;
    private ImageView playButton;
    public TextView startTimeLabel;
    public ViewGroup controlsContainer;
    public final View overlayContainer;
    public final View doneButton;
    public ViewGroup stickerEditorView;
    public SpinnerImageView loadingSpinner;
    private RoundedCornerImageView albumArtButton;
    public ScrubberController rangeSelector;
    private DurationController durationSelector;
    public FastScrubberController snippetSelector;
    public final ComposeController composeController;
    public final UserSession userSession;
    public final OverlayCallbacks eventBus;
    public final MusicPlayer musicPlayer;
    public IconicTimeIndicator iconicTimeIndicator;
    private ViewStubNuxTooltip nuxTooltip;
    /**
     * Set from the MusicStickerSelected payload on each compose entry and read by setUpControls
     * and createStickerDrawable.
     */
    public MusicSearchTrack track;
    /**
     * Not a live playback flag: pausePlayback sets it when a scrub interrupts playback, and
     * resumePlayback clears it and restarts; updatePlayButton also treats it as playing so the
     * icon does not flicker mid-scrub.
     */
    public boolean isPlaying;
    /**
     * Reset to false on every compose entry so the first setUpControls call does the full setup
     * and later calls only refresh the play button.
     */
    public boolean controlsSetUp;
    public final int defaultColor;

    /**
     * Snippet start in ms; setUpControls sets it to a whole second, and seekTo, restartPlayback
     * and createStickerDrawable all read it.
     */
    public int startTime;
    public final int iconicColor;

    /**
     * Only the overlay container and done button are looked up here; stickerEditorView and the
     * controllers stay null until inflateEditor runs on the first compose entry.
     */
    public MusicStickerEditor(OverlayCallbacks eventBus, MusicPlayer musicPlayer, UserSession userSession, View cameraView, ComposeController composeController) {
        this.eventBus = eventBus;
        eventBus.addListener(this);
        this.musicPlayer = musicPlayer;
        this.userSession = userSession;
        this.composeController = composeController;

        this.overlayContainer = cameraView.findViewById(R.id.text_overlay_edit_text_container);
        this.doneButton = cameraView.findViewById(R.id.done_button);

        Context context = cameraView.getContext();
        this.defaultColor = ColorResources.getColor(context, DEFAULT_COLOR_ID);
        this.iconicColor = ColorResources.getColor(context, ICONIC_COLOR_ID);
    }

    /**
     * A picker from the duration selector consumes back first. Otherwise back is handled only
     * while the editor is visible, and it is turned into a BackPressedEvent so
     * the state transition can tell a cancel from a commit.
     */
    public final boolean handleBackPressed() {
        // confirmSelection returning true means an open duration picker took the back press, so
        // the editor itself stays open.
        if (this.durationSelector != null && this.durationSelector.confirmSelection()) {
            return true;
        }

        // Before the first inflate the view is null; 0 is View.VISIBLE, so back is ignored while
        // the editor is hidden.
        if (this.stickerEditorView == null || this.stickerEditorView.getVisibility() != 0) {
            return false;
        }

        // The event bus hands this event back as stateData, and onStateChanged treats it as a
        // cancel.
        this.eventBus.handleEvent(new BackPressedEvent());

        return true;
    }

    @Override
    public final void onStateChanged(Object oldState, Object newState, Object stateData) {
        // Both states must be CameraEvent values or the casts throw.
        CameraEvent transitionEvent = (CameraEvent) newState;
        switch ((CameraEvent) oldState) {
            case MUSIC_OVERLAY_STICKER_COMPOSE:
                // Detaches the listeners set on entry so neither player calls back into an editor
                // that is closing.
                this.musicPlayer.photoPlayer.listener = null;
                this.musicPlayer.videoPlayer.listener = null;
                ViewAnimator.setViewsHidden(false, this.overlayContainer, this.doneButton, this.stickerEditorView, this.controlsContainer);

                // setUpControls adds a scroll listener on each entry, so clearing here keeps
                // re-entries from stacking duplicates.
                this.rangeSelector.recyclerView.clearOnScrollListeners();

                // Cancel path: the composer's player is paused and no sticker is added.
                if (stateData instanceof BackPressedEvent) {
                    if (this.composeController.musicPlayer != null) {
                        this.composeController.musicPlayer.pause();
                    }
                    break;
                }

                ComposeController composeController = this.composeController;
                // Built from the current startTime and snippet length, so the sticker captures the
                // range chosen in the editor.
                CyclingDrawable stickerDrawable = createStickerDrawable(this);
                composeController.overlayManager.setMode(ComposeController.getOverlayMode(composeController));
                composeController.setComposeState(ComposeStateValue.AVAILABLE);
                ShareRequestBuilder requestBuilder = new ShareRequestBuilder();
                // The sticker is placed centered with its vertical pivot at 30 percent of its
                // height.
                requestBuilder.centered = true;
                requestBuilder.pivotY = 0.3f;
                requestBuilder.sourceTag = "TextOverlayController";
                ShareRequest shareRequest = requestBuilder.build();
                MusicTrackModel trackModel = TrackModelFactory.fromDrawable(stickerDrawable);
                composeController.addSticker(QuestionSticker.MUSIC.getId(), stickerDrawable, shareRequest, ComposeParamsFactory.create(trackModel));
                composeController.musicPlayer.attachSticker(stickerDrawable);
                MusicPlayerController controller = composeController.cameraController.musicController;
                // Re-applies the music controller's current state with true after the sticker is
                // attached to the composer's player.
                controller.setState(controller.state, true);
                break;
        }
        switch (transitionEvent) {
            case MUSIC_OVERLAY_STICKER_COMPOSE:
                // Both players report to this editor until the next exit from this state clears
                // them again.
                this.musicPlayer.photoPlayer.listener = this;
                this.musicPlayer.videoPlayer.listener = this;

                // On entry stateData must be a MusicStickerSelected, otherwise this cast throws.
                this.track = ((MusicStickerSelected) stateData).track;
                this.composeController.setComposeState(ComposeStateValue.EDITING_MUSIC_OVERLAY);

                // inflateEditor returns at once after the first call, so the views and controllers
                // persist across entries.
                inflateEditor(this);
                this.controlsSetUp = false;
                // Preparing may finish right away, in which case getState below reports PREPARED
                // and the controls are set up immediately.
                this.musicPlayer.prepare(this.track.audioAsset, null);

                // Any state other than PREPARING or PREPARED throws, so prepare must leave the
                // player in one of those two.
                switch (this.musicPlayer.getState()) {
                    // Still loading: controls and done button are hidden, the spinner runs, and
                    // the editor view takes clicks while waiting.
                    case PREPARING:
                        ViewAnimator.setViewsHidden(false, this.controlsContainer, this.doneButton);
                        this.stickerEditorView.setClickable(true);
                        ViewAnimator.setViewsVisible(false, this.overlayContainer, this.stickerEditorView);
                        this.loadingSpinner.setLoadingStatus(LoadingStatus.LOADING);
                        break;
                    case PREPARED: {
                        // Track duration comes from whichever player is active, -1 when none is loaded
                        int trackDuration;
                        if (this.musicPlayer.isVideoMode()) {
                            AudioPlayer audioPlayer = this.musicPlayer.videoPlayer.player.mediaPlayer;
                            trackDuration = audioPlayer != null ? audioPlayer.getDurationMs() : -1;
                        } else {
                            AudioPlayer audioPlayer = this.musicPlayer.photoPlayer.player.mediaPlayer;
                            trackDuration = audioPlayer != null ? audioPlayer.getDurationMs() : -1;
                        }
                        // Passes the track length in ms as the second argument, which is -1 when
                        // the active player has no media player.
                        setUpControls(this, trackDuration);
                        break;
                    }
                    default:
                        throw new IllegalStateException("Unhandled music player state: " + this.musicPlayer.getState());
                }
                break;
        }
    }

    /**
     * True while the range selector is touched or scrolling or the fast scrubber's seek bar is
     * tracking, so playback resumes only after every gesture ends.
     */
    public static boolean isUserScrubbing(MusicStickerEditor musicStickerEditor) {
        ScrubberController scrubberController = musicStickerEditor.rangeSelector;
        return scrubberController.touchInProgress || scrubberController.scrollInProgress || musicStickerEditor.snippetSelector.tracking;
    }

    /**
     * Maps a playback position to 0..1 across the snippet; for example, startTime 30000, snippet
     * 15000 and playbackTime 37500 give 0.5, and a time before startTime clamps to 0.
     */
    public final void seekTo(int playbackTime) {
        float seekPosition = ColorFactory.clamp((float) (playbackTime - startTime) / musicPlayer.getSnippetDurationMs(), 0.0f, 1.0f);
        rangeSelector.focusBoxDrawable.setProgress(seekPosition);
    }

    /**
     * Ignored while another gesture is still active; otherwise it hides the start label and
     * highlight indicator, and resumes only when durationSelector.hasDuration() is false.
     */
    public static void onScrubEnded(MusicStickerEditor musicStickerEditor) {
        if (!isUserScrubbing(musicStickerEditor)) {
            ViewAnimator.setViewsHidden(true, musicStickerEditor.startTimeLabel);
            musicStickerEditor.iconicTimeIndicator.hide(true);

            if (!musicStickerEditor.durationSelector.hasDuration()) {
                resumePlayback(musicStickerEditor);
            }
        }
    }

    /**
     * Acts only if a scrub paused playback. It clears the flag first, then restarts from startTime
     * only when the active player has a source.
     */
    public static void resumePlayback(MusicStickerEditor musicStickerEditor) {
        if (musicStickerEditor.isPlaying) {
            musicStickerEditor.isPlaying = false;
            if (musicStickerEditor.musicPlayer.isVideoMode() ?
                    (musicStickerEditor.musicPlayer.videoPlayer.player.source != null) :
                    (musicStickerEditor.musicPlayer.photoPlayer.player.source != null)) {

                restartPlayback(musicStickerEditor);
            }
        }
    }

    public static void restartPlayback(MusicStickerEditor musicStickerEditor) {
        // Seeking first makes every restart begin at the snippet start rather than where playback
        // stopped.
        musicStickerEditor.musicPlayer.seekTo(musicStickerEditor.startTime);
        musicStickerEditor.musicPlayer.play();
    }

    public static void pausePlayback(MusicStickerEditor musicStickerEditor) {
        // The flag is set only if the player really was playing, so a scrub never starts playback
        // the user had already stopped.
        if (musicStickerEditor.musicPlayer.isPlaying()) {
            musicStickerEditor.isPlaying = true;
            musicStickerEditor.musicPlayer.pause();
        }
    }

    public static void onScrubStarted(MusicStickerEditor musicStickerEditor) {
        ViewStubNuxTooltip tooltip = musicStickerEditor.nuxTooltip;
        // A visible tooltip is hidden and its pending hide runnable is removed so it cannot fire
        // later.
        if (tooltip.viewHolder.getVisibility() == View.VISIBLE) {
            ViewAnimator.setViewsHidden(true, tooltip.viewHolder.getView());
            ((TextView) tooltip.viewHolder.getView()).removeCallbacks(tooltip.hideRunnable);
        }

        ViewAnimator.setViewsVisible(true, musicStickerEditor.startTimeLabel);
        pausePlayback(musicStickerEditor);
    }

    /**
     * The second parameter is the track length in ms, passed in from onStateChanged.
     */
    public static void setUpControls(MusicStickerEditor musicStickerEditor, int listenerType) {
        int trackPosition;

        if (musicStickerEditor.controlsSetUp) {
            updatePlayButton(musicStickerEditor);
            return;
        }

        musicStickerEditor.controlsSetUp = true;
        ProfileSettings profileSettings = ProfileSettings.getInstance(musicStickerEditor.userSession);
        int profileDuration = ComposerExperiments.musicPhotoDefaultDuration.getValue(musicStickerEditor.userSession);
        // The stored value is in seconds (it is multiplied by 1000 below), and the experiment
        // value is the fallback when nothing was chosen yet.
        int trackDuration = profileSettings.preferences.getInt("music_duration_for_photo_last_selection", profileDuration);

        // Only photo mode takes its snippet length from this setting; video mode keeps the
        // player's own length.
        if (!musicStickerEditor.musicPlayer.isVideoMode()) {
            musicStickerEditor.musicPlayer.setSnippetDurationMs(trackDuration * 1000);
        }

        DurationController durationController = musicStickerEditor.durationSelector;

        if (!musicStickerEditor.musicPlayer.isVideoMode()) {
            durationController.selectedDuration = trackDuration;
            DurationController.updateDurationText(durationController);
            durationController.durationButton.setVisibility(View.VISIBLE);
        } else {
            durationController.durationButton.setVisibility(View.GONE);
        }

        List<Integer> albumPreviews = musicStickerEditor.track.highlightStartTimesMs;
        ScrubberController scrubberController = musicStickerEditor.rangeSelector;
        // The scrubber gets the track length as its adapter count and the snippet length in
        // startMs.
        trackPosition = musicStickerEditor.musicPlayer.getSnippetDurationMs();
        scrubberController.adapter.count = listenerType;
        scrubberController.startMs = trackPosition;
        // The initial scroll setup is posted until after layout, presumably because it needs
        // measured sizes. The scroll listener added next would otherwise also be cleared by
        // onStateChanged when leaving compose.
        ViewUtils.runWhenLaidOut(scrubberController.recyclerView, new ScrubberScrollListener(scrubberController));
        scrubberController.recyclerView.addOnScrollListener(scrubberController.scrollListener);
        scrubberController.recyclerView.setOnTouchListener(scrubberController.touchListener);
        EqualizerBarAdapter barAdapter = scrubberController.adapter;
        barAdapter.count = scrubberController.adapter.count;
        barAdapter.selectedPositions.clear();

        // Highlights arrive in ms and are marked as whole seconds, for example 45750 becomes 45.
        for (Integer preview : albumPreviews) {
            barAdapter.selectedPositions.add(preview / 1000);
        }

        barAdapter.notifyDataSetChanged();
        scrubberController.refreshEqualizer();
        // The focus box starts empty at the snippet start.
        scrubberController.focusBoxDrawable.setProgress(0.0f);
        FastScrubberController fastScrubberController = musicStickerEditor.snippetSelector;
        trackPosition = musicStickerEditor.musicPlayer.getSnippetDurationMs();
        fastScrubberController.trackDurationMs = listenerType;
        fastScrubberController.clipDurationMs = trackPosition;
        // The seek bar spans only valid start positions; for example, a 180000 ms track and a
        // 15000 ms snippet give a max of 165000.
        fastScrubberController.seekBar.setMax(fastScrubberController.trackDurationMs - fastScrubberController.clipDurationMs);
        ImageLoader2.loadImage(musicStickerEditor.albumArtButton, musicStickerEditor.track.albumArtUrl);
        musicStickerEditor.loadingSpinner.setLoadingStatus(LoadingStatus.SUCCESS);
        ViewAnimator.setViewsVisible(false, musicStickerEditor.overlayContainer, musicStickerEditor.stickerEditorView);
        ViewAnimator.setViewsVisible(true, musicStickerEditor.controlsContainer, musicStickerEditor.doneButton);
        // Once the controls are shown, the editor view as a whole stops taking clicks.
        musicStickerEditor.stickerEditorView.setClickable(false);

        // Start at the first highlight, rounded down to a whole second
        if (albumPreviews == null || albumPreviews.isEmpty()) {
            trackPosition = 0;
        } else {
            // Rounds the first highlight down to a whole second, for example 45750 ms gives 45000.
            trackPosition = (albumPreviews.get(0) / 1000) * 1000;
        }

        musicStickerEditor.startTime = trackPosition;
        // The scrubber, the player and restartPlayback all use the same startTime, so the view and
        // the audio agree.
        musicStickerEditor.rangeSelector.scrollToMs(musicStickerEditor.startTime);
        musicStickerEditor.musicPlayer.seekTo(musicStickerEditor.startTime);
        restartPlayback(musicStickerEditor);
        // Runs after playback starts, so the button shows the stop icon.
        updatePlayButton(musicStickerEditor);
        NuxTooltipUtils.maybeShow(musicStickerEditor.nuxTooltip, musicStickerEditor.userSession);

        // With highlights the label shows for 4000 ms before hideRunnable hides it; without any,
        // it is hidden at once.
        if (!albumPreviews.isEmpty()) {
            IconicTimeIndicator indicator = musicStickerEditor.iconicTimeIndicator;
            ViewAnimator.setViewsVisible(true, indicator.label);
            indicator.label.postDelayed(indicator.hideRunnable, 4000L);
        } else {
            musicStickerEditor.iconicTimeIndicator.hide(false);
        }
    }

    /**
     * The null check matters because a ViewStub can inflate only once, so a second inflate would
     * fail.
     */
    public static void inflateEditor(MusicStickerEditor musicStickerEditor) {
        if (musicStickerEditor.stickerEditorView != null) {
            return;
        }

        // All later lookups search the inflated editor, so this assignment must come first.
        musicStickerEditor.stickerEditorView = (ViewGroup) ((ViewStub) musicStickerEditor.overlayContainer.findViewById(R.id.music_overlay_sticker_editor_stub)).inflate();
        musicStickerEditor.loadingSpinner = (SpinnerImageView) musicStickerEditor.stickerEditorView.findViewById(R.id.track_loading_spinner);
        musicStickerEditor.controlsContainer = (ViewGroup) musicStickerEditor.stickerEditorView.findViewById(R.id.music_editor_controls_container);
        musicStickerEditor.startTimeLabel = (TextView) musicStickerEditor.stickerEditorView.findViewById(R.id.start_time_indicator);
        musicStickerEditor.playButton = (ImageView) musicStickerEditor.stickerEditorView.findViewById(R.id.music_editor_play_button);
        musicStickerEditor.albumArtButton = (RoundedCornerImageView) musicStickerEditor.stickerEditorView.findViewById(R.id.album_art_button);
        // The tooltip wraps another ViewStub in a holder instead of inflating it here.
        ViewStubNuxTooltip tooltip = new ViewStubNuxTooltip(new ViewInflaterHolder((ViewStub) musicStickerEditor.stickerEditorView.findViewById(R.id.music_editor_snippet_selection_nux_label)));
        musicStickerEditor.nuxTooltip = tooltip;
        musicStickerEditor.albumArtButton.scaleType = ImageScaleType.CENTER_CROP;
        Context context = musicStickerEditor.stickerEditorView.getContext();
        RoundedCornerImageView albumArt = musicStickerEditor.albumArtButton;
        // Border width is the dimension resource plus 1 dp converted to pixels.
        float borderWidth = context.getResources().getDimension(R.dimen.music_editor_album_art_border_stroke_width) + ViewUtils.dpToPx(context, 1);
        int borderColor = ColorResources.getColor(context, R.color.black_10_transparent);
        float backgroundRadius = context.getResources().getDimension(R.dimen.music_editor_album_art_button_padding);
        float cornerRadius = context.getResources().getDimension(R.dimen.music_album_art_corner_radius);
        albumArt.setBackground(new RoundedBackgroundFactory(855638016, borderWidth, borderColor, backgroundRadius, cornerRadius));
        musicStickerEditor.albumArtButton.setOnClickListener(new AlbumArtClickListener(musicStickerEditor));
        musicStickerEditor.playButton.setOnClickListener(new PlayClickListener(musicStickerEditor));
        ViewGroup viewGroup = musicStickerEditor.stickerEditorView;
        DurationPickerHost durationCallbacks = new DurationPickerHost(musicStickerEditor);
        // Each controller gets a callback object bound to this editor, which routes its gestures
        // back into the scrub and duration handling above.
        musicStickerEditor.durationSelector = new DurationController(viewGroup, durationCallbacks);
        ViewGroup viewGroup2 = musicStickerEditor.stickerEditorView;
        SnippetCallbacks snippetCallbacks = new SnippetCallbacks(musicStickerEditor);
        musicStickerEditor.snippetSelector = new FastScrubberController(viewGroup2, snippetCallbacks);
        ViewGroup viewGroup3 = musicStickerEditor.stickerEditorView;
        MusicScrubberHost scrubberCallbacks = new MusicScrubberHost(musicStickerEditor);
        musicStickerEditor.rangeSelector = new ScrubberController(viewGroup3, scrubberCallbacks);
        View iconicLabel = musicStickerEditor.stickerEditorView.findViewById(R.id.iconic_time_label);
        musicStickerEditor.iconicTimeIndicator = new IconicTimeIndicator(iconicLabel);
    }

    /**
     * Shows stop while the player plays or a scrub has paused it, and shows play otherwise.
     */
    public static void updatePlayButton(MusicStickerEditor musicStickerEditor) {
        int stopIconId = R.drawable.music_editor_stop;

        if (!musicStickerEditor.musicPlayer.isPlaying() && !musicStickerEditor.isPlaying) {
            stopIconId = R.drawable.music_editor_play;
        }

        musicStickerEditor.playButton.setImageDrawable(ColorResources.getDrawable(musicStickerEditor.playButton.getContext(), stopIconId));
    }

    /**
     * Builds three drawables from one track model holding startTime, the snippet length and the
     * track. The experiment only changes their order, putting the sticker drawable first when it
     * is true and the solid card first otherwise.
     */
    public static CyclingDrawable createStickerDrawable(MusicStickerEditor musicStickerEditor) {
        Context currentContext = musicStickerEditor.stickerEditorView.getContext();
        MusicTrackModel trackModel = new MusicTrackModel(musicStickerEditor.startTime, musicStickerEditor.musicPlayer.getSnippetDurationMs(), musicStickerEditor.track);
        MusicCardDrawable solidCardDrawable = new MusicCardDrawable(currentContext, trackModel, MusicCardStyle.SOLID);
        MusicCardDrawable frostedCardDrawable = new MusicCardDrawable(currentContext, trackModel, MusicCardStyle.FROSTED);
        MusicStickerDrawable musicStickerDrawable = new MusicStickerDrawable(currentContext, trackModel);
        // Unboxed by the if below, so a null value would throw there.
        Boolean grayMusicStickerExperiment = ComposerExperiments.musicStickerStyleFirst.getValue(musicStickerEditor.userSession);

        if (grayMusicStickerExperiment) {
            return new CyclingDrawable(musicStickerEditor.stickerEditorView.getContext(), musicStickerDrawable, solidCardDrawable, frostedCardDrawable);
        } else {
            return new CyclingDrawable(musicStickerEditor.stickerEditorView.getContext(), solidCardDrawable, frostedCardDrawable, musicStickerDrawable);
        }
    }
}
