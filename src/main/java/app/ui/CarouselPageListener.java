/*
 * Reacts to paging and scrolling of a carousel post. It announces the page for accessibility,
 * stores the selected index and scroll state on the PlaybackItemState, and logs page changes. It
 * also starts or prepares playback on video pages and prefetches the next page's thumbnail. The
 * host binder supplies context, session, logging and playback, and the holder supplies the pager
 * and views.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class CarouselPageListener extends CarouselPagerListener {

    public final CarouselMediaBinder host;
    public final Media media;
    public final CarouselViewHolder holder;
    public final PlaybackItemState pager;
    public final CarouselAdapter tracker;
    public final boolean muted;
    public final boolean prefetchNext;
    public final int sectionIndex;
    public final AnalyticsModule moduleProvider;

    public CarouselPageListener(CarouselMediaBinder carouselMediaBinder, Media media, CarouselViewHolder likeHolder, PlaybackItemState playbackItemState, CarouselAdapter carouselAdapter, int sectionIndex, boolean muted, boolean prefetchNext, AnalyticsModule analyticsModule) {
        this.host = carouselMediaBinder;
        this.media = media;
        this.holder = likeHolder;
        this.pager = playbackItemState;
        this.tracker = carouselAdapter;
        this.sectionIndex = sectionIndex;
        this.muted = muted;
        this.prefetchNext = prefetchNext;
        this.moduleProvider = analyticsModule;
    }

    @Override
    public final void announcePage(int page, int pageCount) {
        // page is zero-based, so page 0 of a three-item carousel is announced with the values 1
        // and 3.
        final CharSequence pageState = this.host.context.getString(R.string.carousel_media_page_state, new Object[]{Integer.valueOf(page + 1), Integer.valueOf(this.media.getCarouselMediaCount())});
        this.holder.carouselPager.announceForAccessibility(pageState);
        this.pager.setSelectedIndex(page);
    }

    @Override
    public final void onScrollStateChanged(Slide state, Slide previousState) {
        // Any playback session is dismissed on each scroll state change, and scrolling stays true
        // for every state except IDLE.
        PlaybackController playbackController = this.pager.playbackSession;
        if (playbackController != null) {
            playbackController.dismiss();
        }
        this.pager.scrolling = state != Slide.IDLE;
    }

    @Override
    public final void onCarouselSwiped(int page, int previousPage) {
        // The swipe count grows only for swipes away from the first page while the gate is on. The
        // gate is checked again afterwards, so the adapter redraws when the new count has just
        // switched it off.
        if (CarouselSwipeHintGate.isEnabled() && previousPage == 0) {
            PrefsHolder prefsHolder = PrefsHolder.instance;
            prefsHolder.prefs.edit().putInt("number_of_carousels_swiped", prefsHolder.prefs.getInt("number_of_carousels_swiped", 0) + 1).apply();
            if (!CarouselSwipeHintGate.isEnabled()) {
                EventTracker.notifyDataSetChanged(this.tracker, -1267471847);
            }
        }
        Media current = this.media.getCarouselMedia(page);
        // The log call takes the previous page before the new one, while the argument
        // order puts the new media third.
        this.host.viewBinder.logPageChange(this.media, this.media.getCarouselMedia(previousPage), current, this.sectionIndex, previousPage, page);
        this.pager.setIndex(page);
        // Video pages autoplay when the experiment is on and the post is not muted. Otherwise the
        // play button gets its zero-rating badge and load callback, and a data notice naming the
        // carrier may show when either notice flag is on.
        if (current.isVideo()) {
            final VideoViewHolder mediaViewHolder = (VideoViewHolder) this.holder.getMediaHolder();
            if (ExperimentConfig.get(this.host.session).isEnabled() && !this.muted) {
                this.host.mediaListener.play(this.media, this.pager, mediaViewHolder, this.pager.seeking);
            } else {
                VideoLoader.bindZeroRatingBadge(mediaViewHolder.playButtonController, this.host.session, new VideoLoadCallback(this, current, mediaViewHolder), false, this.muted, this.host.mediaListener.getTouchCallback(current));
                final CarouselMediaBinder host = this.host;
                if (AutoPlayStore.isActive(host.session)) {
                    UserSession session = host.session;
                    if (AutoPlayStore.isEnabled(session, "ig_video_nux") || AutoPlayStore.isEnabled(session, "ig_select_video_nux")) {
                        final String message = MessageFormatter.format(CarrierInfoFactory.get(host.session).getCarrierName(), host.context, null);
                        mediaViewHolder.getNuxView().show(R.drawable.spinsta_data_white, message, NuxType.DATA);
                    }
                }
            }
            CarouselVideoPageLogger.log(mediaViewHolder.overlayView, this.media, this.pager, this.host.viewBinder, this.host.context);
        } else {
            // For a non-video page the video indicator is cleared and the slide icon, if inflated,
            // is hidden.
            this.pager.videoIndicatorVisible = false;
            if (this.holder.indicator != null) {
                this.holder.indicator.setVisibility(View.GONE);
            }
        }
        // Prefetch needs the flag, data saver off and a following page. For page 2 of 3, 3 < 3
        // fails, so nothing is fetched.
        if (this.prefetchNext && !FeatureGate.isDataSaverOn(this.host.session) && page + 1 < this.media.getCarouselMediaCount()) {
            final ImageRequest request = ImageLoader2.instance.newRequest(this.media.getCarouselMedia(page + 1).getThumbnailUrl(this.holder.carouselPager.getContext()));
            request.moduleName = this.moduleProvider.getModuleName();
            request.submit();
        }
    }

    @Override
    public final void onCarouselScrolled(final float n, final float n2, final Slide slide) {
        // With bumping on, progress is the distance of the scroll position from the current index.
        // At position 2.25 on index 2, progress is 0.25; the current and last page indices are
        // stored alongside it before listeners are notified.
        if (this.holder.albumCountController.bumpingEnabled) {
            final int pageIndex = this.holder.carouselPager.currentIndex;
            final int lastPageIndex = this.holder.carouselPager.lastPageIndex;
            final float n3 = n - pageIndex;
            final PlaybackItemState pager = this.pager;
            pager.badgeCount = pageIndex;
            pager.index = lastPageIndex;
            pager.progress = Math.abs(n3);
            PlaybackItemState.notifyListeners(pager, 15);
        }
    }
}
