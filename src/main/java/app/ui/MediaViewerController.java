/*
 * Shows a direct message's photo, video or shared reel in a full-screen viewer layered over the
 * activity's decor view. It animates the media out of the tapped source view and back into it.
 * onViewCreated must run first: it inflates the viewer, adds it to the root view, and creates the
 * views holder and transition controller that showMedia, dismissViewer and onDestroy all use.
 * showMedia sets currentMedia and the saved source, title and overlay views, and dismissViewer
 * clears them, so only one message is open at a time.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;
import com.dalnera.common.ui.widget.videopreviewview.VideoPreviewView;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

import info.greensoft.igplus.R;

import java.io.File;

public final class MediaViewerController extends BaseController {
    /**
     * Created in onViewCreated, reset before each show and nulled in onDestroy.
     */
    public MediaTransitionController transitions;
    public MediaViewerViews viewHolder;
    /**
     * Non-null exactly while a message is open. showMedia does nothing while it is set, and
     * dismissViewer returns true only while it is set.
     */
    public DirectMessage currentMedia;
    public boolean animating;
    private final Context context;
    /**
     * Decor view cache, filled lazily by getRootView.
     */
    private ViewGroup rootView;
    private final UserSession userSession;
    private final CreationFragmentHost threadContext;
    public final AnalyticsModule trackingSource;
    /**
     * The tapped view, hidden while the viewer is open and used as the target of the closing
     * animation.
     */
    private View sourceView;
    private View titleView, overlayView;

    public MediaViewerController(Context context, UserSession userSession, CreationFragmentHost creationHost, AnalyticsModule trackingSource) {
        this.context = context;
        this.userSession = userSession;
        threadContext = creationHost;
        this.trackingSource = trackingSource;
    }

    /**
     * Closes the viewer and returns true, or returns false when no message is open. The fields are
     * cleared before the animation starts, so a second call during the closing animation returns
     * false.
     */
    public final boolean dismissViewer() {
        DirectMessage message = currentMedia;
        if (message == null) {
            return false;
        }
        final View backView = sourceView;

        // Undo the accessibility hiding done in showMedia.
        if (titleView != null) {
            titleView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        if (overlayView != null) {
            overlayView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        sourceView = null;
        currentMedia = null;
        titleView = null;
        overlayView = null;

        // Navigation is logged under the closed message's tracking source with the action back.
        CreationLogger.INSTANCE.logNavigation(buildTrackingSource(message), threadContext.getNavigationSource(), "back");
        DismissAction action = new DismissAction(this);
        Context context1 = context;
        MediaViewerViews views = viewHolder;
        float backgroundAlpha = MediaViewerUtils.getTransitionScale(context1, message);
        ViewGroup rootView1 = getRootView(this);

        boolean isVideoVisible = message.type == MessageType.REEL_SHARE;
        // Clears the fullscreen flags on the content container so the status bar returns and the
        // layout no longer extends under it.
        views.contentContainer.setSystemUiVisibility(views.contentContainer.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // On API 19 to 22 with an Activity context, the window's translucent status flag is also
        // cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (context1 instanceof Activity)) {
            ((Activity) context1).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        FinishCallback callback = new DismissAnimationCallback(backView, views, action);
        // Without an attached, on-screen source view there is nothing to animate back to, so the
        // finish callback runs at once. The getGlobalVisibleRect check also fills the shared
        // TransitionAnimator.tempRect.
        if (backView == null || backView.getParent() == null || !backView.getGlobalVisibleRect(TransitionAnimator.tempRect)) {
            callback.onFinish();
        } else {
            // The source stays hidden while the viewer shrinks back toward it; animate gets false
            // here where showMedia passes true.
            backView.setVisibility(View.INVISIBLE);
            TransitionAnimator.animate(context1, views, rootView1, backgroundAlpha, false, isVideoVisible, callback);
        }
        return true;
    }

    /**
     * Reel shares are tracked as reel_direct_thread, and every other type as direct_media_viewer.
     */
    public static AnalyticsModule buildTrackingSource(DirectMessage dm) {
        return new NamedAnalyticsModule(dm.type == MessageType.REEL_SHARE ? "reel_direct_thread" : "direct_media_viewer");
    }

    /**
     * Opens a message only when none is open; a call while one is shown is ignored. sourceView1
     * and message must be non-null, and the title and overlay views are used directly.
     */
    public final void showMedia(final DirectMessage message, final View sourceView1, View titleView1, View overlayView1) {
        if (currentMedia == null) {
            sourceView = Preconditions.checkNotNull(sourceView1);
            currentMedia = Preconditions.checkNotNull(message);
            titleView = titleView1;
            overlayView = overlayView1;

            // Hide the title and overlay views and their descendants from accessibility services
            // while the viewer covers them.
            titleView1.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            overlayView1.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            CreationLogger.INSTANCE.logNavigation(trackingSource, threadContext.getNavigationSource(), null);
            Context context1 = context;
            UserSession userSession1 = userSession;
            MediaViewerViews viewHolder1 = viewHolder;
            viewHolder1.container.setVisibility(View.VISIBLE);
            // Messages the current user sent get a different foreground mask from messages sent by
            // others.
            viewHolder1.contentContainer.setForeground(ColorResolver.getDrawable(context1,
                    message.isSentBy(userSession1.getUserId()) ? R.drawable.unified_inbox_my_message_mask : R.drawable.unified_inbox_message_mask));
            // Any mirroring from a previous viewing is undone; mirrored local videos set it again.
            viewHolder1.mediaImage.setScaleX(1.0f);
            viewHolder1.videoPreview.setScaleX(1.0f);
            // Uploaded media, either a plain Media or a shared reel, load from URLs; any other
            // MediaMessageContent loads from local file paths further below.
            if (message.uploadStatus == MediaUploadStatus.UPLOADED && (message.content instanceof Media || message.content instanceof ReelShareContent)) {
                Media media;
                // Shared reels show a header with the reel owner's name, picture and time since
                // the reel was taken, and fill the whole screen.
                if (message.type == MessageType.REEL_SHARE) {
                    media = ((ReelShareContent) message.content).media;
                    viewHolder1.reelAvatarView.setVisibility(View.VISIBLE);
                    viewHolder1.topShadow.setVisibility(View.VISIBLE);
                    MediaViewerReelHeader holder = (MediaViewerReelHeader) viewHolder1.reelAvatarView.getTag();
                    Media reel = ((ReelShareContent) message.content).media;
                    User user = reel.getUser();
                    holder.username.setText(user.getUsername());
                    holder.profilePicture.setUrl(user.getProfilePicUrl());
                    holder.contextLine.setText(DurationFormatter.formatTimeAgo(context1, reel.getTakenAt().longValue()));
                    if (reel.isCloseFriends()) {
                        // The close friends badge is inflated from its stub the first time it is
                        // needed, and the inflated view is kept for later reels.
                        if (holder.closeFriendsBadge == null) {
                            holder.closeFriendsBadge = holder.closeFriendsBadgeStub.inflate();
                        }
                        holder.closeFriendsBadge.setVisibility(View.VISIBLE);
                    } else {
                        ViewUtils.hide(holder.closeFriendsBadge);
                    }
                    // Sponsored reels add a subtitle with the sponsor label, and a transparent
                    // highlight means a tap on the link span shows no highlight. The title block
                    // moves to the top to make room for it, and is centred vertically when there
                    // is no subtitle.
                    if (reel.isSponsored()) {
                        holder.getSubtitleView().setVisibility(View.VISIBLE);
                        User reelUser = reel.getSponsor();
                        holder.getSubtitleView().setText(CarouselCtaPolicy.buildSponsoredLabel(reelUser.getUsername(), context1.getResources().getString(R.string.sponsor_tag_label), new SponsorLinkSpan()));
                        holder.getSubtitleView().setHighlightColor(Color.TRANSPARENT);
                        ((FrameLayout.LayoutParams) holder.titleContainer.getLayoutParams()).gravity = Gravity.TOP;
                    } else {
                        ((FrameLayout.LayoutParams) holder.titleContainer.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
                        ViewUtils.hide(holder.subtitle);
                    }
                    IgProgressImageView progressImage = viewHolder1.mediaImage;
                    VideoPreviewView videoView = viewHolder1.videoPreview;
                    ViewGroup.LayoutParams params = progressImage.getLayoutParams();
                    ViewGroup.LayoutParams params1 = videoView.getLayoutParams();
                    // Image and video both take the full screen size, so the image view's own
                    // aspect-ratio sizing is turned off.
                    params.height = params1.height = ViewUtils.getScreenHeight(context1);
                    params.width = params1.width = ViewUtils.getScreenWidth(context1);
                    progressImage.setLayoutParams(params);
                    videoView.setLayoutParams(params1);
                    IgProgressImageView igImageView = progressImage;
                    igImageView.useAspectRatio = false;
                } else {
                    // Non-reel media span the screen width. The image view sizes itself from the
                    // aspect ratio, while the video height is the width divided by the ratio; a
                    // width of 1080 and a ratio of 0.8 give 1350.
                    ViewGroup.LayoutParams params2 = viewHolder1.mediaImage.getLayoutParams();
                    ViewGroup.LayoutParams params3 = viewHolder1.videoPreview.getLayoutParams();
                    params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    viewHolder1.mediaImage.setLayoutParams(params2);
                    // The ratio is read from MediaMessageContent when the content is one, and
                    // otherwise from Media.getAspectRatio().
                    float aspectRatio = message.content instanceof MediaMessageContent ?
                            ((MediaMessageContent) message.content).aspectRatio : ((Media) message.content).getAspectRatio();
                    viewHolder1.mediaImage.useAspectRatio = true;
                    viewHolder1.mediaImage.setAspectRatio(aspectRatio);
                    params3.width = ViewUtils.getScreenWidth(context1);
                    params3.height = (int) ((float) params3.width / aspectRatio);
                    viewHolder1.videoPreview.setLayoutParams(params3);
                    media = (Media) message.content;
                    viewHolder1.reelAvatarView.setVisibility(View.INVISIBLE);
                    viewHolder1.topShadow.setVisibility(View.INVISIBLE);
                }
                // Photos switch off video mode and load the image URL, and the image view's ratio
                // is taken from the media.
                if (media.getMediaType() == MediaType.PHOTO) {
                    MediaViewerUtils.setVideoMode(viewHolder1, false, userSession1);
                    viewHolder1.mediaImage.setAspectRatio(media.getAspectRatio());
                    viewHolder1.mediaImage.setUrl(media.getImageUrl(context1));
                } else {
                    MediaViewerUtils.setVideoMode(viewHolder1, true, userSession1);
                    // With the thumbnail flag on, the image view loads the video's thumbnail URL
                    // and is made visible.
                    if (ExperimentFlags.videoThumbnailSetting.get()) {
                        viewHolder1.mediaImage.setUrl(media.getThumbnailUrl());
                        viewHolder1.mediaImage.setVisibility(View.VISIBLE);
                    }
                    // The helper holds the preview, image view, spinner and video URL.
                    // setVideoPath gets the helper as its listener, and the spinner is shown at
                    // once when the helper's showLoading is set.
                    viewHolder1.videoHelper = new VideoPlaybackHelper(viewHolder1.videoPreview, viewHolder1.mediaImage, viewHolder1.loadingSpinner, media.videoUrl, ExperimentFlags.videoPreviewSetting.get());
                    VideoPlaybackHelper helper = viewHolder1.videoHelper;
                    helper.videoView.setVideoPath(helper.videoPath, helper);
                    if (helper.showLoading) {
                        helper.loadingView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (message.content instanceof MediaMessageContent) {
                // Any other MediaMessageContent is loaded from local file paths and shows no reel
                // header.
                viewHolder1.reelAvatarView.setVisibility(View.INVISIBLE);
                viewHolder1.topShadow.setVisibility(View.INVISIBLE);
                MediaMessageContent mediaMsg = (MediaMessageContent) message.content;
                // Local media span the screen width, sized from their aspect ratio as above.
                ViewGroup.LayoutParams params2 = viewHolder1.mediaImage.getLayoutParams();
                ViewGroup.LayoutParams params3 = viewHolder1.videoPreview.getLayoutParams();
                params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewHolder1.mediaImage.setLayoutParams(params2);
                viewHolder1.mediaImage.useAspectRatio = true;
                viewHolder1.mediaImage.setAspectRatio(mediaMsg.aspectRatio);
                params3.width = ViewUtils.getScreenWidth(context1);
                params3.height = (int) ((float) params3.width / mediaMsg.aspectRatio);
                viewHolder1.videoPreview.setLayoutParams(params3);
                if (mediaMsg.isVideo()) {
                    MediaViewerUtils.setVideoMode(viewHolder1, true, userSession1);
                    String videoPath = mediaMsg.videoPath;
                    String thumbPath;
                    // Without a video file, the local thumbnail is shown as a still image, so
                    // video mode is switched back off.
                    if (videoPath == null) {
                        thumbPath = mediaMsg.thumbnailPath;
                        MediaViewerUtils.setVideoMode(viewHolder1, false, userSession1);
                        if (thumbPath != null) {
                            viewHolder1.mediaImage.setUrl(Uri.fromFile(new File(thumbPath)).toString());
                        }
                    } else {
                        // Mirrored videos are flipped horizontally with a scaleX of -1 on both
                        // views; the reset near the top undoes this on the next show.
                        if (mediaMsg.mirrored) {
                            viewHolder1.mediaImage.setScaleX(-1.0f);
                            viewHolder1.videoPreview.setScaleX(-1.0f);
                        }
                        viewHolder1.videoHelper = new VideoPlaybackHelper(viewHolder1.videoPreview, viewHolder1.mediaImage, viewHolder1.loadingSpinner, videoPath, ExperimentFlags.videoPreviewSetting.get());
                        viewHolder1.videoPreview.setVideoPath(videoPath, viewHolder1.videoHelper);
                    }
                } else {
                    // Local photos load the image file as a file URI; a null path leaves the image
                    // unset.
                    MediaViewerUtils.setVideoMode(viewHolder1, false, userSession1);
                    viewHolder1.mediaImage.setAspectRatio(mediaMsg.aspectRatio);
                    String thumbPath = mediaMsg.imagePath;
                    if (thumbPath != null) {
                        viewHolder1.mediaImage.setUrl(Uri.fromFile(new File(thumbPath)).toString());
                    }
                }
            }
            // ShowAnimationCallback runs when the opening transition ends, or at once when the
            // transition is skipped.
            FinishCallback callback = new ShowAnimationCallback(this, message);
            MediaTransitionController transitions1 = transitions;
            // Clears transition state left over from the previous viewing.
            if (transitions1 != null) {
                transitions1.reset();
            }
            Context context3 = context;
            MediaViewerViews viewHolder2 = viewHolder;
            float backgroundAlpha = MediaViewerUtils.getTransitionScale(context3, message);
            ViewGroup rootView1 = getRootView(this);
            boolean isVideoVisible = message.type == MessageType.REEL_SHARE;
            // The source view is hidden in both branches below, including when the animation is
            // skipped.
            sourceView1.setVisibility(View.INVISIBLE);
            if (sourceView1.getGlobalVisibleRect(TransitionAnimator.tempRect)) {
                TransitionAnimator.animate(context3, viewHolder2, rootView1, backgroundAlpha, true, isVideoVisible,
                        new ShowAnimationListener(viewHolder2, context3, callback));
            } else {
                // When the source is off screen, the background is made fully opaque and the
                // viewer appears without animation.
                viewHolder2.background.setAlpha(1);
                callback.onFinish();
            }
        }
    }

    /**
     * Resolves the base activity's decor view once and caches it in rootView. The controller's
     * context must be an Activity, and requireNonNull fails with the given message if no window
     * was found.
     */
    private static ViewGroup getRootView(MediaViewerController controller) {
        if (controller.rootView == null) {
            Activity activity = ActivityTransitions.findBaseActivity((Activity) controller.context);
            if (activity.getWindow() != null) {
                controller.rootView = (ViewGroup) activity.getWindow().getDecorView();
            }
        }
        return Preconditions.requireNonNull(controller.rootView, "Couldn't find activity root view");
    }

    @Override
    public final void onDestroy() {
        // Stops the transitions and their touch handler, resets the background and scalable
        // container animators, and removes the viewer from the root view. Once the references are
        // nulled, onViewCreated must run again before the viewer is used.
        MediaTransitionController transitions1 = transitions;
        transitions1.reset();
        transitions1.touchHandler.destroy();
        MediaViewerViews viewHolder1 = viewHolder;
        ViewAnimator.of(viewHolder1.background).reset();
        ViewAnimator.of(viewHolder1.scalableContainer).reset();
        getRootView(this).removeView(viewHolder.container);
        viewHolder = null;
        rootView = null;
        transitions = null;
    }

    @Override
    public final void onViewCreated(View view) {
        ViewGroup root = getRootView(this);
        // Inflated with the root for its layout params but not attached, since only the container
        // is added below, at display size.
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_media_viewer, root, false);
        MediaViewerViews views = new MediaViewerViews();

        View rootContainer = layout.findViewById(R.id.media_viewer_container);
        views.container = rootContainer;
        View bg = rootContainer.findViewById(R.id.media_viewer_background);
        views.background = bg;

        TouchInterceptorFrameLayout scalable = rootContainer.findViewById(R.id.media_viewer_scalable_container);
        views.scalableContainer = scalable;
        FrameLayout contentContainer = scalable.findViewById(R.id.media_viewer_content_container);
        views.contentContainer = contentContainer;

        SpinnerImageView spinner = views.scalableContainer.findViewById(R.id.loading_progress_bar);
        views.loadingSpinner = spinner;
        IgProgressImageView imageView = views.scalableContainer.findViewById(R.id.media_image);
        views.mediaImage = imageView;
        VideoPreviewView preview = views.scalableContainer.findViewById(R.id.video_preview);
        views.videoPreview = preview;
        View topShadow = views.scalableContainer.findViewById(R.id.reel_view_top_shadow);
        views.topShadow = topShadow;
        View reelLayout = layout.findViewById(R.id.reel_avatar_view);
        // The reel header views are kept as the reel layout's tag, which showMedia reads back.
        MediaViewerReelHeader holder = new MediaViewerReelHeader();
        holder.profilePicture = reelLayout.findViewById(R.id.reel_viewer_profile_picture);
        holder.username = reelLayout.findViewById(R.id.reel_viewer_username);
        holder.contextLine = reelLayout.findViewById(R.id.reel_viewer_context_line);
        holder.subtitleStub = reelLayout.findViewById(R.id.reel_subtitle_viewstub);
        holder.titleContainer = reelLayout.findViewById(R.id.reel_viewer_title_container);
        holder.closeFriendsBadgeStub = reelLayout.findViewById(R.id.close_friends_badge_stub);
        reelLayout.setTag(holder);
        views.reelAvatarView = reelLayout;

        // The image is center-cropped, and the video uses the FILL scale mode.
        views.mediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.videoPreview.scaleMode = VideoScaleMode.FILL;

        // Reaction balloons and the zero rating banner are wrapped in lazy stubs instead of being
        // inflated now.
        views.reactionBalloonsStub = new LazyViewStub(views.container.findViewById(R.id.reel_reaction_balloons_viewstub));
        views.zeroRatingBannerStub = new LazyViewStub(layout.findViewById(R.id.zero_rating_data_banner_stub));
        layout.setTag(views);

        viewHolder = (MediaViewerViews) layout.getTag();
        DisplayMetrics metrics = root.getContext().getResources().getDisplayMetrics();
        // The container is added at the full display width and height in pixels.
        root.addView(viewHolder.container, metrics.widthPixels, metrics.heightPixels);

        // The transition controller handles gestures on the scalable container, with a
        // ReelBalloonListener built from this controller.
        transitions = new MediaTransitionController(userSession, viewHolder.scalableContainer, new ReelBalloonListener(this));
    }
}
