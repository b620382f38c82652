/*
 * Runs a channel browser in a sliding bottom sheet: a horizontal list of channels, a horizontal
 * pager with the selected channel's items, a profile header that rides on top of the sheet, and
 * buttons for profile, settings and search. A change of the current channel in ChannelState comes
 * back through onChannelChanged into onChannelSelected, which rebinds the item pager, recomputes
 * the empty, loading or private views, fetches more items when the channel is short, and scrolls
 * to the playing item. SlidingSheet asks this controller for its offsets, target and height. Those
 * values are fractions of the root view's height, so they only make sense after layout. The
 * constructor registers the controller with the event bus, ChannelState, the interaction source
 * and ScrollProgressTracker, and destroy removes those registrations.
 */
package app.ui;

import android.support.v4.app.LoaderManager;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.igtv.ui.HorizontalRefreshableRecyclerViewLayout;
import com.dalnera.igtv.viewer.IGTVViewerFragment;

import info.greensoft.igplus.R;

import java.util.Iterator;
import java.util.List;

/**
 * Serves as the listener for the sheet, the spring, both pagers, the channel state, the
 * interaction source and the scroll tracker at once. Every callback therefore reads and writes the
 * same fields below.
 */
public final class ChannelBrowserController implements ChannelBrowserListener, ChannelSelectionListener, SheetCallbacks, PageChangeListener, ScrollListener, ChannelDataListener, ImpressionTracker, HeaderStateListener, View.OnLayoutChangeListener {
    public final Activity activity;
    public final ChannelState channelState;
    /**
     * Passed to ChannelRepository on each load or refresh so the request runs within this loader
     * scope.
     */
    private final LoaderManager feedContext;
    public final ItemAdapter itemAdapter;
    public final HorizontalRefreshableRecyclerViewLayout itemPager;
    public final CarouselLayoutManager itemLayoutManager;
    public final ChannelListAdapter channelAdapter;
    public final ChannelProfileHeader channelHeader;
    public final IgtvViewerSession analyticsLogger;
    public final UserSession serviceContainer;
    public final View bottomGradientFade;
    public final View channelBrowser;
    public final SlidingSheet channelBrowserSheet;
    private final boolean startExpanded;
    /**
     * Base fraction of the root height the sheet opens to; getExpandedOffset adds any extra offset
     * from ScrollProgressTracker.
     */
    private final float drawerRatio;
    private final boolean showProfileButton;
    public final HorizontalRefreshableRecyclerViewLayout channelRecycler;
    public final CarouselLayoutManager channelLayoutManager;
    public final View profileHeader;
    private final View browserHeader;
    private final View browserHeaderButtons;
    public final ProfileOverlayController profileOverlay;
    public final ImageView profileButton;
    public final ProfileDrawable profileDrawable;
    public final Debouncer debouncer = new Debouncer(new DebounceRunnable(this));
    public final View rootView;
    /**
     * Supplies the currently playing item and takes item selections. The controller registers here
     * in the constructor and unregisters in destroy.
     */
    private final InteractionCallbacks dataSource;
    /**
     * Set to null by destroy. The methods that dereference it (onHeaderAction,
     * shouldInterceptTouch, onItemTapped) must not run after that.
     */
    public IGTVViewerFragment viewerFragment;
    /**
     * Open state seen on the previous offset change, so visible items are tracked only on the
     * closed-to-open edge and not on every frame while open.
     */
    private boolean wasSheetOpen;
    /**
     * True between onDragStart and onSheetSettled; while set, offset changes do not force the
     * toolbar to show.
     */
    private boolean isDragging;
    /**
     * Spring whose value drives the channel list's fade and slide in onAnimationUpdate: 0 shows
     * the list, 1 hides it.
     */
    public final Spring expansionAnimator;
    /**
     * Largest downward translation applied to the channel list and header buttons when the spring
     * is at 1.
     */
    private final int channelListHeight;
    private final ItemScrollListener pagerScrollListener = new PagerScrollListener(this);
    /**
     * Only written through setLoading, which also refreshes the empty state, so the two never
     * disagree.
     */
    private boolean loading;
    private final EventListener eventListener = new ChannelEventHandler(this);
    private final View reelsGrid;
    /**
     * Channel that was current before the last selectChannel call. onHeaderAction restores it when
     * the playing item belongs to the current user, and then clears it.
     */
    private ChannelModel pendingChannel;
    private final ImageView loadingIndicator;
    /**
     * Retry icon for an empty channel; its intrinsic size also sets the bounds of the spinner
     * shown in the same ImageView.
     */
    private final Drawable loadMoreIcon;
    private final LoadingSpinnerDrawable spinnerDrawable;
    private final TextView emptyChannelText;
    private final TextView emptyChannelUploadText;
    private final View privateChannelText;
    private final View privateChannelExplanation;

    /**
     * Builds every view binding first and registers with the outside listener sources only at the
     * end, after all final fields are assigned. That way a callback from those sources finds the
     * adapters, sheet and header in place.
     */
    public ChannelBrowserController(Activity activity, LoaderManager feedContext, ViewGroup group, IGTVViewerFragment fragment, ChannelState channelState, InteractionCallbacks interactionCallbacks, UserSession userSession, boolean startExpanded, boolean showProfileButton, ItemDelegate itemDelegate, IgtvViewerSession analyticsLogger) {
        this.activity = activity;
        this.channelState = channelState;
        this.feedContext = feedContext;
        Context context = group.getContext();
        Resources resources = context.getResources();
        this.rootView = group;
        this.serviceContainer = userSession;
        this.viewerFragment = fragment;
        this.startExpanded = startExpanded;
        this.showProfileButton = showProfileButton;
        this.dataSource = interactionCallbacks;
        this.analyticsLogger = analyticsLogger;
        this.profileButton = (ImageView) this.rootView.findViewById(R.id.profile_button);
        this.profileDrawable = new ProfileDrawable(activity, this.serviceContainer.getCurrentUser(), 24);
        this.profileButton.setImageDrawable(this.profileDrawable);
        AvatarViewBuilder profileFeedback = new AvatarViewBuilder(this.profileButton);
        profileFeedback.listener = new ProfileButtonListener(this);
        profileFeedback.scaleOnPress = true;
        profileFeedback.attach();
        this.reelsGrid = this.rootView.findViewById(R.id.settings_button);
        AvatarViewBuilder settingsFeedback = new AvatarViewBuilder(this.reelsGrid);
        settingsFeedback.listener = new SettingsButtonListener(this);
        settingsFeedback.scaleOnPress = true;
        settingsFeedback.attach();
        // Must come after both profileButton and reelsGrid are assigned, because it sets the
        // visibility of both.
        updateProfileButtons(this);
        ImageView searchButton = (ImageView) this.rootView.findViewById(R.id.search_button);
        AvatarViewBuilder searchFeedback = new AvatarViewBuilder(searchButton);
        searchFeedback.scaleOnPress = true;
        searchFeedback.listener = new SearchButtonListener(this);
        searchFeedback.attach();
        this.rootView.findViewById(R.id.search_text).setOnClickListener(new SearchTextClickListener(this));
        this.bottomGradientFade = this.rootView.findViewById(R.id.bottom_gradient_fade);
        // Black gradient with seven stops whose alpha falls from the first stop to fully
        // transparent at the last. It is faded in with the sheet in onSheetOffsetChanged.
        this.bottomGradientFade.setBackgroundDrawable(new MultiStopGradientDrawable(new int[]{Color.argb(Math.round(229.5f), 0, 0, 0),
                Color.argb(Math.round(170.85f), 0, 0, 0), Color.argb(Math.round(114.75f), 0, 0, 0),
                Color.argb(Math.round(56.1f), 0, 0, 0), Color.argb(Math.round(22.95f), 0, 0, 0),
                Color.argb(Math.round(5.1f), 0, 0, 0), Color.argb(Math.round(0.0f), 0, 0, 0)},
                new float[]{0.0f, 0.29f, 0.56f, 0.74f, 0.86f, 0.93f, 1.0f}));
        this.loadingIndicator = (ImageView) this.rootView.findViewById(R.id.loading_indicator_button);
        this.loadMoreIcon = DrawableUtil.getTintedDrawable(context, R.drawable.loadmore_icon_refresh, R.color.white_80_transparent);
        this.spinnerDrawable = LoadingSpinnerDrawable.createDefault(context);
        // The spinner is preset running at full progress; updateEmptyState sets the same values
        // again each time it shows it.
        this.spinnerDrawable.setProgress(1.0f);
        this.spinnerDrawable.setRunning(true);
        this.spinnerDrawable.setRingWidth(1.0f);
        this.emptyChannelText = (TextView) this.rootView.findViewById(R.id.empty_channel_text);
        this.emptyChannelUploadText = (TextView) this.rootView.findViewById(R.id.empty_channel_upload_text);
        this.emptyChannelUploadText.setTypeface(FontProvider.getSemiBoldTypeface());
        AvatarViewBuilder uploadFeedback = new AvatarViewBuilder(this.emptyChannelUploadText);
        uploadFeedback.scaleOnPress = true;
        uploadFeedback.listener = new UploadTextListener(this);
        uploadFeedback.attach();
        this.privateChannelText = this.rootView.findViewById(R.id.private_channel_text);
        this.privateChannelExplanation = this.rootView.findViewById(R.id.private_channel_explanation_text);
        TypedValue value = new TypedValue();
        // The dimension resource holds a plain float ratio, so it is read raw through TypedValue,
        // with references resolved, rather than as a pixel size.
        resources.getValue(R.dimen.drawer_ratio, value, true);
        this.drawerRatio = value.getFloat();
        int itemSpacing = resources.getDimensionPixelSize(R.dimen.tv_guide_item_spacing);
        this.itemAdapter = new ItemAdapter(this.serviceContainer, this, this.dataSource, itemDelegate, BrowseSurface.TV_BROWSE);
        this.itemPager = (HorizontalRefreshableRecyclerViewLayout) this.rootView.findViewById(R.id.channel_item_pager_wrapper);
        // Makes this controller the pager's header state listener, so pull-to-refresh on the item
        // pager is reported here.
        this.itemPager.headerStateListener = this;
        LoadingSpinnerDrawable refreshDrawable = new LoadingSpinnerDrawable(context, R.color.grey_4, R.color.grey_1,
                R.color.transparent,
                new int[]{R.color.white, R.color.grey_1, R.color.grey_2}, 1.5f);
        HorizontalRefreshableRecyclerViewLayout layout = this.itemPager;
        layout.itemSpacing = itemSpacing;
        layout.refreshDrawable = refreshDrawable;
        layout.refreshImageView.setImageDrawable(refreshDrawable);
        this.itemLayoutManager = new CarouselLayoutManager(context, 0, false, 100.0f);
        this.itemPager.setLayoutManager(this.itemLayoutManager);
        // Items use the DOUBLE spacing mode and channels use HALF, each with its own spacing
        // resource.
        this.itemPager.addItemDecoration(new SpacingItemDecoration(itemSpacing, SpacingMode.DOUBLE));
        this.itemPager.setAdapter(this.itemAdapter);
        // Attached to the inner RecyclerView, not to the wrapper; destroy removes it from the same
        // view.
        this.itemPager.recyclerView.addOnScrollListener(this.pagerScrollListener);
        this.channelListHeight = resources.getDimensionPixelSize(R.dimen.igtv_channel_list_height);
        // The spring reports to this controller, and onAnimationUpdate turns its value into the
        // channel list's alpha and translation.
        this.expansionAnimator = SpringSystem.getInstance().createSpring().addListener(this);
        this.channelAdapter = new ChannelListAdapter(this.serviceContainer, this, this.channelState);
        this.channelRecycler = (HorizontalRefreshableRecyclerViewLayout) this.rootView.findViewById(R.id.channel_pager);
        this.channelLayoutManager = new CarouselLayoutManager(context, 0, false, 100.0f);
        this.channelRecycler.setLayoutManager(this.channelLayoutManager);
        int channelSpacing = resources.getDimensionPixelSize(R.dimen.tv_guide_channel_spacing);
        this.channelRecycler.addItemDecoration(new SpacingItemDecoration(channelSpacing, SpacingMode.HALF));
        this.channelRecycler.setAdapter(this.channelAdapter);
        this.channelBrowser = group.findViewById(R.id.channel_browser);
        // The sheet takes this controller as its callbacks, so from here on it may call
        // getSheetHeight and the offset methods.
        this.channelBrowserSheet = new SlidingSheet(context, group, this.channelBrowser, this);
        this.channelBrowser.setOnTouchListener(new SheetTouchListener(this));
        this.profileHeader = this.rootView.findViewById(R.id.profile_header);
        // Any relayout of the profile header repositions it against the sheet through
        // onLayoutChange.
        this.profileHeader.addOnLayoutChangeListener(this);
        this.browserHeader = this.rootView.findViewById(R.id.channel_browser_header);
        this.browserHeader.setBackgroundDrawable(new BottomBorderDrawable(context, DisplayUtil.dpToPx(context, 1),
                R.color.white_50_transparent, 80));
        this.browserHeaderButtons = this.rootView.findViewById(R.id.channel_browser_header_buttons_container);
        this.channelHeader = new ChannelProfileHeader(this.serviceContainer, this.browserHeader, this.profileHeader, this);
        this.profileOverlay = new ProfileOverlayController(this.rootView, this, userSession);
        // These four registrations are undone one for one in destroy; adding a new one here needs
        // a matching removal there.
        EventBus.instructionBus.addListener(ChannelSwitchEvent.class, this.eventListener);
        this.channelState.listeners.add(this);
        this.dataSource.addListener(this);
        ScrollProgressTracker.getInstance(this.activity).addListener(this);
    }

    /**
     * Sends the sheet to its collapsed offset, animated or not as requested. onBackPressed uses it
     * to close an open sheet.
     */
    public final void setSheetExpanded(boolean animated) {
        this.channelBrowserSheet.collapse(animated);
    }

    @Override
    public final float getCollapsedOffset(SlidingSheet slidingSheet) {
        // The collapsed offset is the pixel gap between the profile header and the item pager, as
        // a fraction of the root height, but only while the header is shown. For example, a 120 px
        // gap in a 1920 px root gives 0.0625; otherwise it is 0.
        return (this.channelHeader == null || !this.channelHeader.isShown()) ? 0.0f : getHeaderGap() / getSheetHeight(this.channelBrowserSheet);
    }

    @Override
    public final void onSheetSettled(SlidingSheet slidingSheet, float offset) {
        // Ends the drag that onDragStart began, so later offset changes may show the toolbar
        // again.
        this.isDragging = false;
    }

    /**
     * Marks loading first, so an empty pager shows the spinner at once. It then asks the
     * repository for the page after the channel's nextMaxId, and RefreshCallback receives the
     * result.
     */
    public static void loadChannelData(ChannelBrowserController channelBrowserController, ChannelModel channelModel) {
        channelBrowserController.setLoading(true);
        ChannelRepository.getInstance(channelBrowserController.serviceContainer).loadMore(channelBrowserController.activity, channelBrowserController.feedContext, channelModel.id, channelModel.nextMaxId, new RefreshCallback(channelBrowserController));
    }

    public final boolean isSheetOpen() {
        SlidingSheet slidingSheet = this.channelBrowserSheet;
        // Counts the sheet as open once its offset passes half the expanded offset. With a ratio
        // of 0.6 and no extra offset, anything above 0.3 is open. A null sheet counts as closed.
        return slidingSheet != null && slidingSheet.getOffset() > getExpandedOffset(this.channelBrowserSheet) / 2.0f;
    }

    @Override
    public final float getExpandedOffset(SlidingSheet slidingSheet) {
        // A positive extra offset in pixels is added as a fraction of the root height. For
        // example, ratio 0.6 plus 96 px of a 1920 px root gives 0.65.
        int extraOffset = ScrollProgressTracker.getInstance(this.activity).extraOffset;
        float extra = extraOffset > 0 ? extraOffset / getSheetHeight(this.channelBrowserSheet) : 0.0f;
        return this.drawerRatio + extra;
    }

    /**
     * Remembers the previous channel before switching. When CommentPinHelper.equal matches the
     * current user with the given user, it takes the own channel from the cache; otherwise it
     * takes that user's cached channel. When the cache has no channel, nothing else changes, but
     * pendingChannel is still overwritten.
     */
    public final void selectChannel(User user, boolean animateSheet, boolean animateHeader) {
        this.pendingChannel = this.channelState.currentChannel;
        ChannelModel channel = CommentPinHelper.equal(this.serviceContainer.getCurrentUser(), user) ? ChannelRepositoryCache.getInstance(this.serviceContainer).getOwnChannel() : ChannelRepositoryCache.getInstance(this.serviceContainer).getChannel(user);
        if (channel != null) {
            this.channelState.setChannel(channel);
            ChannelProfileHeader channelProfileHeader = this.channelHeader;
            boolean expanded = this.startExpanded;
            channelProfileHeader.channel = channel;
            channelProfileHeader.startExpanded = expanded;
            ChannelProfileHeader.bindProfile(channelProfileHeader, channelProfileHeader.channel.owner);
            // With animation the header spring moves toward 1; without it the spring jumps
            // straight to 1.
            if (animateHeader) {
                channelProfileHeader.animator.setEndValue(1.0d);
            } else {
                channelProfileHeader.animator.setCurrentValue(1.0d);
            }
            // The sheet opens only after the root has a height, because all sheet offsets are
            // divided by it.
            expandWhenLaidOut(animateSheet);
        }
    }

    /**
     * Shows the profile-picture overlay when the overlay reports a created channel; otherwise it
     * opens the user's own channel, animating both sheet and header.
     */
    public static void onProfileClick(ChannelBrowserController channelBrowserController) {
        if (channelBrowserController.profileOverlay.isChannelCreated()) {
            channelBrowserController.profileOverlay.show(ProfileOverlayTarget.PROFILE_PICTURE);
        } else {
            channelBrowserController.selectChannel(channelBrowserController.serviceContainer.getCurrentUser(), true, true);
        }
    }

    /**
     * Picks exactly one of four states, in priority order: loading with no items yet, a loaded
     * private channel of another user who is not followed, a channel with no items, and a channel
     * with items. The owner comes from the adapter's current tray data, so this must run after
     * itemAdapter.setData. Every state except the last leaves the pager INVISIBLE, so it keeps its
     * size.
     */
    public static void updateEmptyState(ChannelBrowserController channelBrowserController) {
        boolean isPrivate;
        boolean isFollowing;
        User user = channelBrowserController.itemAdapter.trayData == null ? null : channelBrowserController.itemAdapter.trayData.owner;
        if (user == null || user.privacyStatus != PrivacyStatus.PrivacyStatusPrivate) {
            isPrivate = false;
        } else {
            isPrivate = true;
        }
        if (user == null || user.followStatus != FollowStatus.FollowStatusFollowing) {
            isFollowing = false;
        } else {
            isFollowing = true;
        }
        boolean isOwnChannel = CommentPinHelper.equal(channelBrowserController.serviceContainer.getCurrentUser(), user);
        // The loading state needs both the flag and an empty adapter; a reload over existing items
        // keeps them visible.
        if (channelBrowserController.loading && channelBrowserController.itemAdapter.items.isEmpty()) {
            channelBrowserController.emptyChannelText.setVisibility(View.VISIBLE);
            channelBrowserController.emptyChannelText.setText(R.string.loading);
            // For the own channel the upload text is made INVISIBLE rather than GONE. It
            // keeps its space, so the layout does not jump when it appears after loading.
            channelBrowserController.emptyChannelUploadText.setVisibility(isOwnChannel ? View.INVISIBLE : View.GONE);
            channelBrowserController.spinnerDrawable.setProgress(1.0f);
            channelBrowserController.spinnerDrawable.setRunning(true);
            channelBrowserController.spinnerDrawable.setBounds(0, 0, channelBrowserController.loadMoreIcon.getIntrinsicWidth(), channelBrowserController.loadMoreIcon.getIntrinsicHeight());
            channelBrowserController.loadingIndicator.setImageDrawable(channelBrowserController.spinnerDrawable);
            channelBrowserController.loadingIndicator.setVisibility(View.VISIBLE);
            // The click listener is cleared so the spinner cannot be tapped as a retry button.
            channelBrowserController.loadingIndicator.setOnClickListener(null);
            channelBrowserController.itemPager.setVisibility(View.INVISIBLE);
            channelBrowserController.privateChannelText.setVisibility(View.GONE);
            channelBrowserController.privateChannelExplanation.setVisibility(View.GONE);
        } else if (!channelBrowserController.loading && !CommentPinHelper.equal(user, channelBrowserController.serviceContainer.getCurrentUser()) && user != null && isPrivate && !isFollowing) {
            channelBrowserController.privateChannelText.setVisibility(View.VISIBLE);
            channelBrowserController.privateChannelExplanation.setVisibility(View.VISIBLE);
            channelBrowserController.emptyChannelText.setVisibility(View.GONE);
            channelBrowserController.emptyChannelUploadText.setVisibility(View.GONE);
            channelBrowserController.loadingIndicator.setVisibility(View.GONE);
            channelBrowserController.itemPager.setVisibility(View.INVISIBLE);
        } else if (channelBrowserController.itemAdapter.items.isEmpty()) {
            channelBrowserController.emptyChannelText.setVisibility(View.VISIBLE);
            channelBrowserController.emptyChannelText.setText(R.string.igtv_tv_guide_empty_channel_message);
            channelBrowserController.emptyChannelText.setVisibility(View.VISIBLE);
            channelBrowserController.emptyChannelUploadText.setVisibility(isOwnChannel ? View.VISIBLE : View.GONE);
            channelBrowserController.itemPager.setVisibility(View.INVISIBLE);
            // The owner sees the upload prompt and no retry button; other users get the refresh
            // icon, which retries through ChannelRetryClickListener.
            if (isOwnChannel) {
                channelBrowserController.loadingIndicator.setVisibility(View.GONE);
            } else {
                channelBrowserController.loadingIndicator.setVisibility(View.VISIBLE);
                channelBrowserController.loadingIndicator.setImageDrawable(channelBrowserController.loadMoreIcon);
                channelBrowserController.loadingIndicator.setOnClickListener(new ChannelRetryClickListener(channelBrowserController));
            }
            channelBrowserController.privateChannelText.setVisibility(View.GONE);
            channelBrowserController.privateChannelExplanation.setVisibility(View.GONE);
        } else {
            channelBrowserController.emptyChannelText.setVisibility(View.GONE);
            channelBrowserController.emptyChannelUploadText.setVisibility(View.GONE);
            channelBrowserController.itemPager.setVisibility(View.VISIBLE);
            channelBrowserController.loadingIndicator.setVisibility(View.GONE);
            channelBrowserController.privateChannelText.setVisibility(View.GONE);
            channelBrowserController.privateChannelExplanation.setVisibility(View.GONE);
        }
    }

    /**
     * Back is consumed in this order: the profile overlay, then hiding the header while the sheet
     * is open, then collapsing the open sheet. It returns false only when none of these applied,
     * leaving back handling to the caller.
     */
    public final boolean onBackPressed() {
        if (this.profileOverlay.handleBack() || (isSheetOpen() && this.channelHeader.tryHideHeader())) {
            return true;
        }
        if (isSheetOpen()) {
            setSheetExpanded(true);
            return true;
        }
        return false;
    }

    @Override
    public final void onScrollDelta(float dx, float dy) {
        // Passes external scroll deltas straight to the sheet so it can move with them.
        this.channelBrowserSheet.onScrollDelta(dx, dy);
    }

    /**
     * Refreshes the button visibility first. While the user has no channel and the overlay targets
     * the profile picture, it puts the user's own channel behind it without animation.
     */
    public final void onProfileOverlayChanged(ProfileOverlayController createChannelNux) {
        updateProfileButtons(this);
        if (!createChannelNux.isChannelCreated() && createChannelNux.nuxState == ProfileOverlayTarget.PROFILE_PICTURE) {
            selectChannel(this.serviceContainer.getCurrentUser(), false, false);
        }
    }

    /**
     * When showProfileButton is set, both buttons show. Otherwise exactly one shows: the profile
     * button if the user has a channel, the settings button if not.
     */
    public static void updateProfileButtons(ChannelBrowserController channelBrowserController) {
        boolean hasChannel = UserPrefs.getInstance(channelBrowserController.serviceContainer).hasChannel();
        channelBrowserController.profileButton.setVisibility((channelBrowserController.showProfileButton || hasChannel) ? View.VISIBLE : View.GONE);
        channelBrowserController.reelsGrid.setVisibility((channelBrowserController.showProfileButton || !hasChannel) ? View.VISIBLE : View.GONE);
    }

    /**
     * A nonzero fling velocity picks the end by its sign: positive goes to the collapsed offset,
     * negative to the expanded one. For example, offset 0.2 with expanded 0.6 and no velocity
     * gives 0.2 < 0.3, so the sheet collapses.
     */
    private float computeSheetTarget(SlidingSheet slidingSheet) {
        float velocity = slidingSheet.velocity;
        float offset = slidingSheet.getOffset();
        float collapsedOffset = getCollapsedOffset(slidingSheet);
        // Without a fling, snap to whichever end is nearer.
        if (velocity == 0.0f ? offset < getExpandedOffset(slidingSheet) / 2.0f : velocity > 0.0f) {
            return collapsedOffset;
        }
        return getExpandedOffset(slidingSheet);
    }

    /**
     * Action 1 schedules a GET of the header owner's info with user_id and from_module. Only
     * action 0 resets the channel. With no channels and no playing item the state becomes
     * ChannelState.EMPTY. With a playing item it returns to that item's channel, or to
     * pendingChannel when the item belongs to the current user. Any other combination returns
     * early, skipping the empty-state refresh and keeping pendingChannel.
     */
    public final void onHeaderAction(ChannelProfileHeader channelProfileHeader, int action) {
        ChannelMediaItem currentItem = this.dataSource.currentItem;
        if (action == 1) {
            IGTVViewerFragment iGTVViewerFragment = this.viewerFragment;
            String id = (channelProfileHeader.channel == null ? null : channelProfileHeader.channel.owner).getId();
            ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(iGTVViewerFragment.userSession);
            apiRequestBuilder.method = HttpMethod.GET;
            ApiRequestBuilder request = apiRequestBuilder.setResponseClass(UserInfoRequest.class);
            request.path = "users/{user_id}/info/";
            iGTVViewerFragment.schedule(request.addParam("user_id", id).addParam("from_module", iGTVViewerFragment.getModuleName()).build());
        }
        if (this.channelAdapter.channelItems.isEmpty() && currentItem == null && action == 0) {
            this.channelState.setChannel(ChannelState.EMPTY);
        } else {
            if (action != 0 || currentItem == null) {
                return;
            }
            if (CommentPinHelper.equal(currentItem.channel.owner, this.serviceContainer.getCurrentUser()) && this.pendingChannel != null) {
                this.channelState.setChannel(this.pendingChannel);
            } else {
                this.channelState.setChannel(currentItem.channel);
            }
        }
        updateEmptyState(this);
        this.pendingChannel = null;
    }

    /**
     * Pixels between the bottom of the profile header and the top of the item pager. It is used
     * both for the collapsed offset and for placing the header.
     */
    private int getHeaderGap() {
        return this.itemPager.getTop() - this.profileHeader.getBottom();
    }

    /**
     * At zero height the expand is deferred to a layout listener, since every offset divides by
     * the root height and would not be finite yet.
     */
    public final void expandWhenLaidOut(boolean animated) {
        if (this.rootView.getHeight() > 0) {
            this.channelBrowserSheet.expand(animated);
        } else {
            this.rootView.addOnLayoutChangeListener(new ExpandOnLayoutListener(this, animated));
        }
    }

    /**
     * Scale is 1 up to the expanded offset and falls steeply past it, as (expanded/offset)^10. For
     * example, expanded 0.6 and offset 0.66 give a ratio of about 0.909 and a scale of about 0.39.
     */
    @Override
    public final float getTransitionScale(SlidingSheet slidingSheet, int i) {
        float offset = slidingSheet.getOffset();
        if (offset <= getExpandedOffset(slidingSheet)) {
            return 1.0f;
        }
        return (float) Math.pow(getExpandedOffset(slidingSheet) / offset, 10.0d);
    }

    /**
     * Rebuilds the channel list from scratch and skips repeated ids and the user's own channel.
     * Each ChannelItem is taken from a per-session ChannelItemCache, created on first use, so the
     * same item object is reused across calls for the same channel id.
     */
    public final void setChannels(List list) {
        ChannelListAdapter channelListAdapter = this.channelAdapter;
        channelListAdapter.channelItems.clear();
        channelListAdapter.itemsById.clear();
        for (int i = 0; i < list.size(); i++) {
            ChannelModel channelModel = (ChannelModel) list.get(i);
            String channelId = channelModel.id;
            ChannelItem channelItem = channelListAdapter.itemsById.get(channelId);
            ChannelModel ownChannel = ChannelRepositoryCache.getInstance(channelListAdapter.userSession).getOwnChannel();
            if (channelItem == null && !CommentPinHelper.equal(channelId, ownChannel.id)) {
                UserSession userSession = channelListAdapter.userSession;
                ChannelItemCache channelItemCache = userSession.getService(ChannelItemCache.class);
                if (channelItemCache == null) {
                    channelItemCache = new ChannelItemCache();
                    userSession.putService(ChannelItemCache.class, channelItemCache);
                }
                String cacheKey = channelModel.id;
                ChannelItem cachedItem = channelItemCache.items.get(cacheKey);
                if (cachedItem == null) {
                    cachedItem = new ChannelItem(channelModel);
                    channelItemCache.items.put(cacheKey, cachedItem);
                }
                channelListAdapter.channelItems.add(cachedItem);
                channelListAdapter.itemsById.put(channelId, cachedItem);
            }
        }
        channelListAdapter.notifyDataSetChanged();
        // A current channel that is still in the list is re-bound directly. When there is no
        // current channel, the first one with items becomes current. A current channel missing
        // from the list is left as it is.
        ChannelModel currentChannel = this.channelState.currentChannel;
        if (currentChannel != null && list.contains(currentChannel)) {
            onChannelSelected(currentChannel);
        } else if (currentChannel == null) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ChannelModel candidate = (ChannelModel) it.next();
                if (!candidate.getItems().isEmpty()) {
                    this.channelState.setChannel(candidate);
                    break;
                }
            }
        }
        // With no channels the spring jumps to 1, which hides the channel list immediately.
        // Otherwise ScrollToFirstRunnable is posted 300 ms later.
        if (list.isEmpty()) {
            this.expansionAnimator.setCurrentValue(1.0d);
        } else {
            this.rootView.postDelayed(new ScrollToFirstRunnable(this), 300L);
        }
    }

    /**
     * Returns false only for an index outside the adapter, including the -1 that indexOf gives for
     * an absent item. The distance is measured to the nearer visible edge. For example, with
     * positions 4 to 6 visible, index 10 is 4 away and scrolls smoothly at speed 25, while index
     * 20 is 14 away and jumps.
     */
    private boolean scrollToIndex(int index, boolean animate) {
        if (index >= 0 && index < this.itemAdapter.getItemCount()) {
            int firstVisible = this.itemLayoutManager.findFirstVisiblePosition();
            int lastVisible = this.itemLayoutManager.findLastVisiblePosition();
            int distance = Math.min(Math.abs(firstVisible - index), Math.abs(lastVisible - index));
            if (this.channelBrowserSheet.isOpen() && animate) {
                // While the pager is refreshing, touched or already scrolling, nothing moves, yet
                // the method returns true, so callers do not fall back to another scroll.
                if (this.itemPager.refreshing || this.itemPager.touching || this.itemPager.scrolling) {
                    return true;
                }
                // Nearby targets scroll smoothly; the speed drops the farther away they are.
                if (distance <= 3) {
                    this.itemLayoutManager.scrollSpeed = 100.0f;
                    this.itemPager.smoothScrollToPosition(index);
                    return true;
                }
                if (distance <= 12) {
                    this.itemLayoutManager.scrollSpeed = 25.0f;
                    this.itemPager.smoothScrollToPosition(index);
                    return true;
                }
            }
            this.itemPager.scrollToPosition(index);
            return true;
        }
        return false;
    }

    @Override
    public final float getSheetTargetOffset(SlidingSheet slidingSheet) {
        return computeSheetTarget(slidingSheet);
    }

    /**
     * The sheet's drag state is refreshed only when dragging goes from off to on; turning it off
     * or setting it again just stores the flag.
     */
    public final void setSheetDraggable(boolean draggable) {
        boolean becameDraggable;
        SlidingSheet slidingSheet = this.channelBrowserSheet;
        boolean wasDraggable = slidingSheet.draggable;
        slidingSheet.draggable = draggable;
        if (wasDraggable || !draggable) {
            becameDraggable = false;
        } else {
            becameDraggable = true;
        }
        if (becameDraggable) {
            SlidingSheet.refreshDragState(slidingSheet);
        }
    }

    /**
     * Scrolls only when the playing item belongs to the channel now shown. Otherwise, or when the
     * item is not in the adapter, it returns false.
     */
    private boolean scrollToCurrentItem(boolean animate) {
        ChannelMediaItem currentItem = this.dataSource.currentItem;
        return CommentPinHelper.equal(this.channelState.currentChannel, currentItem == null ? null : currentItem.channel) && scrollToIndex(this.itemAdapter.items.indexOf(currentItem), animate);
    }

    /**
     * The adapter gets the new data before the empty state is computed, because that computation
     * reads the adapter's items and owner. Fewer than 5 items triggers loading of the next page.
     * When the playing item is not in this channel, the pager jumps to the first item instead.
     */
    private void onChannelSelected(ChannelModel channelModel) {
        this.itemAdapter.setData(channelModel);
        updateEmptyState(this);
        int position = this.channelAdapter.getPosition(channelModel);
        if (position >= 0) {
            this.channelRecycler.smoothScrollToPosition(position);
        }
        if (channelModel.getItems().size() < 5) {
            loadChannelData(this, channelModel);
        }
        if (!scrollToCurrentItem(false)) {
            scrollToIndex(0, false);
        }
        ToolbarStateManager.getInstance(this.activity).show();
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        updateEmptyState(this);
    }

    /**
     * The header follows the sheet's translation plus the pixel gap, so it stays just above the
     * item pager. The null checks cover calls made before these fields are assigned, since the
     * sheet is built earlier in the constructor than the profile header.
     */
    private void updateHeaderTranslation() {
        if (this.profileHeader != null && this.channelRecycler != null) {
            this.profileHeader.setTranslationY(this.channelBrowser.getTranslationY() + getHeaderGap());
        }
    }

    @Override
    public final boolean shouldInterceptTouch(SlidingSheet slidingSheet, MotionEvent motionEvent) {
        // The sheet takes the touch only while open, only when the raw Y lies above the header's
        // translated position, and only if the viewer fragment also agrees.
        return isSheetOpen() && !(motionEvent.getRawY() >= this.profileHeader.getTranslationY()) && this.viewerFragment.shouldInterceptTouch(motionEvent);
    }

    @Override
    public final void refreshChannel() {
        // Reloads the current channel from its start instead of from nextMaxId; it needs a
        // non-null current channel.
        ChannelRepository.getInstance(this.serviceContainer).refresh(this.activity, this.feedContext, this.channelState.currentChannel.id, new RefreshCallback(this));
    }

    @Override
    public final void onCurrentItemChanged(InteractionCallbacks interactionCallbacks, ChannelMediaItem item, ChannelMediaItem previousItem) {
        // Follows playback with an animated scroll, which scrollToIndex turns into a jump for far
        // targets or a closed sheet.
        scrollToCurrentItem(true);
    }

    /**
     * A playable item is selected and logged with its channel and item positions; either position
     * can be -1 when the item is not in an adapter. A placeholder returns false. Any other item
     * opens an action sheet at its layout position, or at its adapter position when the layout
     * position is -1.
     */
    @Override
    public final boolean onItemTapped(ChannelMediaItem item, IgtvItemViewHolder igtvItemViewHolder, RectF rectF) {
        if (item.isPlayable()) {
            ChannelModel channelModel = item.channel;
            // A tapped item from another user's channel that is open in the header is added to the
            // channel list and scrolled into view.
            if (this.channelHeader.isShown() && CommentPinHelper.equal(channelModel, this.channelHeader.channel) && !CommentPinHelper.equal(channelModel.owner, this.serviceContainer.getCurrentUser())) {
                this.channelAdapter.insertChannel(channelModel);
                this.channelLayoutManager.scrollSpeed = 100.0f;
                this.channelRecycler.smoothScrollToPosition(this.channelAdapter.getPosition(channelModel));
            }
            IgtvViewerSession analyticsSession = this.analyticsLogger;
            Media media = item.getMedia();
            String itemId = item.getItemId();
            int channelPosition = this.channelAdapter.getPosition(channelModel);
            int itemPosition = this.itemAdapter.items.indexOf(item);
            AnalyticsEvent event = IgtvViewerSession.createEvent(analyticsSession, "igtv_video_tap").setMedia(media);
            event.itemId = itemId;
            event.channelPosition = channelPosition;
            event.itemPosition = itemPosition;
            AnalyticsUploader.log(event.build(), AnalyticsPriority.REGULAR);
            this.dataSource.selectItem(item);
            return true;
        } else if (item.isPlaceholder()) {
            return false;
        } else {
            IGTVViewerFragment iGTVViewerFragment = this.viewerFragment;
            int position = ((BaseViewHolder) igtvItemViewHolder).getLayoutPosition();
            if (position == -1) {
                position = ((BaseViewHolder) igtvItemViewHolder).getAdapterPosition();
            }
            new ItemActionSheet(iGTVViewerFragment.getActivity(), iGTVViewerFragment, iGTVViewerFragment, iGTVViewerFragment.getResources(), item, position, iGTVViewerFragment.userSession, iGTVViewerFragment).show(iGTVViewerFragment, iGTVViewerFragment);
            return true;
        }
    }

    @Override
    public final void onSheetOffsetChanged(SlidingSheet slidingSheet, float offset, float delta) {
        // Maps the offset from [0, expanded] to a clamped progress in [0, 1]. The toolbar fades
        // out as the gradient fades in. For example, expanded 0.6 and offset 0.15 give progress
        // 0.25: toolbar alpha 0.75 and gradient alpha 0.25.
        float progress = (float) MathUtil.clamp(MathUtil.mapRange(offset, 0.0d, getExpandedOffset(slidingSheet), 0.0d, 1.0d), 0.0d, 1.0d);
        ToolbarStateManager toolbarState = ToolbarStateManager.getInstance(this.activity);
        toolbarState.alpha = MathUtils.clamp(1.0f - progress, 0.0f, 1.0f);
        ToolbarStateManager.applyState(toolbarState, toolbarState.state);
        this.bottomGradientFade.setAlpha(progress);
        boolean isSheetOpen = isSheetOpen();
        if (isSheetOpen && !this.wasSheetOpen) {
            VisibleItemTracker.trackVisibleItems(this.itemLayoutManager, this.itemAdapter, this.serviceContainer);
        }
        this.wasSheetOpen = isSheetOpen;
        ToolbarStateManager toolbarState2 = ToolbarStateManager.getInstance(this.activity);
        // The toolbar is forced visible when the offset is not growing, the sheet is not fully
        // down, and no drag is in progress.
        if (delta <= 0.0f && offset > 0.0f && !this.isDragging) {
            toolbarState2.show();
        }
        updateHeaderTranslation();
    }

    @Override
    public final boolean onSheetTouchEvent(MotionEvent motionEvent) {
        return this.channelBrowserSheet.onSheetTouchEvent(motionEvent);
    }

    @Override
    public final void onChannelChanged(ChannelState channelState, ChannelModel channel, ChannelModel previousChannel) {
        onChannelSelected(channel);
    }

    /**
     * Undoes each registration made in the constructor and also the header's follow-change
     * listener. After this, callbacks that use viewerFragment must not run.
     */
    @Override
    public final void destroy() {
        HorizontalRefreshableRecyclerViewLayout horizontalRefreshableRecyclerViewLayout = this.itemPager;
        ItemScrollListener itemScrollListener = this.pagerScrollListener;
        horizontalRefreshableRecyclerViewLayout.recyclerView.removeOnScrollListener(itemScrollListener);
        EventBus.instructionBus.removeListener(ChannelSwitchEvent.class, this.eventListener);
        this.viewerFragment = null;
        this.channelState.listeners.remove(this);
        this.dataSource.listeners.remove(this);
        ScrollProgressTracker.getInstance(this.activity).removeListener(this);
        this.channelBrowserSheet.destroy();
        ChannelProfileHeader channelProfileHeader = this.channelHeader;
        EventBus.instructionBus.removeListener(FollowChangeEvent.class, channelProfileHeader.followListener);
    }

    @Override
    public final boolean onSheetTouchDown(MotionEvent motionEvent) {
        return this.channelBrowserSheet.onSheetTouchDown(motionEvent);
    }

    @Override
    public final void onSheetProgress(SlidingSheet slidingSheet, float progress) {
        // Publishes the sheet progress to the shared ScrollProgressTracker, which also supplies
        // extraOffset and page changes to this controller.
        ScrollProgressTracker.getInstance(this.activity).setProgress(progress);
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updateHeaderTranslation();
    }

    @Override
    public final void onAnimationUpdate(Spring spring) {
        // Spring value 1 maps to alpha 0 and the full list height as translation; value 0 maps to
        // alpha 1 and no translation; values in between are clamped. For example, 0.5 with a 200
        // px list gives alpha 0.5 and 100 px.
        float value = (float) spring.getCurrentValue();
        float alpha = MathUtils.mapRange(value, 1.0f, 0.0f, 0.0f, 1.0f, true);
        float translation = MathUtils.mapRange(value, 1.0f, 0.0f, this.channelListHeight, 0.0f, true);
        this.channelRecycler.setAlpha(alpha);
        this.browserHeaderButtons.setTranslationY(translation);
        this.channelRecycler.setTranslationY(translation);
    }

    @Override
    public final void onDragStart(SlidingSheet slidingSheet) {
        this.isDragging = true;
    }

    @Override
    public final boolean canDragSheet(SlidingSheet slidingSheet, float x, float y, float dy) {
        // A sheet that is not open refuses a drag with negative dy; an open sheet can be dragged
        // either way.
        return slidingSheet.isOpen() || !(dy < 0.0f);
    }

    @Override
    public final float getSheetHeight(SlidingSheet slidingSheet) {
        // Root height in pixels; every fractional offset above is relative to it, and it is 0
        // before layout.
        return this.rootView.getHeight();
    }

    @Override
    public final void onPageSelected(ScrollProgressTracker scrollProgressTracker, int page) {
        // When the sheet is up at all, a page change expands it again with animation, so the
        // expanded offset and its extra part are applied afresh.
        if (((float) this.channelBrowserSheet.offsetState.value) > 0.0f) {
            expandWhenLaidOut(true);
        }
    }

    /**
     * Only updates drive the channel list, so the remaining spring callbacks do nothing.
     */
    @Override
    public final void onAnimationCancel(Spring spring) {
    }

    @Override
    public final void onAnimationEnd(Spring spring) {
    }

    @Override
    public final void onAnimationStart(Spring spring) {
    }

    @Override
    public final void onAnimationRepeat() {
    }
}
