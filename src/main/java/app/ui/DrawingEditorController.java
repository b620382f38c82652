/*
 * Runs the story editor shown after a capture. It wires the drawing tools panel, the compose
 * controller for text and stickers, the share sheet, the post-capture buttons and an optional
 * view-mode panel to the camera's swipe, scrub, lifecycle and share-capability callbacks. The
 * `target` field records which tool is open: onOpen sets it and disables compose when another tool
 * takes over, and onClose clears it and brings the buttons, reply views and share sheet back.
 * Registered `listeners` receive forwarded swipe, item, scrub and tool events. collectStickerTags
 * turns tappable text spans and six sticker types into z-ordered ReelMention records and rebuilds
 * the text state's counts from them.
 */
package app.ui;

import android.support.v4.app.LoaderManager;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.pendingmedia.model.BrandedContentTag;
import com.dalnera.ui.widget.drawing.FloatingIndicator;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class DrawingEditorController extends EditorController implements ResumeCallbacks, ScrubCallbacks, LifecycleCallbacks, SwipeCallbacks, ShutterListener, TimelineHost, ZoomListener, ScaleCallbacks, ShareCallbacks {
    private final AnalyticsModule analyticsModule;
    public final boolean canShareOnly;
    public final CameraController cameraController;
    public final ComposeController composeContext;
    public final float dimenLarge;
    public final float dimenSmall;
    public final DirectReplyViews directReplyViews;
    public final DrawingToolsPanel drawingView;
    public final CameraStateMachine editorHost;
    public final FloatingIndicator floatingIndicator;
    /**
     * True only when the last sticker config response carried a config that allows sharing. It is
     * copied to shareSheet whenever it is set.
     */
    public boolean hasSharing;
    /**
     * Each swipe, item, scrub and tool event is forwarded to every member. Being a HashSet, it
     * delivers in no fixed order and holds a listener at most once.
     */
    public final Set<DrawingListener> listeners;
    public final CameraStateProvider mediaContext;
    /**
     * The tool that is open now, compared by identity with drawingView or composeContext. It is
     * null while no tool is open.
     */
    public Object target;
    /**
     * When null, getTouchListener returns null and does not delegate.
     */
    public TimelineHost parentListener;
    public final ReboundViewPager palettePager;
    private final PaletteDelegate pagerCallback;
    public Runnable pendingRunnable;
    public final PostCaptureButtons postCaptureButtons;
    public final boolean replyEnabled;
    public final ViewModeController replyPanel;
    public final View rootView;
    /**
     * When set, it gets this controller as its editor, and bindMedia then reports that an effect
     * picker exists.
     */
    private PostCaptureEffectPicker secondaryListener;
    public final ShareRegistry shareRegistry;
    public final ShareSettings shareSettings;
    public final ShareSheet shareSheet;
    /**
     * Its enabled flag drives the "your stories" selection in the bottom bar and isShowingEditor.
     * The lifecycle callbacks toggle its active and visible flags.
     */
    public final StoryConfig2 shareStatus;
    /**
     * Gates the sticker image prefetch and the discard prompt on back.
     */
    public boolean sharingEnabled;
    public Media stickerLayer;
    // The anchored recipient picker's lists, when the editor was opened from it.
    public RecipientPickerState colorBarHost;
    // The places near the capture, fetched on entering review for the location sticker.
    public List<LocationItem> nearbyPlaces;
    public final TagUpsellDialog brandedTagHolder;
    private final TooltipController tooltipController;
    private final ThumbnailController thumbnailController;
    public final TextStickerHelper textStickerHelper;
    public ReelViewerConfig reelViewerConfig;
    public CaptureDraft mediaDescriptor;
    public final UserSession userSession;
    public boolean wasFromReply;
    public int mode = 0;
    public boolean isPostCapture;
    public boolean showMoreOptions;
    public ReelModel touchHandler;

    @Override
    public final void onRefresh() {
        // Keeps the bottom bar's story selection in step with shareStatus.
        refreshBottomBar(this);
    }

    /**
     * Builds the list of tappable regions for the story in three steps. First, each tappable
     * mention or hashtag span inside filtered text items gives one tag. Next come the six sticker
     * types collected by GeometryUtils. Last, all tags are sorted and given consecutive zIndex
     * values. As a side effect it rebuilds the compose text state's location list and counters
     * from the final list.
     */
    public final List<ReelMention> collectStickerTags() {
        ComposeController composeController = this.composeContext;
        List<ReelMention> tags = new ArrayList<>();
        StickerFilter stickerFilter = new StickerFilter(composeController);
        InteractiveDrawableContainer interactiveDrawableContainer = composeController.container;
        List<ReelMention> textTags = new ArrayList<>();
        // Only text items that pass stickerFilter are read, and the same filter is used for the
        // sticker collections below.
        for (Map.Entry<TextItem, DrawableTransform> entry : ((Map<TextItem, DrawableTransform>) interactiveDrawableContainer.getTransformsOfType(TextItem.class, stickerFilter)).entrySet()) {
            TextItem key = entry.getKey();
            DrawableTransform value = entry.getValue();
            for (TagSpan next : SpanHelper.getSpans(key.text, TagSpan.class)) {
                // Spans that are not tappable give no tag.
                if (next.tappable) {
                    int width = interactiveDrawableContainer.getWidth();
                    int height = interactiveDrawableContainer.getHeight();
                    // The alignment offset is negated and later pre-translated in x, so the span
                    // is shifted before the item's own transform is applied.
                    int offset = -TextLayouts.getAlignmentOffset(key.layout);
                    // GeometryUtils.rect is a shared scratch rect that this loop reuses. The width
                    // and height must be read from it before mapRect overwrites it below.
                    GeometryUtils.rect.set(next.bounds);
                    Rect bounds = key.getBounds();
                    RectF rectF = GeometryUtils.rect;
                    // This moves the span's bounds from text-layout space into the item's space:
                    // the item's bounds origin plus its offsets.
                    rectF.offset(bounds.left + key.offsetX, bounds.top + key.offsetY);
                    // Size is scaled by the item's scale and normalised to the container. For
                    // example, a 100px-wide span at scale 1.5 in a 1080px container gives 150 /
                    // 1080 ≈ 0.139.
                    float fWidth = rectF.width() * value.scale / width;
                    float fHeight = GeometryUtils.rect.height() * value.scale / height;
                    Matrix matrix = GeometryUtils.matrix;
                    matrix.set(value.toMatrix(value.width, value.height));
                    matrix.preTranslate(offset, 0.0f);
                    RectF rectF2 = GeometryUtils.rect;
                    // This maps the rect through the item's full transform into container pixels.
                    // Its center is then divided by the container size, giving a position in 0..1.
                    matrix.mapRect(rectF2);
                    float fCenterX = rectF2.centerX() / width;
                    float fCenterY = rectF2.centerY() / height;
                    ReelMention reelMention = new ReelMention();
                    reelMention.x = fCenterX;
                    reelMention.y = fCenterY;
                    // This is a provisional ordering key: group 2, slot 5 gives 2 * 1000000 + 5 =
                    // 2000005. It is replaced by the sorted rank further down.
                    reelMention.zIndex = (value.groupId * 1000000) + value.slot;
                    reelMention.width = fWidth;
                    reelMention.height = fHeight;
                    // Degrees become a fraction of a full turn, so 90 gives 0.25.
                    reelMention.rotation = value.rotation / 360.0f;
                    if (next instanceof MentionSpan) {
                        MentionSpan mentionSpan = (MentionSpan) next;
                        reelMention.type = ReelContextType.MENTION;
                        reelMention.userId = mentionSpan.userId;
                        reelMention.owner = mentionSpan.user;
                    } else {
                        // Tappable spans must be mentions or hashtags. Any other span type throws.
                        if (!(next instanceof HashtagSpan)) {
                            throw new UnsupportedOperationException("Unknown tag type");
                        }
                        HashtagSpan hashtagSpan = (HashtagSpan) next;
                        reelMention.type = ReelContextType.HASHTAG;
                        reelMention.hashtag = hashtagSpan.hashtag;
                    }
                    textTags.add(reelMention);
                }
            }
        }
        tags.addAll(textTags);
        InteractiveDrawableContainer interactiveDrawableContainer3 = composeController.container;
        List<ReelMention> stickerTags = new ArrayList<>();
        // These six sticker classes are the only drawable types added besides text. Each list is
        // appended in this fixed order before the sort.
        stickerTags.addAll(GeometryUtils.collectOfType(interactiveDrawableContainer3, stickerFilter, CyclingDrawable.class));
        stickerTags.addAll(GeometryUtils.collectOfType(interactiveDrawableContainer3, stickerFilter, PollOptionDrawable.class));
        stickerTags.addAll(GeometryUtils.collectOfType(interactiveDrawableContainer3, stickerFilter, QuestionSticker2.class));
        stickerTags.addAll(GeometryUtils.collectOfType(interactiveDrawableContainer3, stickerFilter, SliderSticker.class));
        stickerTags.addAll(GeometryUtils.collectOfType(interactiveDrawableContainer3, stickerFilter, AvatarLabelSticker.class));
        stickerTags.addAll(GeometryUtils.collectOfType(interactiveDrawableContainer3, stickerFilter, ContextualStickerDrawable.class));
        tags.addAll(stickerTags);
        Collections.sort(tags, new ZOrderComparator());
        // After the sort, zIndex is overwritten with the position 0..n-1, so the key set above
        // only affects ordering.
        for (int i = 0; i < tags.size(); i++) {
            tags.get(i).zIndex = i;
        }
        TextLayerState textState = ComposeController.getTextState(composeController);
        // The counters are reset on every call, so calling it twice does not double-count.
        textState.locations.clear();
        textState.mentions = 0;
        textState.pinnedHashtags = 0;
        textState.plainHashtags = 0;
        for (ReelMention reelMention : tags) {
            switch (reelMention.type) {
                // Location entries can only come from the sticker collections, because text spans
                // produce only mentions and hashtags.
                case LOCATION:
                    textState.locations.add(reelMention.place);
                    break;
                case MENTION:
                    textState.mentions++;
                    break;
                case HASHTAG:
                    if (reelMention.pinned) {
                        textState.pinnedHashtags++;
                    } else {
                        textState.plainHashtags++;
                    }
                    break;
                default:
                    break;
            }
        }
        // True when at least one mention tag exists, whether from text or from a sticker.
        textState.hasMentions = textState.mentions > 0;
        return tags;
    }

    /**
     * Sends a chosen colour to whichever of the two colour-taking tools is open. With any other
     * target, or none, the colour is dropped.
     */
    public static void dispatchSwipe(DrawingEditorController drawingEditorController, int i) {
        if (drawingEditorController.target == drawingEditorController.drawingView) {
            drawingEditorController.drawingView.setColour(i);
        } else if (drawingEditorController.target == drawingEditorController.composeContext) {
            drawingEditorController.composeContext.setColour(i);
        }
    }

    /**
     * Applies the alpha only while compose is the open tool and returns its result. Otherwise it
     * returns false without effect.
     */
    public final boolean setAlphaIfActive(float f) {
        if (this.target == this.composeContext) {
            return this.composeContext.applyAlpha(f);
        }
        return false;
    }

    public final void setOverlayState(ButtonVisibility buttonVisibility) {
        this.postCaptureButtons.setVideoMuteButtonVisibility(buttonVisibility);
    }

    @Override
    public final void onResume() {
        // Resume marks the share state both active and visible. Pause only hides it, and stop
        // clears the active flag.
        this.shareStatus.setActive(true);
        this.shareStatus.setVisible(true);
    }

    @Override
    public final void onPause() {
        this.shareStatus.setVisible(false);
        // The story's song does not play on while the app is away.
        if (this.composeContext != null && this.composeContext.musicPlayer != null) {
            this.composeContext.musicPlayer.pause();
        }
    }

    @Override
    public final void onStart() {
        this.shareStatus.setVisible(true);
    }

    @Override
    public final void onStop() {
        this.shareStatus.setActive(false);
    }

    @Override
    public final void onAttach() {
        ComposeController composeController = this.composeContext;
        // Attach marks every visible and every hidden sticker dirty and resets the compose view
        // state.
        ComposeController.prepareForAttach(composeController);
        StickerSet stickerSet = composeController.stickers;
        for (int i = 0; i < stickerSet.visible.size(); i++) {
            stickerSet.visible.valueAt(i).dirty = true;
        }
        for (int i2 = 0; i2 < stickerSet.hidden.size(); i2++) {
            stickerSet.hidden.valueAt(i2).dirty = true;
        }
        composeController.viewState.reset();
        DrawingToolsPanel drawingToolsPanel = this.drawingView;
        // The drawing canvas is attached only when the panel already has a drawing controller.
        if (DrawingToolsPanel.hasDrawingController(drawingToolsPanel)) {
            DrawingToolsPanel.getDrawingController(drawingToolsPanel).canvasHolder.onAttach();
        }
        if (this.replyPanel != null) {
            this.replyPanel.onAttach();
        }
    }

    @Override
    public final void onDetach() {
        DrawingToolsPanel drawingToolsPanel = this.drawingView;
        if (DrawingToolsPanel.hasDrawingController(drawingToolsPanel)) {
            DrawingToolsPanel.getDrawingController(drawingToolsPanel).canvasHolder.onDetach();
        }
        // Both active drawing states collapse to ACTIVE_HAS_DRAWING on detach. Other panel states
        // are left as they are.
        if (drawingToolsPanel.state == PanelState.ACTIVE_HAS_DRAWING || drawingToolsPanel.state == PanelState.ACTIVE_DRAWING) {
            drawingToolsPanel.setState(PanelState.ACTIVE_HAS_DRAWING);
        }
        if (this.replyPanel != null) {
            this.replyPanel.onDetach();
        }
    }

    /**
     * Prepares the editor for a newly captured photo or video. It resets the drawing panel, sets
     * compose's video flag and scrubber, and loads the sound id and any text overlay from the
     * media source. It may schedule an automatic replay and finally refreshes the post-capture
     * button states.
     */
    public final void bindMedia(CapturedMediaType mediaType) {
        boolean canReplay;
        this.drawingView.setState(PanelState.AVAILABLE);
        ComposeController composeController = this.composeContext;
        // Video is treated as video only on API 18 (JELLY_BEAN_MR2) and above. On older devices it
        // is handled like non-video here.
        boolean isVideo = mediaType == CapturedMediaType.VIDEO && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
        ThumbnailController thumbnailController = this.thumbnailController;
        // Without a thumbnail controller the sticker scroll offset is 0.
        float splitScreenOffset = thumbnailController != null ? thumbnailController.getSplitScreenOffset() : 0.0f;
        composeController.isVideo = isVideo;
        // The scrubber and its long-press listener are created once, the first time video media is
        // bound. Later binds reuse them.
        if (composeController.scrubber == null && composeController.isVideo) {
            composeController.scrubber = new VideoScrubberController(composeController.scrubPresenter, composeController.scrubCallbacks, composeController);
            // A long press on the video opens the scrubber over it.
            final VideoScrubberController scrubber = composeController.scrubber;
            composeController.scrubPresenter.findViewById(R.id.texture_view_container).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    scrubber.showScrubber();
                    return true;
                }
            });
        }
        composeController.stickers.scrollOffset = splitScreenOffset;
        composeController.setState(ComposeStateValue.AVAILABLE);
        boolean booleanValue = ExperimentFlags.MUSIC_ID_OVERRIDE.getValue();
        // This switches on the media source's own type, not on the mediaType argument. Both set
        // soundId and canReplay, and any other type throws.
        switch (composeController.mediaSource.getMediaType()) {
            case PHOTO:
                CaptureDraft current = composeController.mediaSource.getPhoto();
                // With the override flag on, the override music id replaces the draft's own id.
                composeController.soundId = booleanValue ? current.getMusicIdOverride() : current.musicId;
                canReplay = current.canReplay;
                MediaOverlay mediaOverlay = composeController.mediaSource.overlay;
                if (mediaOverlay != null) {
                    GradientSet gradientSetResolve = GradientSet.fromId(mediaOverlay.colourScheme, null);
                    // An unknown colour-scheme id falls back to the CLASSIC gradient.
                    if (gradientSetResolve == null) {
                        gradientSetResolve = GradientSet.CLASSIC;
                    }
                    TextItem textItemCreateLabel = ComposeController.createLabel(composeController, composeController.textStyle, gradientSetResolve);
                    textItemCreateLabel.setColours(ComposeController.resolveColour(mediaOverlay.colourScheme));
                    textItemCreateLabel.setText(mediaOverlay.text);
                    textItemCreateLabel.setRotation(mediaOverlay.rotation);
                    textItemCreateLabel.setVisible(true, false);
                    composeController.label = textItemCreateLabel;
                    ShareRequestBuilder shareRequestBuilder = new ShareRequestBuilder();
                    shareRequestBuilder.skipPrompt = false;
                    shareRequestBuilder.gradient = gradientSetResolve.colours.primary;
                    shareRequestBuilder.source = "TextOverlayController";
                    ShareRequest shareRequestBuild = shareRequestBuilder.build();
                    int itemId = composeController.container.addDrawable(textItemCreateLabel, shareRequestBuild);
                    composeController.refreshLayout();
                    // When the container needs the elevation fallback, the label is applied and
                    // placed at once, and this `break` leaves the switch. Otherwise placement
                    // waits for the container's next layout change, done by
                    // TextStickerLayoutListener.
                    if (ElevationCompat.needsFallback(composeController.container)) {
                        ComposeController.applyTextSticker(composeController, textItemCreateLabel);
                        if (mediaOverlay.placement != null) {
                            composeController.container.placeDrawable(itemId, mediaOverlay.placement);
                        }
                        break;
                    }
                    composeController.container.addOnLayoutChangeListener(new TextStickerLayoutListener(composeController, textItemCreateLabel, mediaOverlay, itemId));
                }
                break;
            case VIDEO:
                QuestionResponse video = composeController.mediaSource.getVideo();
                composeController.soundId = booleanValue ? video.musicIdOverride : video.musicId;
                canReplay = video.canReplay;
                break;
            default:
                throw new UnsupportedOperationException("Unknown media type");
        }
        // Auto replay needs all five conditions: the autoReplay flag, the single-media flow,
        // replayable media, a valid sound id, and a sound id other than "0". The timer then fires
        // 750 ms later on the container's handler.
        if (composeController.autoReplay && composeController.mediaSource.captureFlow == CaptureFlow.SINGLE_MEDIA && canReplay && IdUtils.isValidId(composeController.soundId) && !"0".equals(composeController.soundId)) {
            composeController.delayedRunnable = new StickerTimer(composeController);
            composeController.container.postDelayed(composeController.delayedRunnable, 750L);
        }
        // The close-friends button flag is true only when the close-friends setting is off and the
        // flow is single media.
        boolean showCloseFriends = !CloseFriendsSettings.isEnabled() && this.mediaContext.captureFlow == CaptureFlow.SINGLE_MEDIA;
        boolean isMutedVideo = mediaType == CapturedMediaType.VIDEO && this.mediaContext.getVideo().isMuted;
        boolean hasEffectPicker = this.secondaryListener != null;
        this.postCaptureButtons.updateButtonStates(this.mediaContext.captureFlow == CaptureFlow.SINGLE_MEDIA, isMutedVideo, showCloseFriends, hasEffectPicker);
    }

    @Override
    public final void onTransitionProgress(float f) {
        this.postCaptureButtons.onTranslationProgress(f);
    }

    @Override
    public final void onSwipeStart() {
        for (DrawingListener listener : this.listeners) {
            listener.onSwipeStart();
        }
        this.composeContext.updateOverlay();
    }

    @Override
    public final void onSwipeEnd() {
        for (DrawingListener listener : this.listeners) {
            listener.onSwipeEnd();
        }
        this.composeContext.updateOverlay();
    }

    @Override
    public final void onSwipeCancel() {
        for (DrawingListener listener : this.listeners) {
            listener.onSwipeCancel();
        }
        this.composeContext.updateOverlay();
    }

    @Override
    public final void onScroll(boolean horizontal, boolean fromEdge, float x, float y, float dx, float dy) {
    }

    @Override
    public final boolean onFling(boolean horizontal, boolean fromEdge, float x, float y, float dx, float dy, float velocity) {
        // A fling marks the reply panel unsettled, which makes isReplyActive false. It returns
        // false so the fling is not consumed.
        if (this.replyEnabled && this.replyPanel != null) {
            this.replyPanel.isSettled = false;
        }
        return false;
    }

    @Override
    public final void onTap(boolean horizontal, boolean fromEdge, float x, float y) {
    }

    @Override
    public final void onConfigChanged() {
        if (this.replyPanel != null) {
            this.replyPanel.onConfigChanged();
        }
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final MediaItem getTouchListener() {
        // Delegates to the parent host and yields null when there is none.
        TimelineHost timelineHost = this.parentListener;
        return timelineHost == null ? null : timelineHost.getTouchListener();
    }

    @Override
    public final void onTouchDown() {
        if (this.replyPanel != null) {
            this.replyPanel.onTouchDown();
        }
    }

    @Override
    public final void onAttachChanged() {
        if (this.replyPanel != null) {
            this.replyPanel.onAttachChanged();
        }
    }

    @Override
    public final void onItemAdded(StickerSet stickerSet) {
        for (DrawingListener listener : this.listeners) {
            listener.onItemAdded(stickerSet);
        }
    }

    @Override
    public final void onItemMoved(StickerSet stickerSet, int from, int to, ItemPosition itemPosition) {
        for (DrawingListener listener : this.listeners) {
            listener.onItemMoved(stickerSet, from, to, itemPosition);
        }
    }

    @Override
    public final void onItemRemoved() {
        for (DrawingListener listener : this.listeners) {
            listener.onItemRemoved();
        }
    }

    @Override
    public final void onScrubStart(VideoScrubberController videoScrubberController) {
        for (DrawingListener listener : this.listeners) {
            listener.onScrubStart(videoScrubberController);
        }
    }

    @Override
    public final void onScrubStateChanged(VideoScrubberController videoScrubberController, boolean scrubbing, int positionMs) {
        for (DrawingListener listener : this.listeners) {
            listener.onScrubStateChanged(videoScrubberController, scrubbing, positionMs);
        }
    }

    @Override
    public final void onScrubPositionChanged(VideoScrubberController videoScrubberController, long positionMs) {
        for (DrawingListener listener : this.listeners) {
            listener.onScrubPositionChanged(videoScrubberController, positionMs);
        }
    }

    @Override
    public final void onScrubDragged(VideoScrubberController videoScrubberController, float offset, int positionMs) {
    }

    /**
     * Within one parent, a child with a higher index draws later and so appears on top. If the
     * container is not in that parent, indexOfChild returns -1 and the anchor counts as above it.
     */
    public final boolean isDrawingAboveContainer() {
        View anchorView = this.drawingView.getAnchorView();
        InteractiveDrawableContainer view = this.composeContext.container;
        ViewGroup viewGroup = (ViewGroup) anchorView.getParent();
        return viewGroup.indexOfChild(anchorView) > viewGroup.indexOfChild(view);
    }

    /**
     * Returns the id of the panel's selected view mode, or null when no panel was built.
     */
    public final String getReplyRecipient() {
        if (this.replyPanel != null) {
            return this.replyPanel.selectedMode.id;
        }
        return null;
    }

    @Override
    public final void onCapabilityChanged(ShareKind kind, boolean allowed) {
        // The save button is dimmed to half alpha while the music overlay capability is
        // disallowed.
        if (kind == ShareCapability.MUSIC_OVERLAY) {
            this.postCaptureButtons.setSaveButtonAlpha(allowed ? 1.0f : 0.5f);
        }
        onShareChanged(kind, allowed);
    }

    private void onShareChanged(ShareKind kind, boolean allowed) {
        // Only the two capabilities this controller registers for are handled here.
        if (kind != ShareCapability.MUSIC_OVERLAY && kind != ShareCapability.CONTENT) {
            return;
        }
        // A toast appears only while story sharing is enabled. The music overlay is checked first,
        // so at most one toast shows per change.
        if (this.shareStatus.isEnabled()) {
            if (!this.shareRegistry.isAllowed(ShareCapability.MUSIC_OVERLAY)) {
                ToastHelper.showToast(this.rootView.getContext(), R.string.music_overlay_cant_share_to_fb_alert);
            } else if (!this.shareRegistry.isAllowed(ShareCapability.CONTENT)) {
                ToastHelper.showToast(this.rootView.getContext(), R.string.content_not_eligible_for_facebook_sharing_alert);
            }
        }
        StoryConfig2 storyConfig = this.shareStatus;
        // The restriction is recomputed from both capabilities, not only from the one that
        // changed.
        storyConfig.restricted = isShareRestricted(this);
        StoryConfig2.refresh(storyConfig);
        // Story sharing options are fully opaque only when canPost holds.
        this.postCaptureButtons.setStorySharingOptionsAlpha(canPost() ? 1.0f : 0.5f);
    }

    private static boolean isShareRestricted(DrawingEditorController drawingEditorController) {
        // The result is true when either the content or the music overlay capability is
        // disallowed.
        return !drawingEditorController.shareRegistry.isAllowed(ShareCapability.CONTENT) || !drawingEditorController.shareRegistry.isAllowed(ShareCapability.MUSIC_OVERLAY);
    }

    public final boolean canPost() {
        // Needs both capabilities allowed and a linked account as reported by AccountHelper.
        return !isShareRestricted(this) && AccountHelper.isFacebookLinked(this.userSession);
    }

    public final ComposeStateValue getEditorState() {
        return this.composeContext.getState();
    }

    public final BrandedContentTag getBrandedContentTag() {
        return this.shareSheet.brandedTag;
    }

    public final boolean isShowingEditor() {
        return this.shareStatus.isEnabled();
    }

    public static void onStickerConfigLoaded(DrawingEditorController drawingEditorController, StickerResponse response) {
        // A response with no config counts as sharing not allowed.
        drawingEditorController.hasSharing = response.config != null && response.config.sharingAllowed;
        drawingEditorController.shareSheet.hasSharing = drawingEditorController.hasSharing;
        if (drawingEditorController.sharingEnabled) {
            // Warm the image cache with the first asset of every sticker
            for (QuestionSticker sticker : response.stickers) {
                // Stickers with no assets, or whose first asset has an empty URL, are skipped.
                if (!sticker.assets.isEmpty()) {
                    String imageUrl = ((StickerAsset) sticker.assets.get(0)).imageUrl;
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader.instance.prefetch(imageUrl, "story_editor");
                    }
                }
            }
        }
    }

    /**
     * The tool argument is ignored, and whatever target is recorded gets closed. Compose is
     * re-enabled only when some other tool was open, because a closing compose tool handles its
     * own state. Controls, reply views and the share sheet are restored, and listeners are told.
     */
    public final void onClose(Object tool) {
        Object current = this.target;
        if (current != null) {
            ComposeController composeController = this.composeContext;
            if (current != composeController) {
                composeController.setState(ComposeStateValue.AVAILABLE);
            }
        }
        this.target = null;
        this.postCaptureButtons.showButtons();
        DirectReplyViews replyViews = this.directReplyViews;
        if (replyViews != null) {
            replyViews.cancelAnimations();
            this.directReplyViews.showAvatarAndPicker();
        }
        if (this.replyPanel != null) {
            this.replyPanel.setControlsVisible(true);
        }
        this.shareSheet.refreshButtons();
        this.shareSheet.setVisible(true);
        for (DrawingListener listener : this.listeners) {
            listener.onToolClosed();
        }
    }

    /**
     * Records the tool and disables compose unless compose itself is opening. Reply views are kept
     * only when the tool is the view-mode panel's NUX overlay. For any other tool, reply-view
     * animations are cancelled and the picker container goes through ViewAnimator.
     */
    public final void onOpen(Object tool) {
        this.target = tool;
        Object current = this.target;
        ComposeController composeController = this.composeContext;
        if (current != composeController) {
            composeController.setState(ComposeStateValue.AVAILABLE_DISABLED);
        }
        boolean keepReplyViews = true;
        ViewModeController viewModeController = this.replyPanel;
        if (viewModeController == null || tool != viewModeController.nuxOverlay) {
            DirectReplyViews replyViews = this.directReplyViews;
            if (replyViews != null) {
                replyViews.cancelAnimations();
                ViewAnimator.setViewsHidden(false, this.directReplyViews.pickerContainer);
            }
            keepReplyViews = false;
        }
        if (this.replyPanel != null) {
            this.replyPanel.setControlsVisible(false);
        }
        // Buttons are hidden either way, and keepReplyViews tells the buttons whether reply views
        // stay.
        this.postCaptureButtons.hideButtons(keepReplyViews);
        this.shareSheet.setVisible(false);
        for (DrawingListener listener : this.listeners) {
            listener.onToolOpened();
        }
    }

    public final boolean onBackPressed() {
        // Order matters: the drawing panel and pending compose changes consume back first. Next
        // comes the discard prompt for unsaved strokes or user-added items, then the NUX
        // dismissal. Back returns false only when nothing handled it.
        // The open music sticker editor takes back first: it leaves without a sticker, and the tray opens again on its
        // music search. Then the open sticker tray: its search's query, its search, then the tray itself.
        // The open text tool takes back first: its text goes on the story.
        if (ComposeController.closeTextTool(this.composeContext)) {
            // The text tool has closed, so the palette pager is handed back to ViewAnimator and
            // onClose restores the controls.
            ViewAnimator.setViewsHidden(false, this.palettePager);
            onClose(this.composeContext);
            return true;
        }
        // This step applies only when a music editor exists and it handled back itself.
        if (this.composeContext.musicEditor != null && this.composeContext.musicEditor.handleBackPressed()) {
            this.composeContext.setComposeState(ComposeStateValue.AVAILABLE);
            this.composeContext.post(CameraEvent.ASSET_PICKER);
            return true;
        }
        if (this.composeContext.stickerTray != null && this.composeContext.stickerTray.isShowing() && this.composeContext.stickerTray.handleBackPress()) {
            return true;
        }
        // An open sticker editor (the poll's, the question's, ...) closes, as when its keyboard closes: the camera leaves its compose state.
        if (OverlayCallbacks.isEditing(this.composeContext.eventBus.currentState)) {
            this.composeContext.eventBus.post(new BackPressedEvent());
            return true;
        }
        // These steps are reached only when the drawing panel does not consume back and compose
        // has no pending changes. If either did, control falls to the final return true.
        if (!this.drawingView.handleBack() && !this.composeContext.hasPendingChanges()) {
            // The prompt requires sharingEnabled, plus either at least one stroke or at least one
            // user-added drawable. Photo or video picks the title and message.
            if (this.sharingEnabled && (!DrawingToolsPanel.getDrawingController(this.drawingView).canvasHolder.drawingData.strokes.isEmpty() || this.composeContext.container.hasDrawables(PlacementMode.USER_ADDED))) {
                boolean isVideo = this.mediaContext.getMediaType() == CapturedMediaType.VIDEO;
                new DialogBuilder(this.rootView.getContext())
                        .setTitle(isVideo ? R.string.discard_video : R.string.discard_photo)
                        .setMessage(isVideo ? R.string.discard_video_back : R.string.discard_photo_back)
                        .setPositiveButton(R.string.discard_video_keep_button, null)
                        .setNegativeButton(R.string.discard_video_discard_button, new DiscardClickListener(this))
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .create()
                        .show();
                // The dialog consumes back whichever button is chosen later. Keep has no listener
                // and only closes the dialog, while discard runs DiscardClickListener.
                return true;
            }
            // If the NUX overlay dismisses, back is consumed. Otherwise tooltips are dismissed and
            // false lets the caller handle back.
            if (this.replyPanel == null || !this.replyPanel.nuxOverlay.dismiss()) {
                this.tooltipController.dismiss();
                return false;
            }
        }
        return true;
    }

    public final boolean isReplyActive() {
        // Also needs the panel to be settled, which onFling clears.
        return this.replyEnabled && this.replyPanel != null && this.replyPanel.isSettled;
    }

    /**
     * Shows the replay view-mode NUX at most once per user, using a profile preference flag. It
     * needs ALLOW_REPLAY selected, either view-mode selector flag, and the NUX flag. When these do
     * not hold, any showing NUX is dismissed and false is returned.
     */
    public final boolean showReplayNux() {
        boolean shown;
        ViewModeController viewModeController = this.replyPanel;
        if (viewModeController == null) {
            return false;
        }
        ProfileSettings profileSettings = ProfileSettings.forUser(viewModeController.userSession);
        if (!profileSettings.prefs.getBoolean("has_seen_replayability_view_mode_nux", false)
                && viewModeController.selectedMode == ReplayViewMode.ALLOW_REPLAY
                && (ExperimentFlags.VIEW_MODE_SELECTOR.getValue(viewModeController.userSession) || ExperimentFlags.VIEW_MODE_SELECTOR_V2.getValue(viewModeController.userSession))
                && ExperimentFlags.VIEW_MODE_NUX.getValue(viewModeController.userSession)) {
            NuxOverlayController nuxOverlayController = viewModeController.nuxOverlay;
            // The NUX event is posted only if the overlay is not already showing, but the seen
            // flag is written in both cases.
            if (!NuxOverlayController.isShowing(nuxOverlayController)) {
                nuxOverlayController.bus.post(new NuxEvent());
            }
            profileSettings.prefs.edit().putBoolean("has_seen_replayability_view_mode_nux", true).apply();
            shown = true;
        } else {
            viewModeController.nuxOverlay.dismiss();
            shown = false;
        }
        return shown;
    }

    public DrawingEditorController(Activity activity, boolean fromReply, CameraStateProvider cameraStateProvider, ShareRegistry shareRegistry, CameraStateMachine editorHost, UserSession userSession, LoaderManager feedContext, View view, ShareStateHolder shareStateHolder, InteractiveDrawableContainer interactiveDrawableContainer, LazyViewStub lazyViewStub, LifecycleRegistry lifecycleRegistry, TooltipController tooltipController, TagUpsellDialog tagUpsellDialog, ShareSettings shareSettings, DirectVisualMessageReplyViewModel directVisualMessageReplyViewModel, DirectReplyViews directReplyViews, ThumbnailController thumbnailController, int replyMode, String entryPoint, ViewGroup viewGroup, BaseFragment baseFragment2, CameraHelper cameraHelper, boolean sharingEnabled, boolean canShareOnly, boolean replyEnabled, boolean allViewModes, EyedropperController eyedropperController, PostCaptureEffectPicker postCaptureEffectPicker, DirectShareTarget directShareTarget, TagProvider tagProvider, AnalyticsModule analyticsModule, CameraController cameraController) {
        this.listeners = new HashSet<>();
        this.hasSharing = false;
        this.pagerCallback = new PaletteDelegate(this);
        this.mediaContext = cameraStateProvider;
        this.shareRegistry = shareRegistry;
        this.editorHost = editorHost;
        // The user session must be non-null. Checks.notNull enforces this before anything else
        // uses it.
        this.userSession = Checks.notNull(userSession);
        this.rootView = view;
        this.analyticsModule = analyticsModule;
        this.cameraController = cameraController;
        this.canShareOnly = canShareOnly;
        this.sharingEnabled = sharingEnabled;
        this.replyEnabled = replyEnabled;
        this.floatingIndicator = (FloatingIndicator) view.findViewById(R.id.floating_stroke_width_indicator);
        this.dimenSmall = ViewUtils.dipToPixels(view.getResources().getDisplayMetrics(), 80.0f);
        this.dimenLarge = ViewUtils.dipToPixels(view.getResources().getDisplayMetrics(), 40.0f);
        this.palettePager = (ReboundViewPager) view.findViewById(R.id.colour_palette_pager);
        this.palettePager.setAdapter(new ColourPalettePicker(view.getContext(), this.pagerCallback));
        this.palettePager.setItemPositioner(new PaletteItemPositioner(this));
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) view.findViewById(R.id.colour_palette_pager_indicator);
        // The page indicator is also added as a page listener, so it follows the palette pager's
        // position.
        circlePageIndicator.setPages(0, 3);
        this.palettePager.addPageListener(circlePageIndicator);
        this.shareSheet = new ShareSheet(cameraStateProvider, shareRegistry, view, baseFragment2, this, userSession);
        this.tooltipController = tooltipController;
        this.brandedTagHolder = tagUpsellDialog;
        this.directReplyViews = directReplyViews;
        this.thumbnailController = thumbnailController;
        this.shareSettings = shareSettings;
        this.postCaptureButtons = PostCaptureButtonsFactory.create(this.rootView.getContext(), shareStateHolder, userSession, (ViewStub) view.findViewById(R.id.post_capture_buttons_container), sharingEnabled, replyMode);
        this.postCaptureButtons.setComposerActions(new ReelComposerActions(this));
        this.postCaptureButtons.setCaptureStateValue(new CaptureStateValue(this));
        // shareStatus is built before refreshBottomBar runs, because the refresh reads its enabled
        // flag through the post-capture buttons created just above.
        this.shareStatus = new StoryConfig2(userSession, this);
        this.textStickerHelper = new TextStickerHelper(activity, userSession, this.shareStatus, baseFragment2, this);
        refreshBottomBar(this);
        if (postCaptureEffectPicker != null) {
            this.secondaryListener = postCaptureEffectPicker;
            this.secondaryListener.editor = this;
        }
        // The drawing panel is built before the compose controller, and both receive the same
        // palette pager and eyedropper controller.
        this.drawingView = new DrawingToolsPanel(this.mediaContext, this.userSession, view, this, lazyViewStub, this.palettePager, circlePageIndicator, eyedropperController);
        RecipientSearchResult autocompleteController = AutocompleteFactory.create(this.userSession, new CommentLoaderManager(baseFragment2.getContext(), feedContext), baseFragment2, "autocomplete_user_list", new AutocompleteCallback(this), Collections.singletonList(userSession.getUserId()), null, false);
        this.composeContext = new ComposeController(fromReply, this.mediaContext, shareRegistry, this.editorHost, userSession, feedContext, view, interactiveDrawableContainer, lazyViewStub, lifecycleRegistry, this, autocompleteController, baseFragment2, cameraHelper, eyedropperController, this, shareSettings, this.pagerCallback, tagProvider, this.analyticsModule);
        // The inherited editor container is the compose controller.
        this.editorContainer = this.composeContext;
        // replyMode selects the reply mode. 0 means no reply panel, and 2 also builds a group view.
        boolean hasReplyPanel = replyMode != 0;
        ModePill groupView = replyMode == 2 ? new ModePill(viewGroup) : null;
        // Without allViewModes, only the one-view and allow-replay modes are offered.
        ReplayViewMode[] viewModeArrValues = allViewModes ? ReplayViewMode.values() : new ReplayViewMode[]{ReplayViewMode.ONE_VIEW, ReplayViewMode.ALLOW_REPLAY};
        ReplayViewMode viewMode = ReplayViewMode.ALLOW_REPLAY;
        // KEEP_IN_CHAT becomes the default only for the direct-thread gallery entry point, with
        // the keep-in-chat flag on and its mode set to "keep_in_chat".
        if ("direct_thread_gallery".equals(entryPoint) && (Boolean) ExperimentValue.get(ExperimentFlags.KEEP_IN_CHAT_ENABLED) && "keep_in_chat".equals((String) ExperimentValue.get(ExperimentFlags.KEEP_IN_CHAT_MODE))) {
            viewMode = ReplayViewMode.KEEP_IN_CHAT;
        }
        // A reply to a known share target resolves the mode for that thread from the offered
        // modes. Otherwise the default above is used.
        ReplayViewMode viewModeResolve = (fromReply && directShareTarget != null) ? ViewModeFactory.resolve(this.userSession, directShareTarget.getThreadKey(), viewModeArrValues, viewMode) : viewMode;
        this.replyPanel = hasReplyPanel ? new ViewModeController(this.userSession, this, this.editorHost, view, this.mediaContext, activity, directReplyViews, groupView, replyMode, viewModeArrValues, viewModeResolve, this) : null;
        this.wasFromReply = fromReply;
        // Registration comes last, once shareStatus, shareSheet and the buttons that
        // onCapabilityChanged uses all exist.
        this.shareRegistry.register(ShareCapability.MUSIC_OVERLAY, this);
        this.shareRegistry.register(ShareCapability.CONTENT, this);
    }

    public static void refreshBottomBar(DrawingEditorController drawingEditorController) {
        drawingEditorController.postCaptureButtons.setYourStoriesSelected(drawingEditorController.shareStatus.isEnabled());
    }

    /**
     * Turns the current freehand drawing into a sticker on the story.
     */
    public static void saveDrawingSticker(DrawingEditorController drawingEditorController) {
        Pair<Bitmap, int[]> pairSplitBitmap = BitmapUtils.splitBitmap(DrawingToolsPanel.getDrawingController(drawingEditorController.drawingView).canvasHolder.getBitmap());
        // The drawing is reset before the null check, so the strokes are cleared even when
        // splitting gives no bitmap and no sticker is added.
        drawingEditorController.drawingView.resetDrawing();
        Bitmap bitmap = pairSplitBitmap.first;
        int[] iArr = pairSplitBitmap.second;
        if (bitmap == null) {
            return;
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(drawingEditorController.rootView.getResources(), bitmap);
        // A fresh random UUID gives each saved drawing its own sticker instance id.
        QuestionSticker questionStickerCreate = QuestionSticker.create("drawing_layer_sticker_id", UUID.randomUUID().toString(), 1.0f, bitmap);
        ShareRequestBuilder shareRequestBuilder = new ShareRequestBuilder();
        shareRequestBuilder.skipPrompt = false;
        // The first two values returned with the bitmap set the request size before the sticker is
        // added through compose.
        ShareRequestBuilder sizedRequestBuilder = shareRequestBuilder.setSize(iArr[0], iArr[1]);
        drawingEditorController.composeContext.addSticker(questionStickerCreate, bitmapDrawable, sizedRequestBuilder);
    }
}
