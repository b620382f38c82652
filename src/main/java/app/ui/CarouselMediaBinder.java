/*
 * Binds a feed row that shows a carousel of media. createView inflates the row and stores a
 * CarouselViewHolder as the view's tag, and bind later fills that holder for one media item. bind
 * moves the holder, its like view and its album count controller from any earlier
 * PlaybackItemState onto the given one, which carries the listeners, the start index and the
 * tooltip and slide-hint animation state. It then sets up the count or tooltip indicator, the CTA
 * overlay and the violation banner. Last, it reuses or builds the pager adapter, may prefetch the
 * next image, moves to the start page and registers a fresh page listener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.ui.mediaactions.LikeActionView;
import com.dalnera.ui.mediaactions.MediaActionsView;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;

public final class CarouselMediaBinder {
    
    /**
     * Logger passed to the CTA binder, the violation banner binder, the adapter and the page
     * listener.
     */
    public final CarouselLogger viewBinder;
    
    public final CarouselPlayer mediaListener;
    public final Context context;
    public final UserSession session;
    
    private final boolean isCarouselEnabled;
    private final boolean showLikes;
    private final User userSession;
    
    public final boolean isIndicatorEnabled;
    
    /**
     * Same as the full constructor, with isCarouselEnabled false and no FeedActionHandler.
     */
    public CarouselMediaBinder(Context context, CarouselPlayer mediaListener, CarouselLogger viewBinder, UserSession session, boolean showLikes) {
        this(context, mediaListener, viewBinder, session, showLikes, false);
    }
    
    public CarouselMediaBinder(Context context, CarouselPlayer mediaListener, CarouselLogger viewBinder, UserSession session, boolean showLikes, boolean isCarouselEnabled) {
        this(context, mediaListener, viewBinder, session, showLikes, isCarouselEnabled, null);
    }
    
    public CarouselMediaBinder(Context context, CarouselPlayer mediaListener, CarouselLogger viewBinder, UserSession session, boolean showLikes, boolean isCarouselEnabled, FeedActionHandler feedActionHandler) {
        this.context = context;
        this.mediaListener = mediaListener;
        this.viewBinder = viewBinder;
        this.session = session;
        // The current user is read once here and reused for every violation banner bind.
        this.userSession = session.getCurrentUser();
        this.showLikes = showLikes;
        this.isCarouselEnabled = isCarouselEnabled;
        this.pageHandler = feedActionHandler;
        // Read once per binder; createView passes it to every FeedAlbumCountController it builds,
        // so changing the flag later does not affect this binder.
        boolean booleanValue = ExperimentFlags.carouselBumpingIndicator.get().booleanValue();
        this.isIndicatorEnabled = booleanValue;
    }
    
    private final FeedActionHandler pageHandler;
    
    /**
     * Requires a holder from createView. Listener registration is symmetric: whatever was added to
     * an earlier state is removed from it before the holder is added to the new one, so a state
     * never keeps calling back into a recycled row.
     */
    public final void bind(CarouselViewHolder carouselViewHolder, Media item, CarouselState playbackItemState, int position, AnalyticsModule moduleProvider, ActionHandler analyticsSession3, boolean shouldPreFetchNextAlbumFrame) {
        carouselViewHolder.likeView.reset();
        // Detaches only when a different state was bound before; a fresh holder has a null state,
        // and the same state is not detached.
        if (!(carouselViewHolder.state == null || carouselViewHolder.state == playbackItemState)) {
            PlaybackItemState previousState = carouselViewHolder.state;
            previousState.removeItemListener(carouselViewHolder);
            previousState.removeLikeView(carouselViewHolder.likeView);
            previousState.removeIndicatorView(carouselViewHolder.indicator);
        }
        carouselViewHolder.state = playbackItemState;
        carouselViewHolder.item = item;
        PlaybackItemState currentState = carouselViewHolder.state;
        currentState.addItemListener(carouselViewHolder);
        currentState.addLikeView(carouselViewHolder.likeView);
        IndicatorFactory.bindIndicator(carouselViewHolder.indicator, item, playbackItemState);
        // Moves the state's current index to selectedPosition only when it differs from
        // startIndex.
        if (playbackItemState.startIndex != playbackItemState.selectedPosition) {
            playbackItemState.setCurrentIndex(playbackItemState.selectedPosition);
        }
        FeedAlbumCountController countController = carouselViewHolder.albumCountController;
        FeedActionHandler actionHandler = this.pageHandler;
        if (countController != null) {
            PlaybackItemState boundState = countController.state;
            if (!(boundState == null || boundState == playbackItemState)) {
                PlaybackItemState oldState = countController.state;
                oldState.removeItemListener(countController);
                PlaybackItemState slideOwner = countController.state;
                // The slide listener is cleared only if it still points at this controller, so
                // another row that has since taken over the old state keeps its listener.
                if (slideOwner.slideIndicatorListener != null && slideOwner.slideIndicatorListener.get() == countController) {
                    slideOwner.setSlideIndicatorListener(null);
                }
                PlaybackItemState bumpingOwner = countController.state;
                WeakReference reference = bumpingOwner.bumpingIndicatorListener;
                if (reference != null && reference.get() == countController) {
                    bumpingOwner.setBumpingIndicatorListener(null);
                }
            }
            countController.state = playbackItemState;
            PlaybackItemState newState = countController.state;
            newState.addItemListener(countController);
            PlaybackItemState hiddenState = countController.state;
            // The state is marked hidden on every bind, before the indicator mode is chosen.
            hiddenState.hidden = true;
            // index holds the total slide count and serves as the denominator for the count text;
            // for example, startIndex 1 with 5 slides passes (1, 5) to the formatter.
            countController.index = item.getCarouselSize();
            countController.controller = actionHandler;
            CarouselIndicatorTreatment treatment = playbackItemState.tooltipState;
            // Any treatment other than CONTROL uses the text row from the stub and hides the
            // default count indicator.
            if (treatment != CarouselIndicatorTreatment.CONTROL) {
                if (countController.indicator != null) {
                    countController.getIndicator().setVisibility(View.GONE);
                }
                // The fallback stub is inflated only once; later binds reuse the stored container
                // and tooltip text view.
                if (countController.container == null) {
                    View indicatorRow = countController.fallbackStub.inflate();
                    countController.container = (ViewGroup) indicatorRow.findViewById(R.id.carousel_bumping_text_indicator_row);
                    countController.tooltipText = (TextView) indicatorRow.findViewById(R.id.carousel_bumping_text_indicator);
                }
                countController.container.setVisibility(View.VISIBLE);
                switch (treatment) {
                    case TOOL_TIP:
                        countController.tooltipText.setText(CarouselIndicatorText.format(playbackItemState.startIndex, countController.index));
                        countController.state.setBumpingIndicatorListener(countController);
                        TooltipAnimator animation = countController.state.tooltipAnimator;
                        // A missing animator counts as STOPPED; the row is made fully opaque only
                        // while the animator is in VISIBLE_DELAY.
                        if ((animation == null ? TooltipAnimationState.STOPPED : animation.state) == TooltipAnimationState.VISIBLE_DELAY) {
                            countController.container.setAlpha(1.0f);
                            break;
                        }
                        break;
                    case NO_INDICATOR:
                        countController.container.setVisibility(View.GONE);
                        break;
                    case CONTROL:
                        throw new IllegalStateException("Unexpected animation treatment in CarouselItemIndicatorViewBinder");
                    default:
                        break;
                }
            } else {
                // CONTROL mode: hides the text row if it was ever inflated, then shows the numeric
                // count.
                if (countController.container != null) {
                    countController.container.setVisibility(View.GONE);
                }
                countController.getIndicator().setVisibility(View.VISIBLE);
                countController.showCount(playbackItemState.startIndex, countController.index);
                SlideIndicatorState slideState = countController.state.playback;
                // The slide hint starts only when no playback exists or it has stopped, so a hint
                // already running is not restarted on rebind.
                if ((slideState == null ? SlideIndicatorStatus.STOPPED : slideState.status) == SlideIndicatorStatus.STOPPED) {
                    // The listener must be registered before the lazy creation below, because a
                    // new SlideIndicatorState copies the weak reference from the state at that
                    // moment.
                    countController.state.setSlideIndicatorListener(countController);
                    PlaybackItemState ownerState = countController.state;
                    if (ownerState.playback == null) {
                        ownerState.playback = new SlideIndicatorState();
                        WeakReference reference = ownerState.slideIndicatorListener;
                        if (reference != null) {
                            ownerState.playback.listenerRef = reference;
                        }
                    }
                    ownerState.playback.start(NuxType.SLIDE_HINT);
                }
            }
        }
        CtaBinder.bind(carouselViewHolder.ctaOverlay, item, playbackItemState, this.context, this.viewBinder);
        ViolationBannerBinder.bind(carouselViewHolder.violationBanner, item, this.userSession, this.viewBinder);
        ReboundViewPager reboundViewPager = carouselViewHolder.carouselPager;
        // Page listeners from an earlier item are cleared here; the new one is added at the end of
        // bind.
        reboundViewPager.clearPageListeners();
        CarouselAdapter adapter = null;
        // Reuse the current adapter when it already shows this media.
        if (!(carouselViewHolder.carouselPager.adapter == null || !(carouselViewHolder.carouselPager.adapter instanceof CarouselAdapter) || ((CarouselAdapter) carouselViewHolder.carouselPager.adapter).items != item)) {
            adapter = (CarouselAdapter) carouselViewHolder.carouselPager.adapter;
            // A reused adapter is configured with the new state and position rather than rebuilt.
            adapter.configure(playbackItemState, position, this.mediaListener, carouselViewHolder.indicator, this.viewBinder, this.session);
        }
        if (adapter == null) {
            adapter = new CarouselAdapter(this.context, item, playbackItemState, position, this.mediaListener, carouselViewHolder.indicator, this.viewBinder, this.session, this.showLikes, moduleProvider, analyticsSession3, this.isCarouselEnabled);
        }
        // The flag value is also passed to the page listener at the end of bind.
        boolean booleanValue = ExperimentFlags.carouselPrefetchNext.get().booleanValue();
        if (booleanValue) {
            carouselViewHolder.carouselPager.setExtraBufferSize(0);
            // Prefetch the image of the next carousel item.
            int nextIndex = playbackItemState.startIndex + 1;
            // Prefetch only when another slide exists; with startIndex 2 and 3 slides, nextIndex
            // is 3 and nothing is loaded.
            if (nextIndex < item.getCarouselSize()) {
                ImageRequest request = ImageLoader2.instance.load(item.getCarouselItem(nextIndex).getImageUrl(carouselViewHolder.carouselPager.getContext()));
                request.moduleName = moduleProvider.getModuleName();
                request.submit();
            }
        } else if (FeatureGate.shouldDisableBuffer(this.session)) {
            carouselViewHolder.carouselPager.setExtraBufferSize(0);
        }
        carouselViewHolder.carouselPager.setAdapter(adapter);
        // The scrolling flag chooses scrollToPage over setCurrentPage for reaching the start page.
        if (playbackItemState.scrolling) {
            carouselViewHolder.carouselPager.scrollToPage(playbackItemState.startIndex);
        } else {
            carouselViewHolder.carouselPager.setCurrentPage(playbackItemState.startIndex);
        }
        carouselViewHolder.carouselPager.swipeEnabled = true;
        // The listener gets the same adapter and state set above, so page changes act on what this
        // bind configured.
        carouselViewHolder.carouselPager.addPageListener(new CarouselPageListener(this, item, carouselViewHolder, playbackItemState, adapter, position, shouldPreFetchNextAlbumFrame, booleanValue, moduleProvider));
    }
    
    /**
     * The view comes back with its holder as the tag and no state bound; bind must run before the
     * row is shown.
     */
    public final View createView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_feed_carousel_media_group, viewGroup, false);
        CarouselViewHolder carouselViewHolder = new CarouselViewHolder();
        ViewGroup mediaGroup = (ViewGroup) view.findViewById(R.id.carousel_media_group);
        carouselViewHolder.likeView = (LikeActionView) view.findViewById(R.id.like_heart);
        MediaActionsView mediaActionsView = (MediaActionsView) view.findViewById(R.id.row_carousel_media_actions);
        carouselViewHolder.indicator = IndicatorFactory.createIndicator((ViewStub) view.findViewById(R.id.media_indicator_view_stub));
        carouselViewHolder.carouselPager = (ReboundViewPager) view.findViewById(R.id.carousel_viewpager);
        ViewStub textIndicatorStub = (ViewStub) view.findViewById(R.id.carousel_in_feed_text_indicator_stub);
        ViewStub bumpingIndicatorStub = (ViewStub) view.findViewById(R.id.carousel_in_feed_bumping_text_indicator_stub);
        // The controller receives both indicator stubs; its fallback stub is inflated lazily by
        // bind for non-CONTROL treatments.
        carouselViewHolder.albumCountController = new FeedAlbumCountController(textIndicatorStub, bumpingIndicatorStub, this.isIndicatorEnabled);
        carouselViewHolder.ctaOverlay = new CtaOverlayHolder((ViewStub) view.findViewById(R.id.save_to_collection_upsell_view_stub));
        carouselViewHolder.violationBanner = new ViolationBannerHolder((ViewStub) view.findViewById(R.id.branded_content_violation_banner));
        carouselViewHolder.carouselPager.setPageSpacing(0.0f);
        view.setTag(carouselViewHolder);
        return view;
    }
}
