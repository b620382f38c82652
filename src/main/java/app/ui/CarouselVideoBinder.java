/*
 * Creates and binds the video child of a carousel. createVideoView inflates the row and stores a
 * VideoViewHolder as its tag. bindVideo attaches that holder as a listener of the current
 * CarouselState, installs touch and image listeners, and loads the poster image. It binds playback
 * state only for the selected child, then sets the tooltip, actions, gating overlay,
 * watch-and-more button, zero-rating badge and video indicator.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.mediaactions.MediaActionsView;

import info.greensoft.igplus.R;

public final class CarouselVideoBinder {
    private final boolean autoPlay;
    public final VideoStubSource stubSource;
    public final Context context;
    public MediaVideoBinder videoHelper;
    private final UserSession mediaSource;
    private final User currentUser;
    private final boolean showUserTags;
    public final boolean tagIndicatorEnabled;

    public CarouselVideoBinder(Context context, VideoStubSource stubSource, UserSession mediaSource, boolean showUserTags, boolean autoPlay) {
        this.context = context;
        this.stubSource = stubSource;
        this.mediaSource = mediaSource;
        // The current user is looked up once here and later compared with the media owner for the
        // gating decision.
        this.currentUser = this.mediaSource.getCurrentUser();
        this.showUserTags = showUserTags;
        this.autoPlay = autoPlay;
        this.tagIndicatorEnabled = ExperimentFlags.tagIndicatorEnabled.getValue();
    }

    /**
     * media is the parent carousel and view2 is the child index. The tenth argument becomes the
     * touch listener's flag, and videoVisible decides whether the video indicator is bound or
     * hidden.
     */
    public final void bindVideo(View view, Media media, CarouselState carouselState, int startPosition, int view2, CollectionCallback eventListener, CarouselSlideView carouselSlideView, AnalyticsModule userSession, CollectionTouchCallback autoPlayBackSession, boolean isLiveVideo, boolean videoVisible, final int videoCount) {
        VideoViewHolder videoHolder = (VideoViewHolder) view.getTag();
        final boolean addTagListener;
        Media media2 = media.getCarouselMedia(view2);
        // A holder recycled from another carousel first detaches from that carousel's state before
        // attaching to the new one, so it stops receiving the old carousel's events.
        addTagListener = videoHolder.carouselState != null && videoHolder.carouselState != carouselState;
        if (addTagListener) {
            videoHolder.carouselState.removeListener(videoHolder);
        }
        videoHolder.carouselState = carouselState;
        carouselState.addListener(videoHolder);
        videoHolder.slideView = carouselSlideView;
        videoHolder.mediaGroup.setOnTouchListener(new CarouselVideoTouchListener(this, isLiveVideo, videoHolder, media, carouselState, startPosition));
        ((MediaFrameLayout) videoHolder.mediaGroup).B = media2.getAspectRatio();
        videoHolder.imageView.setLoadListener(R.id.listener_id_for_media_view_binder, new CarouselVideoActionListener(this, carouselState, media2, videoHolder));
        videoHolder.imageView.setRemoveListener(R.id.listener_id_for_media_view_binder, new CarouselVideoRecycleListener(this, carouselState));
        carouselState.retryIndex = 0;
        FeedImageBinder.bindImage(media2, videoHolder.imageView, userSession);
        DebugLines.setupPercentLines(videoHolder.mainMediaHolder);

        // A child that is not selected shows only its still image. The selected child gets its
        // playback state bound through a MediaVideoBinder, which is created once per binder on
        // first use.
        if (view2 != carouselState.selectedPosition) {
            videoHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            if (this.videoHelper == null) {
                this.videoHelper = new MediaVideoBinder();
            }
            this.videoHelper.bindVideoState(videoHolder.actionsView, videoHolder.imageView, eventListener, media2.isPlayable(), media2.isGated(), carouselState);
        }
        // The subtitle progress is reset on every bind, so a recycled holder does not show
        // leftover progress.
        ProgressBarHelper.reset(videoHolder.subtitleHolder);
        IndicatorFactory.bindIndicator(carouselSlideView, media2, carouselState);

        boolean video = false;
        // Unlike the image tooltip, this condition does not check the dirty flag or product tags.
        // It requires only child 0, the gate being on and the CONTROL treatment.
        if (view2 == 0 && CarouselSwipeHintGate.isEnabled() && carouselState.tooltipState == CarouselIndicatorTreatment.CONTROL) {
            video = true;
        }

        // The tooltip stub is inflated only the first time it is needed. After that, only the
        // visibility of the inflated view changes.
        if (videoHolder.nuxView == null) {
            if (this.tagIndicatorEnabled && video) {
                videoHolder.nuxView = videoHolder.nuxStub.inflate();
                videoHolder.nuxView.setVisibility(View.VISIBLE);
            }
        } else {
            videoHolder.nuxView.setVisibility(video ? View.VISIBLE : View.GONE);
        }
        // Hidden states hide the actions; other states make them visible again on a recycled view.
        if (carouselState.hidden) {
            videoHolder.actionsView.setVisibility(View.INVISIBLE);
        } else {
            videoHolder.actionsView.setVisibility(View.VISIBLE);
        }

        final String displayName = media.getUser().getDisplayName();

        final Context context = videoHolder.getView().getContext();
        // The accessibility text names the parent media's owner.
        videoHolder.imageView.setContentDescription(context.getString(R.string.video_description, new Object[] { displayName }));

        // This is the same gating rule the image binder uses: user tags on, a viewer who is not
        // the owner, and gated parent media.
        final boolean userTagsEnabled = this.showUserTags && !this.currentUser.equals(media.getUser()) && media.isGated() ? true : false;

        if (userTagsEnabled) {
            MediaGatingBinder.bind(videoHolder.gatingView, media, view2, this.stubSource, videoHolder.imageView);
        } else {
            MediaGatingBinder.hide(videoHolder.gatingView);
        }
        // The watch-and-more button is bound for every video child, whichever child is selected.
        WatchAndMoreBinder.bind(videoHolder.watchAndMoreHolder, media, carouselState, this.stubSource, this.context);

        final Media media3 = media2;

        // The load listener captures the child media, the state, the start position and the holder
        // so it can act on this bind when it fires.
        VideoLoader.bindZeroRatingBadge(videoHolder.playButtonController, this.mediaSource, new CarouselVideoLoadListener(this, media3, carouselState, startPosition, videoHolder), false, this.autoPlay, autoPlayBackSession);
        if (videoVisible) {
            VideoIndicatorBinder.bindVideoIndicator(videoHolder.overlayView, this.stubSource, media3, carouselState, this.context, videoCount);
        } else {
            videoHolder.overlayView.hide();
        }
    }

    /**
     * Each stub-backed part gets its holder here, and the flag read at construction is passed to
     * the VideoViewHolder.
     */
    public final View createVideoView(Context context, ViewGroup viewGroup) {
        View videoHolder = LayoutInflater.from(context).inflate(R.layout.row_feed_carousel_media_video, viewGroup, false);
        MediaFrameLayout mediaContainer = (MediaFrameLayout) videoHolder.findViewById(R.id.carousel_video_media_group);
        IgProgressImageView imageView = (IgProgressImageView) videoHolder.findViewById(R.id.carousel_video_image);
        MediaActionsView actionsView = (MediaActionsView) videoHolder.findViewById(R.id.carousel_video_media_actions);
        BadgeView subtitleView = ProgressBarHelper.createViewHolder((ViewStub) videoHolder.findViewById(R.id.media_subtitle_view_stub));
        ViewStub nuxStub = (ViewStub) videoHolder.findViewById(R.id.carousel_feed_nux_stub);
        MainMediaHolder mainMediaHolder = DebugLines.createDebugLines((ViewGroup) videoHolder);
        ViewStub gatingViewStub = (ViewStub) videoHolder.findViewById(R.id.media_gating_view_stub);
        MediaGatingView gatingView = MediaGatingBinder.createViewHolder(gatingViewStub);
        ViewStub watchAndMoreStub = (ViewStub) videoHolder.findViewById(R.id.watchandmore_launch_button_view_stub);
        ImageIndicatorHolder imageIndicatorHolder = new ImageIndicatorHolder(watchAndMoreStub);
        ViewStub zeroRatingPlayButtonStub = (ViewStub) videoHolder.findViewById(R.id.zero_rating_video_play_button_stub);
        MediaCarouselController mediaCarouselController = VideoLoader.createPlayButton(zeroRatingPlayButtonStub);
        OverlayView overlayView = VideoIndicatorBinder.createVideoIndicator(videoHolder);
        videoHolder.setTag(new VideoViewHolder(mediaContainer, imageView, actionsView, subtitleView, nuxStub, mainMediaHolder, gatingView, imageIndicatorHolder, mediaCarouselController, overlayView, this.tagIndicatorEnabled));
        return videoHolder;
    }
}
