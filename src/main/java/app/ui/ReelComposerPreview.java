package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalnera.common.ui.widget.textureview.MultiListenerTextureView;
import com.dalnera.creation.base.CropInfo;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.util.creation.ShaderBridge;

import info.greensoft.igplus.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reel composer preview controller. Preview rendering state (renderer,
 * filters, pipeline) is lazily initialized and torn down via
 * {@link #teardown(ReelComposerPreview)}.
 */
public final class ReelComposerPreview
        implements AnalyticsModule,
                   PreviewCallbacks,
                   ShutterListener,
                   PreviewEventListener,
                   ResultListener,
                   EffectListener,
                   KeyboardHeightListener {

  // -- Constructor dependencies -----------------------------------------------
  public final CameraStateProvider composer;
  private final CameraStateMachine eventBus;
  public final Activity activity;
  public final UserSession userSession;
  private final CameraController presenter;
  public final DrawingEditorController reelState;
  private final TooltipController musicPlayer;
  public final ThumbnailController shareArgs;
  public final OverlayController overlayController;
  public final PreviewTracker previewController;
  public final TargetResolver targetResolver;
  private final EffectInstructionController delayedHandler;
  public final ReplyBitmapRenderer bitmapSource;
  private final HintController audioController;
  private final boolean musicEnabled;

  // -- View hierarchy ---------------------------------------------------------
  public final ViewGroup textureContainer;
  public final MultiListenerTextureView textureView;

  // -- Rendering pipeline (lazily initialized) --------------------------------
  public PreviewRenderer renderer;
  public IgFilterGroup filterGroup;
  public EffectPipeline effectPipeline;
  public FilterPresenter filterPresenter;

  // -- State ------------------------------------------------------------------
  public float strength;
  public boolean sharing;
  public boolean paused;
  public Runnable hideRunnable;
  public boolean prepared;
  public MediaItem shareRequest;
  public int progress;

  // -- Caches -----------------------------------------------------------------
  private RenderCache filterCache;
  private CropInfo cropInfo;

  // ---------------------------------------------------------------------------
  // Constructor
  // ---------------------------------------------------------------------------

  public ReelComposerPreview(
      CameraStateProvider composer,
      CameraStateMachine eventBus,
      Activity activity,
      ViewGroup container,
      CameraController cameraController,
      DrawingEditorController drawingController,
      TextToCamOverlay textOverlay,
      ThumbnailController compositionController,
      TooltipController musicPlayer,
      OverlayController pauseOverlayController,
      UserSession userSession,
      PinchZoomNuxController pinchZoomNux,
      ReplyBitmapRenderer replyBitmapRenderer,
      TargetResolver targetResolver,
      EffectInstructionController effectInstructionController,
      HintController audioPrefs,
      boolean debuggingEnabled,
      LayoutListener previewListener
  ) {
    this.composer = composer;
    this.eventBus = eventBus;
    // Registering in the constructor makes this instance reachable from the event bus as soon as
    // it is built, and before the remaining fields below are assigned.
    this.eventBus.register(this);

    this.activity = activity;

    // View hierarchy: texture container + multi-listener texture view
    this.textureContainer = container.findViewById(R.id.texture_view_container);
    this.textureView = container.findViewById(R.id.camera_photo_texture_view);

    // Core dependencies
    this.presenter = cameraController;
    this.reelState = drawingController;
    this.shareArgs = compositionController;
    this.musicPlayer = musicPlayer;
    this.overlayController = pauseOverlayController;
    new SessionBinder(userSession);
    this.userSession = userSession;

    // Preview tracker; the preview listener is registered once
    this.previewController = new PreviewTracker(this.composer, pinchZoomNux, this.textureContainer);
    // The contains check keeps a listener from being added twice, so it is not notified twice per
    // event.
    if (!this.previewController.listeners.contains(previewListener)) {
      this.previewController.listeners.add(previewListener);
    }

    this.bitmapSource = replyBitmapRenderer;
    this.targetResolver = targetResolver;
    this.delayedHandler = effectInstructionController;
    this.audioController = audioPrefs;
    this.musicEnabled = debuggingEnabled;
  }

  // ---------------------------------------------------------------------------
  // Screenshot capture
  // ---------------------------------------------------------------------------

  /**
   * Captures a screenshot of the preview by reading the current TextureView
   * bitmap and compositing an optional decoration bitmap on top.
   */
  public final Bitmap captureScreenshot(Bitmap overlayBitmap) {
    Bitmap preview = textureView.getBitmap();
    if (preview == null) {
      // When the TextureView has no frame, a blank bitmap the size of the container takes its
      // place, so callers always get a bitmap of the expected size.
      preview = Bitmap.createBitmap(
          textureContainer.getWidth(),
          textureContainer.getHeight(),
          Bitmap.Config.ARGB_8888);
      Logger.error("PhotoViewController#getMediaScreenshot",
          "Could not obtain bitmap from TextureView");
    }

    if (overlayBitmap != null) {
      // A recycled overlay is logged and skipped rather than drawn, since drawing a recycled
      // bitmap throws.
      if (overlayBitmap.isRecycled()) {
        Logger.error("PhotoViewController#getMediaScreenshot",
            "DecorBitmap should not be recycled");
      } else {
        new Canvas(preview).drawBitmap(overlayBitmap, 0.0f, 0.0f, null);
      }
    }
    // The composited bitmap is returned as a copy, so the caller gets a different object from the
    // one the TextureView or this method created.
    return BitmapUtils.copy(preview);
  }

  // ---------------------------------------------------------------------------
  // Media item building
  // ---------------------------------------------------------------------------

  /**
   * Builds a MediaItem from a MediaRecord and ShareSettings, including the
   * effect layers, animated stickers and the crop pipeline, and hands it to
   * the ShareLauncher.
   */
  public static MediaItem buildMediaItem(
      ReelComposerPreview self,
      MediaRecord mediaRecord,
      ShareSettings shareSettings,
      ShareExtras shareExtras) {
    // Construct the base MediaItem from the record
    MediaItem mediaItem = MediaCreator.create(
        mediaRecord, self.textureContainer, self);

    // Build the list of effect layers
    List<EffectLayer> shareTargets = new ArrayList<>();

    // Add split-screen effect layer if configured
    EffectLayer splitScreenLayer = self.createSplitScreenEffect();
    if (splitScreenLayer != null) {
      shareTargets.add(splitScreenLayer);
    }

    // Add preview overlay layer if preview tracker has one
    EffectLayer overlayLayer = self.previewController.overlayLayer;
    if (overlayLayer != null) {
      shareTargets.add(overlayLayer);
    }

    // Apply filter settings from the preview tracker if active
    if (self.previewController.isActive()) {
      PreviewTracker tracker = self.previewController;
      boolean mirrored = tracker.cropState.enabled;
      if (mirrored) {
        // Pack mirrored, rotated and flipped into a single int
        tracker.flags.flags = (tracker.mirrored ? 1 : 0) << 2
            | (tracker.rotated ? 1 : 0) << 1
            | (tracker.flipped ? 1 : 0);
      }
      // The whole flags object is shared with the media item, not a snapshot, so later changes to
      // tracker.flags are visible through filterSettings.
      mediaItem.filterSettings = tracker.flags;
    }

    // Extract animated stickers from the editor container
    Activity activity = self.activity;
    ComposeController editorContainer = self.reelState.editorContainer;
    LinkedHashMap<Drawable, List<DrawableTransform>> animatedStickers =
        new LinkedHashMap<>();
    for (Map.Entry<Drawable, List<DrawableTransform>> entry
            : editorContainer.getStickers().entrySet()) {
      // A LinkedHashMap keeps the editor's sticker order, so the prepared stickers and their keys
      // follow the same order.
      if (StickerUtils.isAnimatedSticker(entry.getKey())) {
        animatedStickers.put(entry.getKey(), entry.getValue());
      }
    }

    // Extract remaining data for createCropPipeline
    IgFilterGroup filterGroup = self.filterGroup;
    CropInfo cropInfo = self.cropInfo;
    TextLayerState textLayerState = ReelComposerPreview.getLayerState(self);
    String replyRecipient = self.reelState.getReplyRecipient();
    ThumbnailController shareArgs = self.shareArgs;
    String mediaId = shareArgs != null ? shareArgs.mediaId : null;

    // Sticker preparation runs only when there is at least one animated sticker. An IOException is
    // rethrown unchecked, which aborts the whole build before the share is launched.
    if (!animatedStickers.isEmpty()) {
      try {
        mediaItem.animatedStickers =
            StickerLoader.prepare(activity, animatedStickers);
      } catch (IOException ex) {
        throw new RuntimeException(
            "failed to prepare media for animated stickers", ex);
      }
      mediaItem.stickerKeys =
          StickerKeyUtils.of(animatedStickers.keySet());
    }

    // cropInfo is set by initRenderer; calling this method before initRenderer fails on a null
    // cropInfo.
    mediaItem.cropMatrix =
        FilterGroupFactory.createCropPipeline(
            filterGroup,
            cropInfo.cropRect,
            cropInfo.outputWidth,
            cropInfo.outputHeight);

    // Attach the effect layers
    mediaItem.shareTargets = shareTargets;
    ShareLauncher.launch(
        activity,
        mediaItem,
        shareSettings,
        textLayerState,
        ShareLauncher.getTargets(self.userSession),
        replyRecipient,
        mediaId,
        shareExtras);
    return mediaItem;
  }

  // ---------------------------------------------------------------------------
  // Texture view management
  // ---------------------------------------------------------------------------

  /**
   * Removes the preview TextureView from the container.
   */
  public static void removeTextureView(ReelComposerPreview self) {
    if (self.textureView.getParent() != null) {
      self.textureView.setVisibility(View.GONE);
      self.textureContainer.removeView(self.textureView);
      self.textureView
          .listeners.clear();
    }
  }

  // ---------------------------------------------------------------------------
  // Layer state accessor
  // ---------------------------------------------------------------------------

  /**
   * Convenience accessor for the TextLayerState from the camera state provider.
   */
  public static TextLayerState getLayerState(ReelComposerPreview self) {
    return self.composer.getTextLayerState();
  }

  // ---------------------------------------------------------------------------
  // Event dispatch — recipient picker result
  // ---------------------------------------------------------------------------

  @Override
  public final void onRecipientPickerResult(
      Object newState,
      Object prevState,
      Object result) {
    // Only the two recipient-picker states are handled; every other state falls through and is
    // ignored.
    switch ((CameraEvent) newState) {
      case RECIPIENT_PICKER:
      case ANCHORED_RECIPIENT_PICKER: {
        // Unpack the recipient picker result; both result types carry a
        // result code and an Intent.
        Intent intentResult = null;
        Integer resultCode = null;
        // A result of any other type leaves resultCode null, so the check below skips the share.
        if (result instanceof ShareResult) {
          ShareResult r = (ShareResult) result;
          resultCode = r.resultCode;
          intentResult = r.data;
        } else if (result instanceof ShareResultFallback) {
          ShareResultFallback r = (ShareResultFallback) result;
          resultCode = r.resultCode;
          intentResult = r.data;
        }

        // Only handle single photo sharing
        if (this.composer.captureFlow == CaptureFlow.SINGLE_MEDIA
            && this.composer.getMediaType() == CapturedMediaType.PHOTO
            && resultCode != null
            && resultCode == Activity.RESULT_OK) {

          // Extract the recipient picker extras from the intent
          ArrayList<DirectShareTarget> stories =
              intentResult.getParcelableArrayListExtra(
                  "bundle_extra_parcelable_story_share_targets");
          MediaAudience share =
              (MediaAudience)
                  intentResult.getSerializableExtra(
                      "bundle_extra_user_story_target");
          boolean oneTap =
              intentResult.getBooleanExtra("bundle_extra_is_one_tap_send", false);
          boolean addToFb =
              intentResult.getBooleanExtra(
                  "bundle_extra_add_to_fb_story_option", false);

          // Update the text layer state with analytics data
          TextLayerState s = ReelComposerPreview.getLayerState(this);
          // The share-attempt, success, cancel and tap counters add to what is already stored, so
          // totals build up across repeated picker results. blastCandidates is the exception: it
          // is overwritten with the latest value.
          s.whatsappAttempts +=
              intentResult.getIntExtra(
                  "bundle_extra_num_whatsapp_share_attempts", 0);
          s.whatsappSuccesses +=
              intentResult.getIntExtra(
                  "bundle_extra_num_whatsapp_share_successes", 0);
          s.whatsappCancels +=
              intentResult.getIntExtra(
                  "bundle_extra_num_whatsapp_share_cancels", 0);
          s.oneTapTaps +=
              intentResult.getIntExtra(
                  "bundle_extra_one_tap_send_taps", 0);
          s.oneTapUndoTaps +=
              intentResult.getIntExtra(
                  "bundle_extra_one_tap_undo_taps", 0);
          s.userTargetCount += share != null ? 1 : 0;
          s.facebookCount += addToFb ? 1 : 0;
          s.targetCount += stories != null ? stories.size() : 0;
          s.blastCandidates =
              intentResult.getIntExtra(
                  "bundle_extra_num_blast_list_candidates", 0);

          if (oneTap) {
            // One-tap send
            boolean fromDone =
                intentResult.getBooleanExtra(
                    "bundle_extra_user_tapped_done_button", false);
            // A result of type A counts as a reshare even when the done button was not tapped.
            boolean reshare = fromDone || result instanceof ShareResult;
            ReelComposerPreview.postToStory(
                this,
                stories,
                share,
                PostSource.POSTED_FROM_RECIPIENT_PICKER,
                null,
                reshare);
          } else {
            // Standard flow: start share with recipient picker targets
            ReelComposerPreview.startShare(
                this,
                stories,
                share != null ? share : MediaAudience.NONE,
                addToFb,
                PostSource.POSTED_FROM_RECIPIENT_PICKER,
                null);
          }
          // The announcement runs on both the one-tap and the standard path, and receives the same
          // stories list that was passed to them.
          AccessibilityAnnouncer.announce(userSession.id, stories, this);
        }
        break;
      }
    }
  }

  // ---------------------------------------------------------------------------
  // Preview creation and cleanup
  // ---------------------------------------------------------------------------

  /**
   * Creates a PreviewSize snapshot of the preview dimensions from the
   * current preview controller and texture container state.
   */
  public static PreviewSize createPreviewSize(ReelComposerPreview self) {
    boolean active = self.previewController.isActive();
    int width = self.textureContainer.getWidth();
    int height = self.textureContainer.getHeight();
    return new PreviewSize(active, width, height);
  }

  /**
   * Logs the preview source and ends the performance marker for records of
   * kind 1.
   */
  public static void markPreviewEnd(MediaRecord record) {
    // Only records with kind 1 end the performance marker; every other kind returns without
    // logging.
    if (record.kind != 1) {
      return;
    }
    String previewLabel = record.isPreview ? "preview" : "camera";
    MarkerUtils.logPreview(previewLabel, record.duration, true);
    PerfMarkerLogger.markers.markerEnd(
        11272228,
        MarkerUtils.extras(true));
  }

  // ---------------------------------------------------------------------------
  // Story posting
  // ---------------------------------------------------------------------------

  /**
   * Posts media to the story with proper session tracking and optional
   * bitmap capture.
   */
  public static void postToStory(
      ReelComposerPreview self,
      List<DirectShareTarget> shareTargets,
      MediaAudience shareSettings,
      PostSource postSource,
      Bitmap decorBitmap,
      boolean clearState) {

    // Pick the screenshot to attach when sharing to an audience
    Bitmap screenshot = null;
    // A screenshot is attached only when there is an audience. Posts from the camera capture it
    // now, while other sources take the pending bitmap and null out its field, so each pending
    // bitmap is consumed once.
    if (shareSettings != MediaAudience.NONE) {
      UserPrefs.get(self.userSession).setLastSurface(
          SurfaceType.STORY.name());
      if (postSource == PostSource.POSTED_FROM_CAMERA) {
        screenshot = self.captureScreenshot(decorBitmap);
      } else {
        PendingBitmapHolder pending = PendingBitmapHolder.getInstance();
        screenshot = pending.bitmap;
        pending.bitmap = null;
      }
    }

    UserPrefs.get(self.userSession).setStoryFlag(true);
    self.musicPlayer.release();

    // Count reel and direct shares for the current media
    MediaRecord currentMedia = self.composer.getMedia();
    if (currentMedia != null) {
      // An empty media id skips counting, and so does a media id that has no entry in
      // usageByMedia.
      String mediaId = self.composer.getMedia().getId();
      if (!TextUtils.isEmpty(mediaId)) {
        EffectUsageInfo effectUsageInfo =
            ReelComposerPreview.getLayerState(self).usage;
        // shareRequest must be non-null here whenever counts exist for this media, because
        // hasDestination is called on it directly.
        MediaItem currentReq = self.shareRequest;
        ShareCounts shareCounts = effectUsageInfo.usageByMedia.get(mediaId);
        if (shareCounts != null) {
          // The combined destination increments both counters exactly once. Otherwise reel and
          // direct are counted independently, so a request can add one to each.
          if (currentReq.hasDestination(
              EnumSet.of(
                  ShareDestination.REEL_SHARE_AND_DIRECT_STORY_SHARE))) {
            shareCounts.reelShares++;
            shareCounts.directShares++;
          } else {
            if (currentReq.hasDestination(
                EnumSet.of(ShareDestination.REEL_SHARE))) {
              shareCounts.reelShares++;
            }
            if (currentReq.hasDestination(
                EnumSet.of(
                    ShareDestination.DIRECT_SHARE,
                    ShareDestination.DIRECT_STORY_SHARE))) {
              shareCounts.directShares++;
            }
          }
        }
      }
    }

    self.presenter.publish(
        self.shareRequest,
        screenshot,
        shareTargets,
        shareSettings,
        postSource,
        self,
        2,
        clearState);

    if (clearState) {
      // ShareCompletedEvent is posted only when the caller asked for state to be cleared.
      self.eventBus.post(new ShareCompletedEvent());
    }
  }

  // ---------------------------------------------------------------------------
  // Share initiation
  // ---------------------------------------------------------------------------

  /**
   * Initiates a media share. Builds the MediaItem, hands it to MediaCreator
   * and posts it to the story. Does nothing while a share is in progress.
   */
  public static void startShare(
      ReelComposerPreview self,
      List<DirectShareTarget> shareTargets,
      MediaAudience shareSettings,
      boolean fromGallery,
      PostSource postSource,
      ShareExtras shareExtras) {
    // The sharing flag makes this method run once a capture. It is reset on the duplicate-sticker
    // error path below, and as the camera goes back to pre-capture (CaptureController2).
    if (self.sharing) {
      return;
    }
    self.sharing = true;

    // Bitmap from the reply bitmap renderer
    Bitmap screenshot = self.bitmapSource.captureBitmap();

    // Resolve share settings from effect pipeline state
    ShareSettings resolvedSettings =
        self.targetResolver.resolve(self.effectPipeline);

    // Check for double story share to same audience
    if (self.shareRequest != null) {
      ShareTargetState state =
          ShareTargetState.forSession(self.userSession);
      ShareSettings lastRecentTarget =
          state.recentTargets.isEmpty()
              ? null
              : state.recentTargets.get(0);
      // A repeat share goes through this path only when the settings equal the most recent target
      // and the current request is a story. An empty recent list yields null, which never matches
      // here.
      if (resolvedSettings.equals(lastRecentTarget)
          && self.shareRequest.isStory) {
        // Can't share photo with sticker layers twice to same story
        if (!self.shareRequest
            .findLayers(StickerLayer.class)
            .isEmpty()) {
          // The sharing flag is cleared before returning so the user can try again after the
          // toast.
          self.sharing = false;
          Toast.makeText(
                  self.activity,
                  R.string.share_photo_twice_to_story_error,
                  Toast.LENGTH_SHORT)
              .show();
          return;
        }
        // Record the repeated share and post again
        FacepileFactory.instance.record(
            self.userSession,
            shareSettings,
            self.shareRequest.audienceId);
        // A repeat post reuses the existing shareRequest instead of building a new media item.
        ReelComposerPreview.postToStory(
            self,
            shareTargets,
            shareSettings,
            postSource,
            screenshot,
            true);
        return;
      }
    }

    // Build and share the MediaItem
    MediaRecord mediaRecord = self.composer.getMedia();
    // initRenderer must run before buildMediaItem, because it sets cropInfo and filterGroup, which
    // buildMediaItem reads.
    ReelComposerPreview.initRenderer(self, mediaRecord);
    self.shareRequest =
        ReelComposerPreview.buildMediaItem(
            self,
            mediaRecord,
            resolvedSettings,
            shareExtras);
    MediaCreator.share(
        self.activity,
        self.userSession,
        self.shareRequest,
        mediaRecord,
        self.filterGroup,
        ReelComposerPreview.createPreviewSize(self),
        shareSettings,
        fromGallery,
        screenshot,
        shareTargets,
        null,
        null,
        false);

    // When fromGallery is set, exactly one of these flags is set, depending
    // on whether the contacts source is available
    getLayerState(self).storyShareEnabled =
        fromGallery && !ContactsSource.isAvailable(self.userSession);
    getLayerState(self).directShareEnabled =
        fromGallery && ContactsSource.isAvailable(self.userSession);

    ReelComposerPreview.postToStory(
        self,
        shareTargets,
        shareSettings,
        postSource,
        screenshot,
        true);
  }

  // ---------------------------------------------------------------------------
  // Renderer, filters, and effect pipeline initialization
  // ---------------------------------------------------------------------------

  /**
   * Sets up the rendering pipeline for the given media. Returns immediately
   * if the renderer is already initialized.
   *
   * The PreviewRenderer, IgFilterGroup and PreviewSurfaceListener are cached
   * per media path in the RenderCache; then the preview tracker, the
   * EffectPipeline and the FilterPresenter are configured and the TextureView
   * is attached to its container.
   */
  public static void initRenderer(
      ReelComposerPreview self,
      MediaRecord mediaRecord) {
    // Guard: only initialize once
    if (self.renderer != null) {
      // Once a renderer exists, later calls return here without changes. Only teardown clears the
      // renderer and allows another initialisation.
      return;
    }

    // 1. Reset preview tracker dimensional state
    PreviewTracker tracker = self.previewController;
    MediaRecord currentMedia = tracker.source.getMedia();
    // Pan, zoom and orientation are reset before the crop is computed, so state from an earlier
    // media item does not carry into the new one.
    tracker.cropState = new LayoutState(currentMedia);
    tracker.panX = 0.0f;
    tracker.panY = 0.0f;
    tracker.zoom = 0.0f;
    tracker.rotated = false;
    tracker.mirrored = false;
    tracker.flipped = false;

    // 2. Resolve orientation and crop bounds
    String mediaPath = mediaRecord.path;
    MediaDataSource mediaUri =
        new MediaDataSource(
            self.activity.getContentResolver(),
            Uri.parse(mediaPath));
    int rotation = ExifUtils.getRotation(mediaPath);
    self.cropInfo =
        CropCalculator.compute(
            mediaRecord,
            rotation,
            self.previewController.isActive(),
            self.textureContainer.getWidth(),
            self.textureContainer.getHeight());

    // 3. Create and cache the PreviewRenderer
    // RenderCache stores renderer, filter group, and listener per media path.
    if (self.filterCache == null) {
      self.filterCache = new RenderCache(self.activity);
    }
    Map<String, PreviewRenderer> rendererMap = self.filterCache.renderers;
    // Renderers, filter groups and surface listeners are each cached by media path, so the same
    // path reuses all three.
    PreviewRenderer renderer = rendererMap.get(mediaPath);
    if (renderer == null) {
      renderer = new PreviewRenderer(
          self.activity,
          self.userSession,
          self,
          mediaUri,
          self.cropInfo,
          true,
          self.previewController.isActive(),
          rotation,
          null,
          null,
          self.filterCache);
      rendererMap.put(mediaPath, renderer);
    }
    self.renderer = renderer;

    // 4. Create and cache the IgFilterGroup (keyed by media path)
    Map<String, IgFilterGroup> filterGroupMap =
        self.filterCache.filterGroups;
    IgFilterGroup filterGroup = filterGroupMap.get(mediaPath);
    if (filterGroup == null) {
      filterGroup =
          FilterGroupFactory.createFilterGroup(
              ConfigKey.REEL,
              mediaRecord.filterId,
              rotation,
              null,
              null);
      filterGroupMap.put(mediaPath, filterGroup);
    }
    self.filterGroup = filterGroup;
    // 5. Attach the PreviewSurfaceListener to the TextureView (once)
    Map<String, PreviewSurfaceListener> surfaceMap =
        self.filterCache.bindings;
    PreviewSurfaceListener surfaceListener = surfaceMap.get(mediaPath);
    if (surfaceListener == null) {
      surfaceListener =
          new PreviewSurfaceListener(
              self.textureView,
              self.filterGroup,
              self.renderer);
      // A surface listener is attached only when it is new to the cache, so the TextureView never
      // receives the same path's listener twice.
      self.textureView.addListener(surfaceListener);
      surfaceMap.put(mediaPath, surfaceListener);
    }

    // 6. Apply filter settings to the preview tracker
    PreviewTracker gApply = self.previewController;
    IgFilterGroup currentFilterGroup = self.filterGroup;
    PreviewRenderer currentRenderer = self.renderer;
    gApply.rotation = rotation;
    gApply.filterGroup = currentFilterGroup;
    gApply.renderer = currentRenderer;
    if (gApply.isActive()) {
      MediaRecord media = gApply.source.getMedia();
      PreviewLayouts.applyFilters(media, gApply.filterGroup);

      // Compute preview bounds for the tracker's view
      View view = gApply.view;
      // The front camera uses a factor of 0.7 for the bounds calculation, and the back camera uses
      // 1.0.
      float zDistance =
          gApply.source.isFrontCamera() ? 0.7f : 1.0f;
      PreviewBounds bounds =
          PreviewLayouts.computeBounds(media, view, zDistance);

      // Create an overlay effect layer
      gApply.overlayLayer = new EffectLayer(7);

      // Store computed bounds
      gApply.cropX = bounds.cropX;
      gApply.cropY = bounds.cropY;
      gApply.cropWidth = bounds.cropWidth;
      gApply.cropHeight = bounds.cropHeight;
      gApply.scale = bounds.scale;
      if (!gApply.cropState.enabled) {
        boolean aspectFill = AspectUtils.isFill();
        String aspectMode =
            aspectFill ? "aspect_fill" : "aspect_fit";
        gApply.flags.scaleMode = aspectMode;
        PreviewTracker.textState(gApply).aspectMode = aspectMode;

        // In single-media mode, schedule a delayed task with the aspect choice
        if (gApply.source.cameraMode == CaptureMode.SINGLE_MEDIA) {
          // The delayed task is stored on the tracker so teardown can remove it before it runs,
          // one second after being posted.
          gApply.pendingTask =
              new DelayedTask(gApply, aspectFill);
          gApply.view.postDelayed(
              gApply.pendingTask,
              1000L);
        }
      }

      // Record the preview dimensions
      PreviewTracker.textState(gApply)
          .setSize(bounds.width, bounds.height);

      // Record the view dimensions as a string
      TextLayerState layerState = PreviewTracker.textState(gApply);
      int width = view.getWidth();
      int height = view.getHeight();
      // The view size is stored as a string; for example, a 1080 by 1920 view gives "{1080,
      // 1920}".
      layerState.sizeInfo.viewSize = "{" + width + ", " + height + "}";

      // Set actual crop size from bounds
      gApply.flags.setSize(bounds.width, bounds.height);

      PreviewTracker.update(gApply, media);
    } else {
      // When the tracker is inactive the overlay layer is cleared, so buildMediaItem adds no
      // overlay for this media.
      gApply.overlayLayer = null;
    }

    // 7. Set up split-screen effect on the filter group
    EffectLayer splitScreenLayer =
        self.createSplitScreenEffect();
    if (splitScreenLayer != null) {
      PhotoFilter filter =
          (PhotoFilter)
              self.filterGroup.getFilter(15);
      filter.setOffset(splitScreenLayer.offset);
    }

    // 8. Build the EffectPipeline from effect settings
    Effect effectParam = mediaRecord.cameraEffect;
    List<Integer> effectIds =
        EffectListBuilder.createList(
            self.activity.getApplicationContext());

    // Optionally prepend camera enhancement effects based on current
    // effect settings
    if (effectParam != null && effectParam.isEnabled()) {
      // Each enhancement effect is inserted at index 0, so it runs ahead of the default list. An
      // enabled effect of any other type throws.
      switch (effectParam.getEffectType()) {
        case COLOR_ENHANCE:
          effectIds.add(0, Integer.valueOf(752));
          break;
        case COLOR_ENHANCE_SMOOTHING:
          effectIds.add(0, Integer.valueOf(750));
          break;
        case COLOR_ENHANCE_SHARPENING:
          effectIds.add(0, Integer.valueOf(751));
          break;
        default:
          throw new UnsupportedOperationException(
              "Unhandled camera enhancement effect");
      }
    }
    // Apply the effect settings to the list
    EffectSettings es = self.getEffectSettings();
    es.apply(effectIds);

    // Initialize the effect pipeline with all required components
    self.effectPipeline =
        new EffectPipeline(
            self.activity,
            self.filterGroup,
            self.renderer,
            effectIds,
            EffectListBuilder.defaults(),
            self.userSession);
    FilterPresenter presenter =
        new FilterPresenter(
            self.effectPipeline,
            ViewUtils.getContainer(self.activity));
    presenter.listener = self;
    self.filterPresenter = presenter;

    // 9. Attach the TextureView to the container if not already
    // present
    if (self.textureView.getParent() == null) {
      // A view that is not yet attached is added to the container. A view that is already attached
      // and available is configured directly, since adding it again is not possible.
      self.textureContainer.addView(self.textureView);
    } else if (self.textureView.isAvailable()) {
      // View already exists and is available — pre-configure it
      self.renderer.setSize(
          self.textureView,
          self.textureView.getWidth(),
          self.textureView.getHeight());
      self.renderer.setFilterGroup(self.filterGroup);
    }

    // 10. Load shader libraries for the renderer
    ShaderBridge.loadLibraries(self.renderer);
  }

  @Override
  public final void onPositionChanged(int position) {
    // The instruction is shown on every position change, even when the settings are not ready to
    // take the new value.
    delayedHandler.showInstruction(FilterFactory.get().getName(position), 1000L);
    EffectSettings settings = getEffectSettings();
    if (settings.isReady()) {
      progress = position;
      getEffectSettings().setPosition(position);
      getEffectSettings().setIntensity(position);
    }
  }

  @Override
  public final void onFilterSelected(FilterSelection selection) {}

  @Override
  public final void onScaleChanged(boolean finalScale, boolean sharType, float scale, float scaleFactor) {}

  @Override
  public final void onCropChanged(boolean shareTypee, boolean postOnCrestIfNeeded, float destX, float destY, float center, float dist) {}

  @Override
  public final void onMediaSelected(String path, CropInfo cropInfow, int size) {}

  private EffectSettings getEffectSettings() { return getLayerState(this).settings; }

  @Override
  public final void onSurfaceDestroyed() {}

  @Override
  public final void onHostDestroyed() { teardown(this); }

  private EffectLayer createSplitScreenEffect() {
    ThumbnailController thumbnailController = shareArgs;
    // A split-screen layer is created only in splitscreen display mode. Its offset of -0.5 is
    // applied to the filter group in initRenderer.
    if (thumbnailController == null || !thumbnailController.displayMode.equals("splitscreen")) return null;
    EffectLayer layer = new EffectLayer(15);
    layer.setOffset(-0.5f);
    return layer;
  }

  @Override
  public final void showTooltip(String text, int y) {
    ViewAnimator.of(textureContainer).reset().setAutoReverse(true).translationYTo(y).start();
  }
  @Override
  public final void onCameraOpened() {}
  @Override
  public final void onCameraStopped() {}
  @Override
  public final void onTouchIdle() {}

  // The captured photo's view shows only while a prepared preview stands; leaving review clears it.
  public static void refresh(ReelComposerPreview reelComposerPreview) {
    reelComposerPreview.textureView.setVisibility(reelComposerPreview.prepared ? View.VISIBLE : View.GONE);
  }

  public static void teardown(ReelComposerPreview reelComposerPreview) {
    // Pending callbacks are removed before their references are nulled, so they cannot run after
    // teardown.
    reelComposerPreview.textureContainer.removeCallbacks(reelComposerPreview.hideRunnable);
    reelComposerPreview.hideRunnable = null;

    PreviewTracker tracker = reelComposerPreview.previewController;
    tracker.view.removeCallbacks(tracker.pendingTask);
    tracker.pendingTask = null;

    reelComposerPreview.overlayController.reset();

    RenderCache cache = reelComposerPreview.filterCache;
    if (cache != null) {
      cache.setCallback(null);
      reelComposerPreview.filterCache = null;
    }

    PreviewRenderer currentRenderer = reelComposerPreview.renderer;
    if (currentRenderer != null) {
      // The callback is detached so the surface listener stops calling into a torn-down preview.
      // The renderer itself is left in the cache.
      currentRenderer.surfaceListener.setCallback(null);
      reelComposerPreview.renderer = null;
    }

    removeTextureView(reelComposerPreview);
  }

  @Override
  public final boolean onGestureIntercepted(boolean interceptVertical, boolean interceptHorizontal, float rawX, float rawY, float finalX, float finalY, float finalYa) { return false; }
  @Override
  public final String getModuleName() { return "reel_composer_preview"; }
  @Override
  public final void pauseOverlay() {
    OverlayController p = overlayController;
    // The overlay records whether it was active before pausing, so resumeOverlay restores the
    // target only in that case.
    p.wasActive = p.host.isActive();
    p.host.pause();
  }

  @Override
  public final void pausePlayback() {
    delayedHandler.setVisible(false);
    if (audioController != null && musicEnabled) {
      audioController.setVisible(false);
    }
  }

  @Override
  public final void resumeOverlay() {
    PreviewRenderer currentRenderer = renderer;
    // The renderer is resumed here only on API levels above 23.
    if (currentRenderer != null && currentRenderer.isActive() && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
      renderer.resume();
    }
    OverlayController p = overlayController;
    String str = p.savedMode;
    if (str != null) {
      p.host.restore(str, p);
      if (p.wasActive) {
        p.host.setTarget(p.target);
        p.host.refresh();
        // wasActive is reset once the target is restored, so a second resume does not restore it
        // again.
        p.wasActive = false;
      }
    }
  }

  @Override
  public final void resumeRecording() {
    CameraController camera = presenter;
    camera.camera.setCapturing(true);
    camera.shutter.setEnabled(false);
    camera.recorder.start();
  }
}
