/*
 * Lets the user pick a trim window on a video clip. The clip plays in a texture view above a
 * scrolling filmstrip of thumbnails under a time ruler, with drag handles, dimmers and a length
 * bar placed over the strip. Sizes come from the clip duration in onCreateView and onViewCreated.
 * When source frame times arrive, onFrameTimesReady picks one time per slot, adds placeholders and
 * places the handles from the clip's stored start and trimmed length. Thumbnails are requested by
 * index range around the scroll position and filled in by onThumbnailLoaded.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.ui.ConstrainedTextureView;
import com.dalnera.creation.base.ui.sliderview.RulerView;
import com.dalnera.creation.video.ui.FilmstripScrollView;

import info.greensoft.igplus.R;

public final class VideoTrimFragment extends BaseVideoEditFragment implements TrimPlaybackListener, ThumbnailLoadListener, FrameTimesListener {
    // UI controls
    private ProgressBar trimLengthBar;
    public ConstrainedTextureView textureView;
    public LinearLayout keyframesHolder;
    private View rightDimmer;
    private View filmstripContainer;
    private View leftDimmer;
    public View playIndicator;
    public View rightHandle;
    public View leftHandle;
    private Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public FilmstripScrollView filmstrip;
    private RulerView timeRuler;

    // Stateful data
    private long durationMs;
    /**
     * Clip length in whole seconds, rounded up and clamped between 15 and the experiment maximum.
     * It is the time scale for the ruler and for pixel conversions, so a clip under 15 s fills
     * only part of filmstripWidth.
     */
    private int durationSeconds;
    /**
     * Source time in ms for each thumbnail slot, set once in onFrameTimesReady.
     */
    public double[] frameTimes;
    /**
     * Width in px of one thumbnail, taken from computeFrameSpacing.
     */
    private double frameWidthPx;
    private double previewHeight;
    /**
     * Pixels per clamped second times durationSeconds; the pixel/time conversions divide by this.
     */
    public int filmstripWidth;
    public MediaItem.Clip clip;
    public int edgePadding;
    private int playIndicatorPadding;
    /**
     * Handle x positions relative to the visible filmstrip; adding the scroll offset and
     * subtracting edgePadding gives the position in strip content.
     */
    public int trimStartX;
    public int trimEndX;
    private int screenWidth;
    /**
     * Thumbnail slot count and the seconds each slot covers, from computeFrameStep and
     * computeFrameWidth.
     */
    public int frameCount;
    public float frameWidth;
    private MediaItem editorData;
    public ThumbnailLoader thumbnailLoader;
    public UserSession editSession;
    private CreationSession creationSession;
    public VideoPlayer playbackController;

    // Control flags
    public boolean initialized;

    /**
     * Moves the play indicator for a playback position, never earlier than the clip start.
     * Example: with 666 px of keyframes and an indicator padding of 10, 5000 ms of a 10000 ms clip
     * gives x = 646 * 5000 / 10000 = 323.
     */
    private int seekTo(int progressMs) {
        progressMs = Math.max(progressMs, clip.startMs);
        setPlayIndicatorPosition((int) (((getKeyframesWidth(this) - playIndicatorPadding * 2) * progressMs) / durationMs));
        return progressMs;
    }

    /**
     * Adds the minimum padding and cancels the indicator's own left padding, so its visible line
     * sits at xPx.
     */
    private void setPlayIndicatorPosition(int xPx) {
        ((FrameLayout.LayoutParams) playIndicator.getLayoutParams()).leftMargin = (xPx + playIndicatorPadding) - playIndicator.getPaddingLeft();
        playIndicator.requestLayout();
    }

    /**
     * Thumbnail width: the available width (screen minus both edge paddings) divided by slots per
     * second, which equals seconds per slot times pixels per clamped second. Example: a 10 s clip
     * on 1000 px gives 15 / 2.0 = 7.5, so 133.3 px per thumbnail.
     */
    public static double computeFrameSpacing(Context context, MediaItem.Clip clip) {
        double frameRatio = computeFrameCount(clip) / computeFrameWidth(clip);
        double screenWidth = ViewUtils.getScreenWidth(context) - (context.getResources().getDimensionPixelOffset(R.dimen.trim_handle_edge_padding) * 2);
        Double.isNaN(screenWidth);
        Double.isNaN(frameRatio);
        return screenWidth / frameRatio;
    }

    /**
     * Scales filmstrip pixels to ms over durationSeconds. For example, 330 px of a 990 px strip at
     * 15 s gives 5000 ms.
     */
    private double pixelsToTime(int pixels) {
        double position = (double) pixels;
        Double.isNaN(position);
        double width = (double) filmstripWidth;
        Double.isNaN(width);
        double durationMs = (double) (durationSeconds * 1000);
        Double.isNaN(durationMs);
        return (position * 1.0d) / width * durationMs;
    }

    /**
     * Besides placing the left handle and dimmer, this moves the play indicator to the new start
     * and resizes the length bar, whose progress uses the current trimEndX.
     */
    public static void setTrimStart(VideoTrimFragment videoTrimFragment, int x) {
        videoTrimFragment.trimStartX = x;
        videoTrimFragment.setPlayIndicatorPosition(videoTrimFragment.filmstrip.getScrollX() + videoTrimFragment.trimStartX - videoTrimFragment.edgePadding);
        videoTrimFragment.trimLengthBar.setMax(videoTrimFragment.screenWidth - videoTrimFragment.trimStartX);
        videoTrimFragment.trimLengthBar.setProgress(videoTrimFragment.trimEndX - videoTrimFragment.trimStartX);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) videoTrimFragment.trimLengthBar.getLayoutParams();
        layoutParams.leftMargin = videoTrimFragment.trimStartX;
        layoutParams = (ViewGroup.MarginLayoutParams) videoTrimFragment.leftHandle.getLayoutParams();
        layoutParams.leftMargin = videoTrimFragment.trimStartX - (videoTrimFragment.leftHandle.getBackground().getIntrinsicWidth() / 2);
        videoTrimFragment.leftHandle.requestLayout();
        videoTrimFragment.leftDimmer.getLayoutParams().width = videoTrimFragment.trimStartX;
        videoTrimFragment.leftDimmer.requestLayout();
        videoTrimFragment.filmstrip.invalidate();
    }

    /**
     * The right dimmer spans from the handle to the filmstrip's right edge; the length bar keeps
     * the max set by the last setTrimStart.
     */
    public static void setTrimEnd(VideoTrimFragment videoTrimFragment, int x) {
        videoTrimFragment.trimEndX = x;
        videoTrimFragment.trimLengthBar.setProgress(videoTrimFragment.trimEndX - videoTrimFragment.trimStartX);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) videoTrimFragment.rightHandle.getLayoutParams();
        layoutParams.leftMargin = videoTrimFragment.trimEndX - (videoTrimFragment.rightHandle.getBackground().getIntrinsicWidth() / 2);
        videoTrimFragment.rightHandle.requestLayout();
        videoTrimFragment.rightDimmer.getLayoutParams().width = videoTrimFragment.filmstrip.getWidth() - videoTrimFragment.trimEndX;
        videoTrimFragment.rightDimmer.requestLayout();
        videoTrimFragment.filmstrip.invalidate();
    }

    /**
     * Handle position plus scroll minus edge padding, converted to ms and clamped to at least 0
     * and at most 3000 ms before the clip end.
     */
    public static double getTrimStartTime(VideoTrimFragment videoTrimFragment) {
        return Math.min(Math.max(0.0d, videoTrimFragment.pixelsToTime((videoTrimFragment.filmstrip.getScrollX() + videoTrimFragment.trimStartX) - videoTrimFragment.edgePadding)), videoTrimFragment.clip.durationMs - 3000L);
    }

    /**
     * Mirrors the start: capped at the clip duration, then raised to at least 3000 ms, with that
     * floor applied last. Example: scroll 200, handle 500 and padding 40 give 660 px, which is
     * 10000 ms on a 990 px, 15 s strip.
     */
    public static double getTrimEndTime(VideoTrimFragment videoTrimFragment) {
        return Math.max(Math.min(videoTrimFragment.pixelsToTime((videoTrimFragment.filmstrip.getScrollX() + videoTrimFragment.trimEndX) - videoTrimFragment.edgePadding), videoTrimFragment.clip.durationMs), 3000.0d);
    }

    /**
     * Cancels pending loads, then requests the visible thumbnails first, then one screen of
     * prefetch on each side, the scroll direction's side first. Example: width 1000, thumbnail
     * 133.3, scroll 400 and 20 children give 8 visible from index 3. The ranges are 3 to 10, then
     * for RIGHT 11 to 18 and 2 back to 0.
     */
    public static void updateVisibleFrames(VideoTrimFragment videoTrimFragment, ScrollDirection direction) {
        videoTrimFragment.thumbnailLoader.cancelRequests();
        int childCount = videoTrimFragment.keyframesHolder.getChildCount();
        double width = (double) videoTrimFragment.filmstrip.getWidth();
        double d = videoTrimFragment.frameWidthPx;
        Double.isNaN(width);
        int visibleCount = ((int) (width / d)) + 1;
        d = (double) videoTrimFragment.filmstrip.getScrollX();
        double d2 = videoTrimFragment.frameWidthPx;
        Double.isNaN(d);
        int firstVisible = (int) (d / d2);
        int lastIndex = childCount - 1;
        int min = Math.min(lastIndex, firstVisible + visibleCount - 1);
        // One screen back from the first visible index, floored at 0; it is passed after
        // beforeFirst, so the nearer index comes first.
        int max = Math.max(0, firstVisible - visibleCount);
        int beforeFirst = Math.max(0, firstVisible - 1);
        int min2 = Math.min(min + 1, lastIndex);
        int aheadEnd = Math.min(visibleCount + min, lastIndex);
        videoTrimFragment.requestFrameRange(firstVisible, min);
        if (direction == ScrollDirection.RIGHT) {
            videoTrimFragment.requestFrameRange(min2, aheadEnd);
            videoTrimFragment.requestFrameRange(beforeFirst, max);
            return;
        }
        videoTrimFragment.requestFrameRange(beforeFirst, max);
        videoTrimFragment.requestFrameRange(min2, aheadEnd);
    }

    private void requestFrameRange(int first, int last) {
        // The holder's hash tags the request so onThumbnailLoaded can drop bitmaps meant for
        // another holder instance.
        thumbnailLoader.requestFrames(new FrameRangeRequest(first, last, frameWidthPx, previewHeight, keyframesHolder.hashCode()));
    }

    private static float computeFrameWidth(MediaItem.Clip clip) {
        // Seconds covered by each slot: the duration divided by the slot count, e.g. 10000 ms /
        // 5000 = 2.0.
        return clip.durationMs / (computeFrameStep(clip) * 1000.0F);
    }

    private static int computeFrameCount(MediaItem.Clip clip) {
        double duration = (double) clip.durationMs;
        Double.isNaN(duration);
        // Whole seconds rounded up, capped at the experiment maximum and then raised to 15, so the
        // floor wins even over a lower cap; a 10 s clip gives 15.
        return Math.max(Math.min((int) Math.ceil(duration / 1000.0d), ComposerExperiments.VIDEO_MAX_DURATION.getValue().intValue()), 15);
    }

    private static int computeFrameStep(MediaItem.Clip clip) {
        // Slot count: about 8 per clamped second's worth of real duration, rounded. A 10 s clip
        // gives round(10000 / 15000 * 8) = 5; a 60 s clip under a 60 s cap gives 8.
        return Math.round(clip.durationMs / (computeFrameCount(clip) * 1000.0F) * 8.0F);
    }

    /**
     * Zero until placeholders are added; onResume uses this to tell whether the filmstrip is
     * populated.
     */
    public static double getKeyframesWidth(VideoTrimFragment videoTrimFragment) {
        double childCount = (double) videoTrimFragment.keyframesHolder.getChildCount();
        double widthPerFrame = videoTrimFragment.frameWidthPx;
        Double.isNaN(childCount);
        return childCount * widthPerFrame;
    }

    @Override
    public final void onThumbnailLoaderReady() {
        // Same attach as in onViewCreated, for when the loader becomes available later; posting
        // defers the first load to the holder's message queue.
        this.thumbnailLoader = this.frameLoader;
        this.thumbnailLoader.listener = this;
        this.keyframesHolder.post(this.updateRunnable);
    }

    @Override
    public final void onThumbnailLoaded(Bitmap bitmap, int index, int holderHash) {
        // Results requested for another holder instance are ignored.
        if (keyframesHolder.hashCode() == holderHash) {
            ((ImageView) keyframesHolder.getChildAt(index)).setImageBitmap(bitmap);
        }
    }

    // Posted once the thumbnail loader is attached
    public final Runnable updateRunnable = new LoadFramesRunnable(this);

    @Override
    public final void onDestroyView() {
        int traceId = PerfTracer.beginSection(this, -223253481);
        super.onDestroyView();
        // Detaches and clears the loader so later loader callbacks no longer reach this fragment.
        if (thumbnailLoader != null) {
            thumbnailLoader.listener = null;
            thumbnailLoader.setFrameTimes(null);
            thumbnailLoader = null;
        }
        filmstrip.scrollListener = null;
        this.imageContainer.removeView(this.textureView);
        this.imageContainer = null;
        this.textureView = null;
        this.playbackController = null;
        // Pending update posts are removed before the holder is dropped, so none of them runs
        // against the nulled views.
        this.keyframesHolder.removeCallbacks(this.updateRunnable);
        this.keyframesHolder = null;
        this.filmstrip = null;
        this.filmstripContainer = null;
        this.rightDimmer = null;
        this.leftDimmer = null;
        this.playIndicator = null;
        this.rightHandle = null;
        this.leftHandle = null;
        this.trimLengthBar = null;
        PerfTracer.endSection(this, -863457531, traceId);
    }

    @Override
    public final void onPlaybackStarted() {
        showPlayIndicator(this);
        // The indicator starts at the trim start when playback begins.
        seekTo(this.clip.startMs);
    }

    @Override
    public final void onFrameTimesReady(double[] times) {
        // The view is gone: if the fragment is still resumed, an error toast is shown and the
        // screen is closed; otherwise the times are ignored.
        if (mView == null) {
            if (isResumed()) {
                ToastHelper.show(R.string.unknown_error_occured);
                getActivity().onBackPressed();
            }
            return;
        } else if (this.keyframesHolder.getChildCount() == 0) {
            double[] selectedTimes = new double[this.frameCount];
            // Pick one source time per frame slot, around the slot's midpoint
            float timeInMiddle = this.frameWidth / 2.0F;
            int j = 0;
            // Each pair i, i+1 fills at most one slot. A time already past the slot midpoint is
            // taken as is; otherwise the nearer of the two bracketing times is taken, with ties
            // going to the later one. Example: frameWidth 2.0 and times 0, 1, 2, 3 and so on give
            // midpoint 1 taking 1, then midpoint 3 taking 3, ending with 1, 3, 5, 7, 9.
            for (int i = 0; i < times.length - 1; i++) {
                boolean added = false;
                if (times[i] > timeInMiddle) {
                    selectedTimes[j] = times[i];
                    added = true;
                } else if (times[i] <= timeInMiddle && timeInMiddle <= times[i + 1]) {
                    double leftDistance = times[i] - timeInMiddle;
                    double rightDistance = times[i + 1] - timeInMiddle;
                    if (Math.abs(leftDistance) < Math.abs(rightDistance)) {
                        selectedTimes[j] = times[i];
                    } else {
                        selectedTimes[j] = times[i + 1];
                    }
                    added = true;
                }

                if (added) {
                    timeInMiddle += this.frameWidth;
                    j++;
                    if (j >= this.frameCount) {
                        break;
                    }
                }
            }

            // Fill the remaining slots with the last frame time
            for (int k = j; k < this.frameCount; k++) {
                // Slots left unfilled repeat the last time, which covers every slot when times has
                // a single entry.
                selectedTimes[k] = times[times.length - 1];
            }

            // Convert to ms
            for (int index = 0; index < selectedTimes.length; ++index) {
                selectedTimes[index] *= 1000.0d;
            }

            this.frameTimes = selectedTimes;

            // Set before the placeholders and the first range request below.
            thumbnailLoader.setFrameTimes(this.frameTimes);

            // Draw placeholder frames
            for (double frameTime : frameTimes) {
                Double.valueOf(frameTime);
                ImageView placeholderFrame = new ImageView(getContext());
                placeholderFrame.setBackgroundResource(R.drawable.trim_frame_bg);
                placeholderFrame.setLayoutParams(new LinearLayout.LayoutParams(
                        (int) frameWidthPx,
                        (int) previewHeight
                ));
                placeholderFrame.setPadding(0, 0, 0, 0);
                // One placeholder per slot, frameWidthPx by previewHeight; its child index is the
                // index onThumbnailLoaded fills.
                keyframesHolder.addView(placeholderFrame);
            }
            updateVisibleFrames(this, ScrollDirection.RIGHT);

            // Adjust padding to make sure small videos span the entire screen
            int unpaddedWidth = (int) getKeyframesWidth(this);
            // Example: 667 px of frames plus 2 × 40 padding on a 1080 px screen leaves 333 px of
            // right padding.
            if (unpaddedWidth + edgePadding * 2 < screenWidth) {
                int diff = screenWidth - (unpaddedWidth + edgePadding * 2);
                ViewUtils.setPaddingRight(keyframesHolder, diff);
            }

            final double leftFrameOffset = clip.filmstripOffset;
            // Start handle x: the clip start in strip pixels, minus the clip's filmstrip offset,
            // plus edge padding. For example, startMs 2000 on a 990 px, 15 s strip gives 132 px,
            // so 172 with offset 0 and padding 40.
            final double endWindowOffset = timeToPixels(this, clip.startMs) - leftFrameOffset + edgePadding;
            // End handle x: start x plus the trimmed length in pixels, capped at start x plus the
            // full thumbnails width. A trimmed 6000 ms adds 396 px, giving 568.
            double windowEnd = Math.min(endWindowOffset + timeToPixels(this, clip.getTrimmedDurationMs()), endWindowOffset + getKeyframesWidth(this));
            // The end goes first because setTrimStart recomputes the length bar from both handles,
            // so the final progress uses the new end and the new start.
            setTrimEnd(this, (int) windowEnd);
            setTrimStart(this, (int) endWindowOffset);
            rightHandle.setVisibility(View.VISIBLE);
            leftHandle.setVisibility(View.VISIBLE);

            Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.import_filmstrip_slide_in_right);
            slideIn.setAnimationListener(new FilmstripSlideInListener(this, leftFrameOffset));
            filmstripContainer.startAnimation(slideIn);
        }
    }

    /**
     * Restarts the fade-in from the beginning even if a fade is running.
     */
    public static void showPlayIndicator(VideoTrimFragment videoTrimFragment) {
        videoTrimFragment.playIndicator.setVisibility(View.VISIBLE);
        videoTrimFragment.playIndicator.clearAnimation();
        videoTrimFragment.playIndicator.startAnimation(videoTrimFragment.fadeInAnimation);
    }

    @Override
    public final void onPlaybackStopped() {
        // Only fades the indicator out; its visibility is not changed here.
        View view = this.playIndicator;
        view.clearAnimation();
        view.startAnimation(this.fadeOutAnimation);
    }

    @Override
    public final void onPauseRequested() {
        // playbackController is null after onDestroyView, so requests arriving then are ignored.
        if (this.playbackController != null) {
            this.playbackController.pause();
        }
    }

    @Override
    public final void onPlayRequested() {
        if (this.playbackController != null) {
            this.playbackController.play();
        }
    }

    @Override
    public final void onStopRequested() {
        if (this.playbackController != null) {
            this.playbackController.stop();
        }
    }

    /**
     * Inverse of pixelsToTime: 5000 ms on a 990 px, 15 s strip gives 330 px.
     */
    public static double timeToPixels(VideoTrimFragment videoTrimFragment, int timeMs) {
        double time = (double) timeMs;
        Double.isNaN(time);
        double durationMs = (double) (videoTrimFragment.durationSeconds * 1000);
        Double.isNaN(durationMs);
        return ((time * 1.0d) / durationMs) * ((double) videoTrimFragment.filmstripWidth);
    }

    @Override
    public final String getModuleName() {
        return "video_trim";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceId = PerfTracer.beginSection(this, 986663679);
        super.onCreate(savedInstanceState);
        // The hosting context must be an EditorHost, or this cast throws.
        EditorHost editorHost = (EditorHost) getContext();
        this.creationSession = editorHost.getCreationSession();
        this.editSession = editorHost.getUserSession();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.import_play_fade_in);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.import_play_fade_out);
        this.playIndicatorPadding = getResources().getDimensionPixelSize(R.dimen.trim_play_indicator_min_padding);
        PerfTracer.endSection(this, 579643463, traceId);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int traceId = PerfTracer.beginSection(this, 1342957617);
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.editorData = getMedia();
        this.clip = this.editorData.videoClip;
        this.durationMs = this.clip.durationMs;
        // Example for a 10 s clip: durationSeconds 15, frameCount 5 and frameWidth 2.0 s per slot.
        this.durationSeconds = computeFrameCount(this.clip);
        this.frameCount = computeFrameStep(this.clip);
        this.frameWidth = computeFrameWidth(this.clip);
        boolean largeScreen = DeviceSizeHelper.isLargeScreen();
        View inflate;
        if (largeScreen) {
            inflate = layoutInflater.inflate(R.layout.fragment_video_trim, viewGroup, false);
        } else {
            inflate = layoutInflater.inflate(R.layout.fragment_video_trim_small, viewGroup, false);
        }
        // Taken from rootView rather than from the layout inflated above.
        this.imageContainer = (FrameLayout) this.rootView.findViewById(R.id.creation_image_container);
        PlaybackController stateProvider = new PlaybackController().setPlayButton(this.imageContainer.findViewById(R.id.play_button));
        stateProvider.seekFrameIndicator = this.imageContainer.findViewById(R.id.seek_frame_indicator);
        this.textureView = this.textureHandler.createTextureView(getContext());
        FrameLayout.LayoutParams textureViewParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textureViewParams.gravity = Gravity.CENTER;
        this.textureView.setAspectRatio(this.creationSession.getAspectRatio());

        // Index 0 puts the video beneath the container's other children, such as the play button,
        // in drawing order.
        this.imageContainer.addView(this.textureView, 0, textureViewParams);

        this.playbackController = new VideoPlayer(getContext(), stateProvider, false, true, ArgumentsParser.fromArguments(this.mArguments));
        // textureHandler, as the surface listener, gets this player; the player also handles
        // clicks on the video.
        this.textureHandler.player = this.playbackController;
        this.textureView.setSurfaceTextureListener(this.textureHandler);
        this.textureView.setOnClickListener(this.playbackController);
        this.playbackController.setMedia(this.editorData);
        this.playbackController.setTrimRange(this.editorData.rangeStart, this.editorData.rangeEnd);
        this.playbackController.setProgressListener(this);
        this.playbackController.setStateListener(this);
        this.keyframesHolder = (LinearLayout) inflate.findViewById(R.id.filmstrip_keyframes_holder);


        // Clamped lengths up to 30 s put labels every 5 units; longer ones every 10.
        boolean useCompactRuler = durationSeconds <= 30;
        TimeRulerAdapter rulerAdapter = new TimeRulerAdapter(this, useCompactRuler ? 5 : 10);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();

        this.timeRuler = (RulerView) inflate.findViewById(R.id.time_ruler_view);
        this.timeRuler.tickHeightRatio = 0.5f;
        this.timeRuler.tickOffsetRatio = 0.0f;
        this.timeRuler.labelHeightRatio = 0.5f;
        this.timeRuler.labelInterval = (useCompactRuler ? 5 : 10);
        this.timeRuler.labelFormatter = rulerAdapter;
        this.edgePadding = getResources().getDimensionPixelOffset(R.dimen.trim_handle_edge_padding);
        this.timeRuler.edgePadding = this.edgePadding;
        // Pixels per clamped second, using integer division. For example, 1000 px over 15 s gives
        // 66, so filmstripWidth is 990, up to durationSeconds − 1 px short of the available width.
        int frameWidth = (metrics.widthPixels - this.edgePadding * 2) / this.durationSeconds;
        this.timeRuler.unitWidth = frameWidth;
        this.filmstrip = (FilmstripScrollView) inflate.findViewById(R.id.filmstrip_scrollview);
        this.filmstrip.scrollListener = new FilmstripScrollListener(this);
        this.rightDimmer = inflate.findViewById(R.id.filmstrip_dimmer_right);
        this.leftDimmer = inflate.findViewById(R.id.filmstrip_dimmer_left);
        this.rightHandle = inflate.findViewById(R.id.trim_handle_right);
        this.leftHandle = inflate.findViewById(R.id.trim_handle_left);
        this.playIndicator = inflate.findViewById(R.id.filmstrip_play_indicator);
        this.filmstripContainer = inflate.findViewById(R.id.filmstrip_scrollview_container);
        this.filmstripWidth = frameWidth * this.durationSeconds;
        this.screenWidth = ViewUtils.getScreenWidth(getContext());
        this.trimLengthBar = (ProgressBar) inflate.findViewById(R.id.trim_length_bar);
        // Initial max only; setTrimStart replaces it with screenWidth minus the start x.
        this.trimLengthBar.setMax(this.filmstripWidth);

        if (!largeScreen) {
            ViewGroup.LayoutParams params = this.filmstripContainer.getLayoutParams();
            DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
            // Small layouts fix the filmstrip container at 66 dp.
            params.height = (int) ViewUtils.dpToPx(displaymetrics, 66);
        }

        GestureDetector rightHandleListener = new GestureDetector(getContext(), new RightHandleGestureListener(this));

        GestureDetector leftHandleListener = new GestureDetector(getContext(), new LeftHandleGestureListener(this));

        final GestureDetector finalLeftHandleListener = leftHandleListener;
        final GestureDetector finalRightHandleListener = rightHandleListener;
        // One touch listener holding both handle gesture detectors serves both handles and both
        // dimmers.
        VideoTrimTouchListener handleTouchListener = new VideoTrimTouchListener(this, finalLeftHandleListener, finalRightHandleListener);
        this.rightHandle.setOnTouchListener(handleTouchListener);
        this.rightDimmer.setOnTouchListener(handleTouchListener);
        this.leftHandle.setOnTouchListener(handleTouchListener);
        this.leftDimmer.setOnTouchListener(handleTouchListener);

        GestureDetector seekingListener = new GestureDetector(getContext(), new SeekGestureListener(this));
        // Touches on the video go through a separate seek gesture detector.
        this.textureView.setOnTouchListener(new SeekTouchListener(this, seekingListener));
        PerfTracer.endSection(this, 388403864, traceId);
        return inflate;
    }

    @Override
    public final void onResume() {
        int traceId = PerfTracer.beginSection(this, -1722916628);
        super.onResume();
        this.textureHandler.player = this.playbackController;
        // The player is reset and prepared on every resume.
        this.playbackController.resetState();
        this.playbackController.prepare();
        // Thumbnails reload only when the filmstrip is already populated and a loader is attached,
        // since onPause cancelled pending loads.
        if (getKeyframesWidth(this) > 0.0d && this.thumbnailLoader != null) {
            updateVisibleFrames(this, ScrollDirection.RIGHT);
        }
        PerfTracer.endSection(this, 1771801817, traceId);
    }

    @Override
    public final void onPause() {
        int traceId = PerfTracer.beginSection(this, 2095778849);
        // Pending thumbnail loads are cancelled and the player is paused and reset, all before
        // super.onPause.
        if (this.thumbnailLoader != null) {
            this.thumbnailLoader.cancelRequests();
        }
        this.playbackController.pauseVideo();
        this.playbackController.resetState();
        super.onPause();
        PerfTracer.endSection(this, 1633896488, traceId);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ScreenUtil.adjustLayout(this.rootView);
        this.imageContainer.findViewById(R.id.seek_frame_indicator).setVisibility(View.GONE);
        // Thumbnail size is fixed here, before any frame times arrive; previewHeight sets each
        // placeholder's height.
        final double idealFrameWidth = VideoTrimFragment.computeFrameSpacing(getContext(), this.clip);
        this.frameWidthPx = idealFrameWidth;
        this.previewHeight = getResources().getDimensionPixelSize(R.dimen.trim_preview_height_dp);
        this.thumbnailLoader = this.frameLoader;
        // If the loader is not ready yet, onThumbnailLoaderReady does the same attach later.
        if (this.thumbnailLoader != null) {
            this.thumbnailLoader.listener = this;
            this.keyframesHolder.post(this.updateRunnable);
        }
    }

    @Override
    public final void onIndexSelected(int index) {
    }

    @Override
    public final void onSeek(int progressMs) {
        // Playback progress moves the play indicator through seekTo.
        seekTo(progressMs);
    }
}
