/*
 * Runs the review-stage video preview after a capture and turns the reviewed clip into a post.
 * startPreview builds a VideoPlayer, wires its listeners, creates an EffectPipeline and sets
 * layout state on the texture view. stopPreview removes pending runnables, detaches those
 * listeners, releases the player and hides the view. Sharing goes shareMedia, then buildPost,
 * which assembles the MediaItem and launches ShareLauncher, then postMedia, which updates
 * per-effect share counts and publishes through the camera controller. onShareTargetResult adds
 * recipient-picker results into the TextLayerState held by cameraState and sends them to
 * shareMedia or postMedia. Many player callbacks check videoPlayer for null because it exists only
 * between startPreview and stopPreview.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalnera.common.ui.widget.textureview.MultiListenerTextureView;
import com.dalnera.filterkit.filter.VideoFilter;
import com.dalnera.pendingmedia.store.PendingMediaStore;
import com.dalnera.util.creation.ShaderBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class ReelComposerPreviewController implements AnalyticsModule, CameraCallbacks, EyedropperListener, ShutterListener, TimelineHost, SeekCallbacks, SurfaceCallbacks, EffectListener, KeyboardHeightListener {
    /**
     * Set in the constructor; when false, onLeaveScreen leaves the hint controller alone.
     */
    private final boolean allowsAudioRouting;
    public final Activity activity;
    public final CameraController cameraController;
    public final CameraStateProvider cameraState;
    /**
     * Written by onSeekPosition only when the live effect settings report ready.
     */
    public int currentIndex;
    /**
     * Removed from the texture container's callbacks in stopPreview, so a posted action cannot run
     * after the preview is torn down.
     */
    public Runnable delayedAction;
    /**
     * Drives previewView visibility in refresh; showVideo sets it to true before starting
     * playback.
     */
    public boolean prepared;
    public final DrawingEditorController drawingEditor;
    /**
     * The controller registers itself here in the constructor, and postMedia posts
     * ShareCompletedEvent through it.
     */
    private final CameraStateMachine eventBus;
    private final EffectInstructionController timerController;
    public final TargetResolver filterConfigFactory;
    public final ReplyBitmapRenderer thumbnailProvider;
    private final HintController hintController;
    /**
     * Tracks host pause and resume so that pauseIfResumed pauses only while the host is in the
     * foreground.
     */
    private boolean isResumed;
    /**
     * True from the first onSeekProgress until onSeekEnd; onHostResume reads it to decide
     * shouldResume.
     */
    private boolean isSeeking;
    public final LayoutController layoutController;
    /**
     * Created in startPreview; seek, volume and mute changes are written into it, and buildPost
     * copies them onto the outgoing post.
     */
    public MediaItem mediaDraft;
    public float previewScale;
    public final MultiListenerTextureView previewView;
    public boolean recordingLocked;
    public RotationHelper rotationListener;
    /**
     * Guards shareMedia against re-entry; shareMedia sets it to true and returns early while it is
     * true.
     */
    public boolean shareInProgress;
    public boolean shouldResume;
    /**
     * Holds the last toast from showToast so that the next call can cancel it first.
     */
    private Toast toast;
    /**
     * Non-null only while a preview is running; processRecording uses it to tell whether a player
     * is available.
     */
    private TextureListener textureListener;
    public final ViewGroup textureContainer;
    public final ThumbnailController thumbnailController;
    private final TooltipController tooltipController;
    public final UserSession userSession;
    public VideoPlayer videoPlayer;
    public final ZoomController zoomController;
    public boolean playbackFailed;
    /**
     * Created in startPreview and passed to filterConfigFactory.resolve when a share is prepared.
     */
    public EffectPipeline previewRenderer;
    
    /**
     * Returns a copy of the texture view's current frame, with the optional overlay bitmap drawn
     * at its top-left corner, or null when the view yields no bitmap.
     */
    public final Bitmap captureFrame(final Bitmap bitmap) {
        final Bitmap bitmap2 = this.previewView.getBitmap();
        if (bitmap2 == null) {
            return null;
        }
        if (bitmap != null) {
            // The overlay is drawn onto the grabbed frame before copying, so the returned bitmap
            // holds both images.
            new Canvas(bitmap2).drawBitmap(bitmap, 0.0f, 0.0f, null);
        }
        return BitmapUtil.copy(bitmap2);
    }
    
    /**
     * Assembles the MediaItem for a share from the capture response and the live preview state,
     * starts the share UI through ShareLauncher, and returns the item. mediaDraft must already
     * exist, so startPreview has to have run first.
     */
    public static MediaItem buildPost(final ReelComposerPreviewController reelComposerPreviewController, final CaptureResponse response, final ShareSettings shareConfig, final ShareExtras postCallback) {
        final RecordingSegment fromMedia = RecordingSegment.fromMedia(response.mediaInfo);
        final MediaItem create = MediaPoster.create(response, reelComposerPreviewController.textureContainer, fromMedia, reelComposerPreviewController, reelComposerPreviewController.cameraState.isSplit());
        final List list = new ArrayList<>();
        // Overlay order is fixed: the split-screen layer, if any, comes first, then the layout
        // controller's layer, if any. With neither, the post gets an empty list.
        final EffectLayer splitScreenLayer = reelComposerPreviewController.buildSplitScreenLayer();
        if (splitScreenLayer != null) {
            list.add(splitScreenLayer);
        }
        final EffectLayer layer = reelComposerPreviewController.layoutController.layer;
        if (layer != null) {
            list.add(layer);
        }
        if (reelComposerPreviewController.layoutController.layoutState.isEnabled()) {
            final LayoutController layoutController = reelComposerPreviewController.layoutController;
            // The flags are rewritten only when flagsEnabled. For example, mirrored and flipped
            // but not rotated gives 4 + 0 + 1 = 5.
            if (layoutController.layoutState.flagsEnabled) {
                // Packs mirrored, rotated and flipped into bits 2, 1 and 0
                layoutController.layoutSettings.flags = ((layoutController.mirrored ? 1 : 0) << 2) + ((layoutController.rotated ? 1 : 0) << 1) + (layoutController.flipped ? 1 : 0);
            }
            create.layoutSettings = layoutController.layoutSettings;
        }
        // Snapshots seek position, volume and mute from the draft so that the post reflects the
        // user's last adjustments in review.
        final MediaSettings mediaSettings = new MediaSettings(reelComposerPreviewController.mediaDraft.seekPosition, reelComposerPreviewController.mediaDraft.volume, reelComposerPreviewController.mediaDraft.muted);
        final Activity activity = reelComposerPreviewController.activity;
        final UserSession userSession = reelComposerPreviewController.userSession;
        final TextLayerState textLayerState = getTextState(reelComposerPreviewController);
        final String replyRecipient = reelComposerPreviewController.drawingEditor.getReplyRecipient();
        final ThumbnailController thumbnailController = reelComposerPreviewController.thumbnailController;
        String mediaId;
        // Without a thumbnail controller the media id passed to the share launcher is null.
        if (thumbnailController != null) {
            mediaId = thumbnailController.mediaId;
        }
        else {
            mediaId = null;
        }
        create.seekPosition = mediaSettings.seekPosition;
        create.volume = mediaSettings.volume;
        create.muted = mediaSettings.muted;
        create.overlays = list;
        // The share UI is launched before the item is returned, so shareMedia's later calls act on
        // an item whose share flow has already started.
        ShareLauncher.launch(activity, create, shareConfig, textLayerState, ShareLauncher.getTargets(userSession), replyRecipient, mediaId, postCallback);
        return create;
    }
    
    /**
     * Detaches the preview view from the container, resets the container's vertical offset and
     * drops all texture listeners. It does nothing if the view is already detached, so repeated
     * calls are harmless.
     */
    public static void hidePreview(final ReelComposerPreviewController reelComposerPreviewController) {
        if (reelComposerPreviewController.previewView.getParent() == null) {
            return;
        }
        reelComposerPreviewController.previewView.setVisibility(View.GONE);
        reelComposerPreviewController.textureContainer.removeView(reelComposerPreviewController.previewView);
        reelComposerPreviewController.textureContainer.setTranslationY(0.0f);
        // Clearing the listeners here means the next startPreview attaches a fresh TextureListener
        // without stale ones firing.
        reelComposerPreviewController.previewView.listeners.clear();
    }
    
    public static TextLayerState getTextState(final ReelComposerPreviewController reelComposerPreviewController) {
        return reelComposerPreviewController.cameraState.getTextLayerState();
    }
    
    /**
     * Handles the result of the recipient picker. Other state transitions are ignored, and so are
     * payloads that are neither a ShareResult nor a ShareResultFallback, because their result code
     * stays null.
     */
    @Override
    public final void onShareTargetResult(final Object fromState, final Object toState, final Object payload) {
        final CameraEvent state = (CameraEvent) fromState;
        final CameraEvent nextState = (CameraEvent) toState;
        switch (state) {
            case RECIPIENT_PICKER:
            case ANCHORED_RECIPIENT_PICKER: {
                Integer value = null;
                Intent data;
                if (payload instanceof ShareResult) {
                    final ShareResult shareResult = (ShareResult) payload;
                    value = shareResult.resultCode;
                    data = shareResult.data;
                }
                else if (payload instanceof ShareResultFallback) {
                    final ShareResultFallback shareResultFallback = (ShareResultFallback) payload;
                    value = shareResultFallback.resultCode;
                    data = shareResultFallback.data;
                }
                else {
                    data = null;
                }
                // Acts only for a single-media video capture whose result code is -1, which is
                // Activity.RESULT_OK. A result code with null data would fail on the extras reads
                // below.
                if (this.cameraState.captureFlow == CaptureFlow.SINGLE_MEDIA && this.cameraState.getMediaType() == CapturedMediaType.VIDEO && value != null && value.intValue() == -1) {
                    final ArrayList parcelableArrayListExtra = data.getParcelableArrayListExtra("bundle_extra_parcelable_story_share_targets");
                    final MediaAudience mediaAudience = (MediaAudience) data.getSerializableExtra("bundle_extra_user_story_target");
                    final boolean booleanExtra = data.getBooleanExtra("bundle_extra_is_one_tap_send", false);
                    final int addToFbStory = data.getBooleanExtra("bundle_extra_add_to_fb_story_option", false) ? 1 : 0;
                    final TextLayerState textState = getTextState(this);
                    // These counters accumulate across picker results with +=, whereas
                    // blastListCandidates below is overwritten with the latest value.
                    textState.oneTapSendTaps += data.getIntExtra("bundle_extra_one_tap_send_taps", 0);
                    textState.oneTapUndoTaps += data.getIntExtra("bundle_extra_one_tap_undo_taps", 0);
                    // Counts one user-story share whenever an audience came back, whatever its
                    // value.
                    textState.userStoryShares += ((mediaAudience != null) ? 1 : 0);
                    textState.fbStoryShares += addToFbStory;
                    int size;
                    // A missing target list counts as zero targets.
                    if (parcelableArrayListExtra != null) {
                        size = parcelableArrayListExtra.size();
                    }
                    else {
                        size = 0;
                    }
                    textState.storyShareTargets += size;
                    textState.whatsappShareAttempts += data.getIntExtra("bundle_extra_num_whatsapp_share_attempts", 0);
                    textState.whatsappShareSuccesses += data.getIntExtra("bundle_extra_num_whatsapp_share_successes", 0);
                    textState.whatsappShareCancels += data.getIntExtra("bundle_extra_num_whatsapp_share_cancels", 0);
                    textState.blastListCandidates = data.getIntExtra("bundle_extra_num_blast_list_candidates", 0);
                    // A normal send builds and shares a new post, mapping a missing audience to
                    // MediaAudience.NONE. A one-tap send instead reposts the media already stored
                    // under the first pending key, so that key array must be present and
                    // non-empty.
                    if (!booleanExtra) {
                        shareMedia(this, parcelableArrayListExtra, mediaAudience == null ? MediaAudience.NONE : mediaAudience, addToFbStory != 0, PostSource.POSTED_FROM_RECIPIENT_PICKER, null);
                    }
                    else {
                        final String[] pendingMediaKeys = data.getStringArrayExtra("bundle_extra_pending_media_keys");
                        postMedia(this, PendingMediaStore.getInstance().get(pendingMediaKeys[0]), parcelableArrayListExtra, mediaAudience, PostSource.POSTED_FROM_RECIPIENT_PICKER, null, data.getBooleanExtra("bundle_extra_user_tapped_done_button", false));
                    }
                    // The accessibility announcement runs for both paths, using the possibly null
                    // target list.
                    AccessibilityAnnouncer.announce(this.userSession.userId, parcelableArrayListExtra, this);
                }
                break;
            }
            default:
                break;
        }
    }
    
    /**
     * Publishes a built MediaItem. When an audience is set, it also attaches a preview frame and
     * records the story preference, and it bumps the share counters of the applied effect before
     * handing everything to cameraController.publish.
     */
    public static void postMedia(final ReelComposerPreviewController reelComposerPreviewController, final MediaItem mediaItem, final List list, final MediaAudience mediaAudience, final PostSource postSource, final Bitmap bitmap, final boolean postShareEvent) {
        // Turns on the sharing setting for the session on every post, before anything else
        // happens.
        ProfileSettings.get(reelComposerPreviewController.userSession).setSharingEnabled(true);
        reelComposerPreviewController.tooltipController.hide();
        Bitmap frame;
        if (mediaAudience != MediaAudience.NONE) {
            ProfileSettings.get(reelComposerPreviewController.userSession).setPreferredStoryType(StoryType.STORY.name());
            // Camera posts grab a fresh frame from the preview, with the passed bitmap as overlay.
            // Other sources take the bitmap waiting in PendingBitmapHolder and clear the holder,
            // so it is used at most once.
            if (postSource == PostSource.POSTED_FROM_CAMERA) {
                frame = reelComposerPreviewController.captureFrame(bitmap);
            }
            else {
                final PendingBitmapHolder holder = PendingBitmapHolder.getInstance();
                frame = holder.bitmap;
                holder.bitmap = null;
            }
        }
        else {
            // With no audience, no frame is sent.
            frame = null;
        }
        final Effect effect = reelComposerPreviewController.cameraState.getResponse().effect;
        String effectId;
        if (effect != null) {
            effectId = effect.id;
        }
        else {
            effectId = null;
        }
        // Counters change only when an effect with a non-empty id is applied and it already has a
        // usage entry; otherwise nothing is counted.
        if (!TextUtils.isEmpty(effectId)) {
            final ShareCounts value = getTextState(reelComposerPreviewController).usage.usageByMedia.get(effectId);
            if (value != null) {
                // The combined destination counts as both a reel share and a direct share.
                // Otherwise each check runs on its own, so an item matching both REEL_SHARE and a
                // direct target also bumps both.
                if (mediaItem.matchesTargets(EnumSet.of(ShareDestination.REEL_SHARE_AND_DIRECT_STORY_SHARE))) {
                    ++value.reelShares;
                    ++value.directShares;
                }
                else {
                    if (mediaItem.matchesTargets(EnumSet.of(ShareDestination.REEL_SHARE))) {
                        ++value.reelShares;
                    }
                    if (mediaItem.matchesTargets(EnumSet.of(ShareDestination.DIRECT_SHARE, ShareDestination.DIRECT_STORY_SHARE))) {
                        ++value.directShares;
                    }
                }
            }
        }
        reelComposerPreviewController.cameraController.publish(mediaItem, frame, list, mediaAudience, postSource, reelComposerPreviewController, 2, postShareEvent);
        // The completion event is posted only after publish returns, and only when the caller
        // asked for it.
        if (postShareEvent) {
            reelComposerPreviewController.eventBus.post(new ShareCompletedEvent());
        }
    }
    
    /**
     * Builds and shares a post from the current preview. The guard makes a second call return with
     * no effect while shareInProgress is true.
     */
    public static void shareMedia(final ReelComposerPreviewController reelComposerPreviewController, final List list, final MediaAudience mediaAudience, final boolean b, final PostSource postSource, final ShareExtras postCallback) {
        if (reelComposerPreviewController.shareInProgress) {
            return;
        }
        reelComposerPreviewController.shareInProgress = true;
        // The reply bitmap is captured first and is used both as the share thumbnail and, in
        // postMedia, as the overlay on the camera frame.
        final Bitmap captureBitmap = reelComposerPreviewController.thumbnailProvider.captureBitmap();
        final ShareSettings create = reelComposerPreviewController.filterConfigFactory.resolve(reelComposerPreviewController.previewRenderer);
        final MediaItem mediaItem = buildPost(reelComposerPreviewController, reelComposerPreviewController.cameraState.getResponse(), create, postCallback);
        MediaPoster.share(reelComposerPreviewController.activity.getApplicationContext(), reelComposerPreviewController.userSession, mediaItem, mediaAudience, b, captureBitmap, create, list, null);
        // When b is true exactly one of the two flags is set, chosen by whether ConfigStore
        // reports sharing for the session; when b is false both are false.
        getTextState(reelComposerPreviewController).shareFlagA = b && !ConfigStore.isSharing(reelComposerPreviewController.userSession);
        getTextState(reelComposerPreviewController).shareFlagB = b && ConfigStore.isSharing(reelComposerPreviewController.userSession);
        // Only reply-camera posts skip the ShareCompletedEvent; every other source requests it.
        postMedia(reelComposerPreviewController, mediaItem, list, mediaAudience, postSource, captureBitmap, !PostSource.POSTED_FROM_REPLY_CAMERA.equals(postSource));
    }
    
    /**
     * Starts review playback for a capture response. It returns at once if a player already
     * exists, so calling it twice does not build a second player. When the device cannot preview
     * the clip, it posts a RetryRunnable and builds nothing.
     */
    public static void startPreview(final ReelComposerPreviewController reelComposerPreviewController, final CaptureResponse response) {
        if (reelComposerPreviewController.videoPlayer != null) {
            return;
        }
        final LayoutController layoutController = reelComposerPreviewController.layoutController;
        // Layout state and pan, zoom, rotation, mirror and flip are reset on every start, so
        // leftovers from an earlier clip never reach the new preview.
        layoutController.layoutState = new LayoutState(layoutController.cameraState.getResponse());
        layoutController.offsetX = 0.0f;
        layoutController.offsetY = 0.0f;
        layoutController.zoom = 0.0f;
        layoutController.rotated = false;
        layoutController.mirrored = false;
        layoutController.flipped = false;
        final RecordingSegment fromMedia = RecordingSegment.fromMedia(response.mediaInfo);
        // This check comes before any view or player work, so a failed check leaves the controller
        // with no player and no draft.
        if (!DeviceSupport.canPreview(reelComposerPreviewController.activity.getApplicationContext(), fromMedia, false)) {
            reelComposerPreviewController.textureContainer.post(new RetryRunnable(reelComposerPreviewController));
            return;
        }
        // hidePreview detaches the view, so it is re-added here only if it has no parent.
        if (reelComposerPreviewController.previewView.getParent() == null) {
            reelComposerPreviewController.textureContainer.addView(reelComposerPreviewController.previewView);
        }
        reelComposerPreviewController.videoPlayer = new VideoPlayer(reelComposerPreviewController.activity, new PlaybackErrorListener(reelComposerPreviewController), new PlaybackListener(reelComposerPreviewController), null, true, true, reelComposerPreviewController.userSession);
        reelComposerPreviewController.playbackFailed = false;
        reelComposerPreviewController.videoPlayer.setFrameListener(new FrameListener(reelComposerPreviewController));
        final VideoPlayer videoPlayer = reelComposerPreviewController.videoPlayer;
        final SizeListener sizeListener = videoPlayer.sizeListener = new SizeListener(reelComposerPreviewController);
        final PlayerPipeline pipeline = videoPlayer.pipeline;
        // Listeners are set on the player and, if the player's pipeline already exists, on the
        // pipeline too, so both hold the same size and error listeners.
        if (pipeline != null) {
            pipeline.sizeListener = sizeListener;
        }
        final VideoPlayer videoPlayer2 = reelComposerPreviewController.videoPlayer;
        final ErrorListener errorListener = videoPlayer2.errorListener = new ErrorListener(reelComposerPreviewController);
        final PlayerPipeline pipeline2 = videoPlayer2.pipeline;
        if (pipeline2 != null) {
            pipeline2.errorListener = errorListener;
        }
        reelComposerPreviewController.zoomController.zoomListener = new PinchListener(reelComposerPreviewController);
        reelComposerPreviewController.zoomController.enabled = true;
        FileNamer.prepare(reelComposerPreviewController.activity);
        // The draft is created here, which is why later methods that read mediaDraft assume a
        // preview has started.
        reelComposerPreviewController.mediaDraft = MediaPoster.create(response, reelComposerPreviewController.textureContainer, fromMedia, reelComposerPreviewController, reelComposerPreviewController.cameraState.isSplit());
        final DrawingEditorController drawingEditor = reelComposerPreviewController.drawingEditor;
        ButtonVisibility overlayState;
        // The overlay starts in the sound-off state when the draft is muted and in the sound-on
        // state otherwise.
        if (reelComposerPreviewController.mediaDraft.muted) {
            overlayState = ButtonVisibility.SOUND_OFF;
        }
        else {
            overlayState = ButtonVisibility.SOUND_ON;
        }
        drawingEditor.setOverlayState(overlayState);
        reelComposerPreviewController.videoPlayer.setMedia(reelComposerPreviewController.mediaDraft);
        reelComposerPreviewController.textureListener = new TextureListener(reelComposerPreviewController.activity);
        reelComposerPreviewController.textureListener.player = reelComposerPreviewController.videoPlayer;
        reelComposerPreviewController.previewView.addListener(reelComposerPreviewController.textureListener);
        reelComposerPreviewController.previewView.setVisibility(View.VISIBLE);
        final List loadLevels = EffectListBuilder.createList(reelComposerPreviewController.activity.getApplicationContext());
        // The effect list is applied to the live settings before the pipeline is built from the
        // same list.
        reelComposerPreviewController.getLiveStats().apply(loadLevels);
        final int topInset = ViewUtils.getTopInset(reelComposerPreviewController.activity);
        reelComposerPreviewController.previewRenderer = new EffectPipeline(reelComposerPreviewController.activity.getApplicationContext(), reelComposerPreviewController.videoPlayer, loadLevels, EffectListBuilder.defaults(), reelComposerPreviewController.userSession);
        final LayoutController layoutController2 = reelComposerPreviewController.layoutController;
        layoutController2.previewRenderer = reelComposerPreviewController.previewRenderer;
        final boolean a = layoutController2.layoutState.isEnabled();
        if (a) {
            final View previewSurface = layoutController2.previewSurface;
            // In split mode the bounds are computed with a 0.7 factor instead of 1.0.
            final PreviewBounds metrics = PreviewLayouts.computeBounds(response, previewSurface, layoutController2.cameraState.isSplit() ? 0.7f : 1.0f);
            layoutController2.layer = new EffectLayer(7);
            layoutController2.cropWidth = metrics.cropWidth;
            layoutController2.cropHeight = metrics.cropHeight;
            layoutController2.cropScale = metrics.scale;
            // The scale mode is chosen from AspectUtils only when layout flags are off. For
            // single-media captures a delayed AspectRunnable is posted after 1000 ms, and
            // stopPreview removes it.
            if (!layoutController2.layoutState.flagsEnabled) {
                final boolean fill = AspectUtils.isFill();
                final String scaleMode = fill ? "aspect_fill" : "aspect_fit";
                layoutController2.layoutSettings.scaleMode = scaleMode;
                LayoutController.textStateOf(layoutController2).aspectMode = scaleMode;
                if (layoutController2.cameraState.captureFlow == CaptureFlow.SINGLE_MEDIA) {
                    layoutController2.aspectRunnable = new AspectRunnable(layoutController2, fill);
                    layoutController2.previewSurface.postDelayed(layoutController2.aspectRunnable, 1000L);
                }
            }
            layoutController2.previewRenderer.orientation = response.orientation;
            LayoutController.textStateOf(layoutController2).setSize(metrics.width, metrics.height);
            final TextLayerState c = LayoutController.textStateOf(layoutController2);
            final int width = previewSurface.getWidth();
            final int height = previewSurface.getHeight();
            // Records the surface size as text; for example, a 1080 by 1920 view gives "{1080,
            // 1920}".
            final StringBuilder sb = new StringBuilder("{");
            sb.append(width);
            sb.append(", ");
            sb.append(height);
            sb.append("}");
            c.sizeInfo.viewSize = sb.toString();
            layoutController2.layoutSettings.setSize(metrics.width, metrics.height);
            LayoutController.updateLayout(layoutController2);
        }
        else {
            // With layout disabled, no layer is kept and the renderer's transform is cleared, so
            // buildPost adds no layout layer.
            layoutController2.layer = null;
            layoutController2.previewRenderer.transform = null;
        }
        layoutController2.previewRenderer.layoutEnabled = a;
        // The texture listener gets the renderer only after layout setup, so it renders with the
        // final transform settings.
        reelComposerPreviewController.textureListener.renderer = reelComposerPreviewController.previewRenderer;
        reelComposerPreviewController.rotationListener = new RotationHelper(reelComposerPreviewController.previewRenderer, topInset);
        reelComposerPreviewController.rotationListener.listener = reelComposerPreviewController;
        final ViewGroup textureContainer = reelComposerPreviewController.textureContainer;
        float translationY;
        // The container is shifted by the thumbnail controller's split-screen offset when there is
        // one, and reset to 0 otherwise; hidePreview also resets it to 0.
        if (reelComposerPreviewController.thumbnailController != null) {
            translationY = reelComposerPreviewController.thumbnailController.getSplitScreenOffset();
        }
        else {
            translationY = 0.0f;
        }
        textureContainer.setTranslationY(translationY);
    }
    
    /**
     * Cancels the previous toast before showing the new one, so rapid calls replace each other
     * instead of queuing up.
     */
    public static void showToast(final ReelComposerPreviewController reelComposerPreviewController, final int n) {
        final Toast toast = reelComposerPreviewController.toast;
        if (toast != null) {
            toast.cancel();
        }
        reelComposerPreviewController.toast = Toast.makeText(reelComposerPreviewController.activity, n, Toast.LENGTH_SHORT);
        reelComposerPreviewController.toast.show();
    }
    
    /**
     * Pending callbacks are removed before state is cleared, so the delayed actions cannot run
     * against a released preview.
     */
    // The recorded video's view shows only while a prepared preview stands; leaving review clears it.
    public static void refresh(final ReelComposerPreviewController reelComposerPreviewController) {
        // Visibility follows the prepared flag alone: visible when true, gone when false.
        reelComposerPreviewController.previewView.setVisibility(reelComposerPreviewController.prepared ? View.VISIBLE : View.GONE);
    }

    // Plays the captured video in review, from the capture session's response.
    public static void showVideo(final ReelComposerPreviewController reelComposerPreviewController, final QuestionResponse video) {
        // prepared is set before refresh so the view is visible when playback starts. The response
        // is read from cameraState, not from the argument.
        reelComposerPreviewController.prepared = true;
        refresh(reelComposerPreviewController);
        startPreview(reelComposerPreviewController, reelComposerPreviewController.cameraState.getResponse());
    }

    /**
     * Tears down the preview. Posted runnables are removed before their references are dropped, so
     * neither can fire afterwards. Zoom is reset and disabled, and the player is released and
     * stripped of its listeners. Nulling videoPlayer lets a later startPreview run again.
     */
    public static void stopPreview(final ReelComposerPreviewController reelComposerPreviewController) {
        reelComposerPreviewController.textureContainer.removeCallbacks(reelComposerPreviewController.delayedAction);
        reelComposerPreviewController.delayedAction = null;
        final LayoutController layoutController = reelComposerPreviewController.layoutController;
        layoutController.previewSurface.removeCallbacks(layoutController.aspectRunnable);
        layoutController.aspectRunnable = null;
        layoutController.layer = null;
        // Zoom is reset before its listener is removed and zooming is disabled.
        reelComposerPreviewController.zoomController.reset();
        reelComposerPreviewController.zoomController.zoomListener = null;
        reelComposerPreviewController.zoomController.enabled = false;
        if (reelComposerPreviewController.videoPlayer != null) {
            reelComposerPreviewController.textureListener = null;
            reelComposerPreviewController.videoPlayer.release();
            // The frame, error and size listeners are cleared on both the player and its pipeline,
            // matching how startPreview set them.
            reelComposerPreviewController.videoPlayer.setFrameListener(null);
            final VideoPlayer videoPlayer = reelComposerPreviewController.videoPlayer;
            videoPlayer.errorListener = null;
            final PlayerPipeline pipeline = videoPlayer.pipeline;
            if (pipeline != null) {
                pipeline.errorListener = null;
            }
            final VideoPlayer videoPlayer2 = reelComposerPreviewController.videoPlayer;
            videoPlayer2.sizeListener = null;
            final PlayerPipeline pipeline2 = videoPlayer2.pipeline;
            if (pipeline2 != null) {
                pipeline2.sizeListener = null;
            }
            reelComposerPreviewController.videoPlayer.setFilter(null);
            reelComposerPreviewController.videoPlayer = null;
        }
        // Hiding comes last, after the player is gone, and also clears the view's texture
        // listeners.
        hidePreview(reelComposerPreviewController);
        reelComposerPreviewController.toast = null;
    }
    
    @Override
    public final void onSeekPosition(final int currentIndex) {
        if (this.getLiveStats().isReady()) {
            this.currentIndex = currentIndex;
            this.getLiveStats().setPosition(currentIndex);
            this.getLiveStats().setIntensity(currentIndex);
        }
        this.mediaDraft.seekPosition = currentIndex;
        final int volume = EffectListBuilder.defaults().get(currentIndex, Integer.valueOf(100));
        this.mediaDraft.volume = volume;
        this.timerController.showInstruction(FilterFactory.get().getName(currentIndex), 1000L);
    }
    
    /**
     * Returns an overlay only in "splitscreen" display mode: a type-15 layer with offset -0.5. In
     * every other mode, or without a thumbnail controller, it returns null.
     */
    private EffectLayer buildSplitScreenLayer() {
        final ThumbnailController thumbnailController = this.thumbnailController;
        if (thumbnailController != null && thumbnailController.displayMode.equals("splitscreen")) {
            final EffectLayer transformLayer = new EffectLayer(15);
            transformLayer.setOffset(-0.5f);
            return transformLayer;
        }
        return null;
    }
    
    @Override
    public final void onLeaveScreen() {
        // The hint controller is hidden only when audio routing is allowed and a hint controller
        // exists.
        this.timerController.setVisible(false);
        final HintController hintController = this.hintController;
        if (hintController != null && this.allowsAudioRouting) {
            hintController.setVisible(false);
        }
    }
    
    /**
     * Live effect settings are stored in the text-layer state from cameraState, not on this
     * controller.
     */
    private EffectSettings getLiveStats() {
        return getTextState(this).settings;
    }
    
    @Override
    public final String getModuleName() {
        // The module name reported to analytics.
        return "reel_composer_preview";
    }
    
    /**
     * The camera, recording, touch and zoom callbacks below do nothing in review, and
     * onScaleGesture always returns false.
     */
    @Override
    public final void onCameraError(final int n) {
    }
    
    @Override
    public final void onCameraOpened() {
    }
    
    @Override
    public final void onFocusLost() {
    }
    
    @Override
    public final void onRecordingStart() {
    }
    
    @Override
    public final void onRecordingStop() {
    }
    
    @Override
    public final boolean onScaleGesture(final boolean b, final boolean b2, final float n, final float n2, final float n3, final float n4, final float n5) {
        return false;
    }
    
    @Override
    public final void onTouchDown(final boolean b, final boolean b2, final float n, final float n2) {
    }
    
    @Override
    public final void onTouchMove(final boolean b, final boolean b2, final float n, final float n2, final float n3, final float n4) {
    }
    
    @Override
    public final void onTouchUp(final SeekBarTarget seekBarTarget, final float n, final int n2) {
    }
    
    @Override
    public final void onZoomChanged() {
    }
    
    /**
     * Teardown is the same as stopPreview.
     */
    @Override
    public final void teardown() {
        stopPreview(this);
    }
    
    /**
     * The message text is not used; only the container is animated to translationY n and back,
     * because auto-reverse is on.
     */
    @Override
    public final void showMessage(final String s, final int n) {
        ViewAnimator.of(this.textureContainer).reset().setAutoReverse(true).translationYTo(n).start();
    }
    
    /**
     * Looks up the texture container and preview view in the given view group, registers with the
     * event bus at once, and makes itself the drawing editor's parent listener. It builds the
     * LayoutController on the texture container and adds layoutListener only if it is not already
     * present, so the same listener is never added twice.
     */
    public ReelComposerPreviewController(final CameraStateProvider cameraState, final CameraStateMachine eventBus, final Activity activity, final ViewGroup viewGroup, final CameraController cameraController, final DrawingEditorController drawingEditor, final ThumbnailController thumbnailController, final TooltipController tooltipController, final ZoomController zoomController, final UserSession userSession, final PinchZoomNuxController pinchZoomNuxController, final ReplyBitmapRenderer thumbnailProvider, final TargetResolver filterConfigFactory, final EffectInstructionController timerController, final EffectSession effectSession, final HintController hintController, final boolean allowsAudioRouting, final LayoutListener layoutListener) {
        this.cameraState = cameraState;
        this.eventBus = eventBus;
        eventBus.register(this);
        this.activity = activity;
        this.textureContainer = (ViewGroup) viewGroup.findViewById(info.greensoft.igplus.R.id.texture_view_container);
        this.previewView = (MultiListenerTextureView) viewGroup.findViewById(info.greensoft.igplus.R.id.camera_video_preview);
        this.cameraController = cameraController;
        this.tooltipController = tooltipController;
        this.zoomController = zoomController;
        this.drawingEditor = drawingEditor;
        drawingEditor.parentListener = this;
        this.thumbnailController = thumbnailController;
        new SessionBinder(userSession);
        this.userSession = userSession;
        this.thumbnailProvider = thumbnailProvider;
        this.layoutController = new LayoutController(this.cameraState, pinchZoomNuxController, this.textureContainer);
        if (!this.layoutController.layoutListeners.contains(layoutListener)) {
            this.layoutController.layoutListeners.add(layoutListener);
        }
        this.filterConfigFactory = filterConfigFactory;
        this.timerController = timerController;
        this.hintController = hintController;
        this.allowsAudioRouting = allowsAudioRouting;
    }
    
    @Override
    public final MediaItem getMediaDraft() {
        return this.mediaDraft;
    }
    
    @Override
    public final void onHostPause() {
        // The paused state is recorded even when there is no player.
        this.isResumed = false;
        if (this.videoPlayer != null) {
            this.videoPlayer.onPause();
        }
        final ZoomController zoomController = this.zoomController;
        // The current zoom scale is saved before the zoom state is cleared.
        zoomController.savedScale = zoomController.zoomState.getScale();
        zoomController.zoomState.clear();
    }
    
    @Override
    public final void onHostResume() {
        this.isResumed = true;
        if (this.videoPlayer != null) {
            this.videoPlayer.onResume();
            // Playback is marked to resume unless a seek was in progress when the host paused.
            this.shouldResume = !this.isSeeking;
        }
    }
    
    @Override
    public final void onSurfaceLost() {
        if (this.videoPlayer != null) {
            this.videoPlayer.pause();
        }
    }
    
    @Override
    public final void onSurfaceReset() {
    }
    
    @Override
    public final void pausePlayer() {
        if (this.videoPlayer != null) {
            this.videoPlayer.pause();
        }
    }
    
    @Override
    public final void pausePlayerAt(final int n) {
        if (this.videoPlayer != null) {
            this.videoPlayer.pause();
        }
    }
    
    @Override
    public final void pauseIfResumed() {
        // Pauses only while the host is resumed and a player exists.
        if (this.isResumed && this.videoPlayer != null) {
            this.videoPlayer.pause();
        }
    }
    
    /**
     * Pauses and shows a toast directly, not through showToast, so this toast is not tracked in
     * the toast field.
     */
    @Override
    public final void onRegionTrackingError() {
        if (this.videoPlayer != null) {
            this.videoPlayer.pause();
        }
        Toast.makeText(this.activity, info.greensoft.igplus.R.string.region_tracking_error, Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public final void stopFrameUpdates() {
        if (this.videoPlayer != null) {
            this.videoPlayer.setPlaybackEnabled(false);
        }
    }
    
    /**
     * There is no null check here: a preview must be running, so that mediaDraft and videoPlayer
     * exist. The draft's mute flag is saved so buildPost carries it onto the post.
     */
    @Override
    public final void setAudioMuted(final boolean muted) {
        this.mediaDraft.muted = muted;
        if (muted) {
            this.videoPlayer.mute();
        }
        else {
            this.videoPlayer.unmute();
        }
        showToast(this, muted ? info.greensoft.igplus.R.string.video_audio_mute : info.greensoft.igplus.R.string.video_audio_unmute);
    }
    
    @Override
    public final void clearFilter() {
        if (this.videoPlayer != null) {
            this.videoPlayer.setFilter(null);
        }
    }
    
    @Override
    public final void setFilter(final PreviewFilter filter) {
        if (this.videoPlayer != null) {
            this.videoPlayer.setFilter(filter);
        }
    }
    
    @Override
    public final void onSeekEnd(final SeekBarTarget seekBarTarget, final boolean b, final int n) {
        this.isSeeking = false;
        if (this.videoPlayer != null && b) {
            this.videoPlayer.pause();
        }
    }
    
    @Override
    public final void onSeekFrame(final SeekBarTarget seekBarTarget, final long n) {
        // Asks the player's pipeline for a new frame when both the player and the pipeline exist.
        if (this.videoPlayer != null) {
            final PlayerPipeline pipeline = this.videoPlayer.pipeline;
            if (pipeline != null) {
                pipeline.requestFrame();
            }
        }
    }
    
    @Override
    public final void onSeekProgress(final SeekBarTarget seekBarTarget) {
        if (this.videoPlayer == null) {
            return;
        }
        this.isSeeking = true;
        final int b = this.videoPlayer.getCurrentPosition();
        final int start = this.mediaDraft.clipTiming.start;
        // This gives the position as a percentage of the clip length, clamped to 0–100. For
        // example, position 1500 in a 3000 ms clip gives 50. The start offset is subtracted
        // from the position, and a zero-length clip divides by zero before the clamp.
        final int progress = (int) MathUtil.clamp(Math.round((float) (b - start) / (this.mediaDraft.clipTiming.end - start) * 100.0f), 0.0, 100.0);
        this.videoPlayer.setPlaybackEnabled(false);
        seekBarTarget.position = b;
        final ScrubPresenter scrubPresenter = seekBarTarget.scrubPresenter;
        if (scrubPresenter != null) {
            scrubPresenter.position = seekBarTarget.position;
            seekBarTarget.scrubPresenter.setPosition(seekBarTarget.position);
        }
        seekBarTarget.scrubSeekBar.setProgress(progress);
    }
    
    @Override
    public final void processRecording(final PreviewFilter filter, final int n, final int n2, final RecordingResult recordingResult) {
        if (this.textureListener == null) {
            recordingResult.onResult(null, null);
            return;
        }
        // The filter is applied to the live player before either path starts, so the preview shows
        // it during processing.
        this.videoPlayer.setFilter(filter);
        // The front-camera flag comes from the response's facing value and is passed to both
        // paths.
        final boolean b = CameraFacing.fromValue(this.cameraState.getResponse().facing) == CameraFacing.FRONT;
        if (n2 == 0) {
            ShaderBridge.loadLibraries(new ShaderCallback(this, recordingResult, n, b, filter));
            return;
        }
        final Activity activity = this.activity;
        final CaptureResponse response = this.cameraState.getResponse();
        final int width = this.previewView.getWidth();
        final int height = this.previewView.getHeight();
        final VideoFilter videoFilter = FilterFactoryHelper.createFilter(this.activity, this.mediaDraft);
        final File tempFile = FileStore.tempFile(this.activity, 0);
        final RecordingCallback callback = new RecordingCallback(this, n, b, filter, recordingResult);
        final ProcessingTask task = new ProcessingTask(response, width, height, activity, tempFile, n2, videoFilter, recordingResult, callback, b);
        ThreadUtil.run(MainExecutor.get(), task, 222710015);
    }
}
