/*
 * Runs the bottom sheet that shares media, a story, an expiring message or a live invite to direct
 * recipients. onCreate reads the arguments, loads the media or the message item and sets up the
 * pending-share queue and the search controller. onViewCreated binds the views, the drag animator
 * and the lazily built recipients adapter. The recipient list is rebuilt whenever the search state
 * changes or a target is picked elsewhere. It merges picked targets, ranked or searched results
 * and the last-shared thread into the adapter's list. The sheet's enter transition registers a
 * pending-media receiver that onDestroy unregisters, and onPause flushes the pending queue.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class DirectShareSheetFragment extends BaseFragment implements BackPressHandler, BottomSheetContent,
        InsightsEligibility, RecipientSearchListener {
    /**
     * Index of the carousel item whose thumbnail is loaded for the enter transition; read from the
     * arguments and 0 when absent.
     */
    private int carouselIndex;
    public String contentId;
    public LiveInviteLogger liveInviteLogger;
    private CircularImageView userAvatar;
    public DirectMessageMedia mediaItem;
    public DirectShareRecipientsAdapter adapter;
    private View actionBarContainer;
    public Media media;
    public User thread;
    private SheetDragAnimator dragHelper;
    public UserSession session;
    public String sourceModule;
    public String visualMessageThreadId;
    public String visualMessageItemId;
    public DirectMessageType messageType;
    public String shareSessionId;
    public RecipientSuggestionProvider suggestionProvider;
    /**
     * Created in onCreate and handed to the thumbnail callback in runEnterTransition.
     */
    private ShareTransitionHelper transitionHelper;
    public boolean isOrganicShare;
    public boolean showSurveyInsteadOfAtMention;
    public View rootView;
    /**
     * Last offset received, kept even when the view is not ready so later padding uses it.
     */
    public int topOffset;
    public TextView warningTitle;
    private View actionBar;
    public TextView messageBox;
    public View warningContainer;
    public PendingShareQueue pendingMediaStore;
    public TextView newGroupButton;
    /**
     * Set on the first runEnterTransition so the transition and receiver registration happen once
     * per fragment.
     */
    public boolean sheetShown;
    public RecyclerView recipientsRecyclerView;
    public String reelId;
    public TextView warningSubtitle;
    public String traySessionId;
    public String viewerSessionId;
    public ViewGroup bottomControlContainer;
    public TextView doneButton;
    public BroadcastRegistration broadcastRegistration;
    /**
     * Targets picked from the result of request 2001, in pick order; the set drops a target picked
     * twice.
     */
    private final LinkedHashSet addedTargets = new LinkedHashSet<>();
    /**
     * Targets already logged as suggested impressions, so each is logged at most once per
     * fragment.
     */
    private final Set impressionTargets = new HashSet<>();
    public final Map recipientsByKey = new HashMap<>();
    public RecipientSearchController searchState;

    @Override
    public final View getFragmentView() {
        return mView;
    }

    /**
     * Without media there is nothing to share, so the error is reported and the sheet stays open.
     */
    public final void showDialog() {
        if (media == null) {
            ErrorReporter.report("DirectShareSheetFragment", "Media was not set.");
            return;
        }
        BottomSheetPresenter sheetController = BottomSheetPresenter.from(getContext());
        // The listener is added before dismiss() so it is registered when the dismissal happens.
        sheetController.addListener(new SendOnDismissListener(this, sheetController));
        sheetController.dismiss();
    }

    @Override
    public final void notifyTargetResult() {
        // Only a target fragment registered with request code 2 is told, with RESULT_OK and no
        // data.
        if (getTargetFragment() != null && getTargetRequestCode() == 2) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }

    // A share request of the sheet went through: its target is told, and the sheet closes.
    public static void handleRequestSuccess(DirectShareSheetFragment sheet) {
        sheet.notifyTargetResult();
        BottomSheetPresenter.from(sheet.getContext()).dismiss();
    }

    @Override
    public final void resetTopOffset() {
        updateTopOffset(0);
    }

    @Override
    public final void onSearchStateChanged(RecipientSearchController searchState) {
        // showSearchStatus is true while loading as well as on error, e.g. a query in flight gives
        // showSearchStatus true and loading true. The adapter is refreshed here only if one of the
        // three values changed. rebuildRecipientList then runs every time and refreshes it again
        // with the new list.
        DirectShareRecipientsAdapter adapter = adapterFor(this);
        String text = searchState.getQuery();
        boolean isError = searchState.hasError() || searchState.isLoading();
        boolean isLoading = searchState.isLoading();
        if (adapter.showSearchStatus != isError || adapter.loading != isLoading
                || !TextUtils.equals(adapter.searchQuery, text)) {
            adapter.showSearchStatus = isError;
            adapter.loading = isLoading;
            adapter.searchQuery = text;
            adapter.notifyDataSetChanged();
        }
        rebuildRecipientList();
    }

    @Override
    public final boolean isAtTop() {
        // No recycler, no rows or a zero scroll offset all count as being at the top.
        return recipientsRecyclerView == null
                || recipientsRecyclerView.getChildCount() == 0
                || recipientsRecyclerView.computeVerticalScrollOffset() == 0;
    }

    /**
     * Builds the off-screen target bounds, registers for pending-media changes and starts loading
     * the thumbnail whose callback drives the transition.
     */
    public final void runEnterTransition(RectF thumbnailBounds) {
        if (sheetShown) {
            return;
        }
        sheetShown = true;

        int screenWidth = ViewUtils.getScreenWidth(getContext());
        int screenHeight = ViewUtils.getScreenHeight(getContext());

        RectF targetBounds = new RectF(0, 0, screenWidth, screenHeight);
        // The rectangle is screen-sized and moved just below the bottom edge, e.g. on a 1080x1920
        // screen it becomes (0, 1920, 1080, 3840).
        targetBounds.offsetTo(0, screenHeight);

        broadcastRegistration =
                new ReceiverBuilder(getContext())
                        .newRegistration()
                        .addReceiver(
                                "PendingMediaStore.INTENT_ACTION_PENDING_MEDIA_CHANGED",
                                new PendingMediaChangedReceiver(this))
                        .build();
        // Paired with the unregister in onDestroy.
        broadcastRegistration.register();

        Activity activity = getActivityForTransition();
        // For a carousel, the thumbnail of the selected item is loaded.
        CenteredImageLoader.load(
                activity,
                media.isCarousel()
                        ? media.getCarouselItem(carouselIndex).getImageUrl(activity)
                        : media.getImageUrl(activity),
                ImageSpec.defaultSpec(),
                ColorUtil.getColor(activity, R.color.blue_5),
                new ThumbnailPrefetchCallback(
                        transitionHelper,
                        targetBounds,
                        thumbnailBounds,
                        media,
                        carouselIndex,
                        activity,
                        session,
                        new EnterTransitionListener(this)));
    }

    /**
     * Padding is applied only when the view exists and the fragment is resumed; otherwise only the
     * value is stored. The padding is the offset plus the done-button height, e.g. offset 0 gives
     * just the button height.
     */
    private void updateTopOffset(int topOffset) {
        this.topOffset = topOffset;
        if (rootView != null && isResumed()) {
            ViewUtils.setBottomPadding(
                    recipientsRecyclerView,
                    this.topOffset
                            + getResources()
                                    .getDimensionPixelSize(
                                            R.dimen.direct_share_done_button_height));
        }
    }

    @Override
    public final void onDrag(int distanceFromAnchor, int consumed) {
        // The bottom controls move up by the drag distance plus the consumed amount.
        bottomControlContainer.setTranslationY(-distanceFromAnchor - consumed);

        // The action bar fades out over the first part of the drag; the container then
        // slides and its top corners get rounded.
        SheetDragAnimator helper = this.dragHelper;
        // progress is the share of collapseDistance already dragged, clamped to 0..1; the action
        // bar is hidden once it reaches 1.
        helper.progress = (float) MathUtil.clamp(distanceFromAnchor / helper.collapseDistance, 0.0, 1.0);
        helper.actionBar.setVisibility(helper.progress < 1.0F ? View.VISIBLE : View.INVISIBLE);
        // The first 30% of progress drives the fade and the rest drives the collapse. For example,
        // progress 0.15 gives alpha 0.5 and no slide, and progress 0.65 gives alpha 0 and half the
        // slide.
        float fadeProgress = (float) MathUtil.clamp(
                MathUtil.mapRange(helper.progress, 0.0, 0.30000001192092896, 0.0, 1.0), 0.0, 1.0);
        float collapseProgress = (float) MathUtil.clamp(
                MathUtil.mapRange(helper.progress, 0.30000001192092896, 1.0, 0.0, 1.0), 0.0, 1.0);
        helper.actionBar.setAlpha(1.0F - fadeProgress);
        float translation = (helper.collapseDistance - helper.collapsedHeight) * collapseProgress;
        helper.container.setTranslationY(translation);
        // In GradientDrawable's eight-value radii array, the first four values are the x and y
        // radii of the top-left and top-right corners, so only the top corners round as the sheet
        // collapses.
        Arrays.fill(helper.cornerRadii, 0, 4, helper.cornerRadius * collapseProgress);
        ((GradientDrawable) helper.container.getBackground()).setCornerRadii(helper.cornerRadii);
    }

    public static ShareContentType getEntryPoint(DirectShareSheetFragment sheetFragment) {
        // A live invite maps to LIVE whatever media is set; otherwise the media decides, and there
        // is no type without media.
        if (sheetFragment.messageType == DirectMessageType.LIVE_VIEWER_INVITE) {
            return ShareContentType.LIVE;
        } else {
            return sheetFragment.media != null ? sheetFragment.media.getShareContentType() : null;
        }
    }

    @Override
    public final void onTopOffsetChanged(int topOffset) {
        updateTopOffset(topOffset);
    }

    @Override
    public final boolean isOrganicEligible() {
        // Bundle.getBoolean gives false when the key was not passed, so a sheet opened without it
        // is not eligible.
        return mArguments.getBoolean("DirectShareSheetFragment.insights_organic");
    }

    @Override
    public final boolean isSponsoredEligible() {
        return mArguments.getBoolean("DirectShareSheetFragment.insights_sponsored");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A target picked on the screen started with request 2001 is added to the picked set and
        // the list is rebuilt with it near the top.
        if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
            DirectShareTarget pickedTarget =
                    (DirectShareTarget)
                            data.getParcelableExtra(
                                    "bundle_extra_share_target");
            addedTargets.add(pickedTarget);
            rebuildRecipientList();
            searchState.getQuery().isEmpty();
        }
    }

    public static boolean isPrivateThread(DirectShareSheetFragment sheetFragment) {
        // thread holds the media owner set by loadMedia, so this is false for message types that
        // load no media.
        return sheetFragment.thread != null
                && sheetFragment.thread.privacyStatus == PrivacyStatus.PrivacyStatusPrivate;
    }

    public static void refreshRecipients(DirectShareSheetFragment sheetFragment) {
        adapterFor(sheetFragment).notifyDataSetChanged();
        // The done button area shows only while the pending queue holds shares.
        if (sheetFragment.pendingMediaStore.hasPending()) {
            sheetFragment.bottomControlContainer.setVisibility(View.VISIBLE);
        } else {
            sheetFragment.bottomControlContainer.setVisibility(View.GONE);
        }
    }

    private void rebuildRecipientList() {
        // An empty query shows the cached ranked recipients, and any other query shows the search
        // results.
        boolean isEmpty = searchState.getQuery().isEmpty();
        List results =
                isEmpty
                        ? (List) RankedRecipientsStore.getInstance(session).getCachedResults().items
                        : ((RecipientSearchResults) searchState.getResults()).targets;
        List directTargets = new LinkedList<>();
        directTargets.addAll(addedTargets);
        // The picked targets are reversed so the latest pick comes first, then the results follow.
        // For example, picks [A, B] and results [C, D] give [B, A, C, D].
        Collections.reverse(directTargets);
        directTargets.addAll(results);

        // The thread shared to last is moved to the top of the list.
        String lastSharedDirectChannel =
                DirectShareHistory.INSTANCE.getLastSharedThreadId(session, getContext());
        if (lastSharedDirectChannel != null) {
            DirectItem channel =
                    ShareContext.getInstance(session).getThreadSummary(lastSharedDirectChannel);
            if (channel != null) {
                DirectShareTarget lastSharedDirectTarget =
                        DirectShareTargets.fromThread(
                                getContext(), session, channel);
                // remove() goes by equals, so an existing entry for that thread is dropped before
                // it is put at index 0. With D as the last-shared thread, the list above becomes
                // [D, B, A, C].
                directTargets.remove(lastSharedDirectTarget);
                directTargets.add(0, lastSharedDirectTarget);
            }
        }
        DirectShareRecipientsAdapter adapter = adapterFor(this);
        adapter.recipients.clear();
        if (isEmpty) {
            // With no query the adapter's recent targets, reversed, lead the list, and the filter
            // below keeps them from appearing twice.
            ArrayList recentTargets = new ArrayList<>(adapter.recentTargets);
            Collections.reverse(recentTargets);
            adapter.recipients.addAll(recentTargets);
        }
        if (directTargets != null) {
            for (DirectShareTarget target : (List<DirectShareTarget>) directTargets) {
                // A target is dropped when the adapter excludes the media owner and the target is
                // a one-to-one thread with that owner.
                boolean addedBySession = !adapter.excludeMediaOwner
                        || !isSelfTarget(target, adapter.media);
                if (addedBySession && !adapter.recentTargets.contains(target)) {
                    adapter.recipients.add(target);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // begin returns a token that must be passed back to end for this traced section.
        int startSession = LifecycleTracer.begin(this, 114599462);
        super.onCreate(savedInstanceState);

        // Every later lookup (media cache, thread summary, search, adapter) is scoped to this
        // session.
        session = SessionFactory.getSession(mArguments);
        contentId = mArguments.getString("DirectShareSheetFragment.content_id");
        messageType = DirectMessageType.fromString(mArguments.getString("DirectShareSheetFragment.message_type"));
        carouselIndex = mArguments.getInt("DirectShareSheetFragment.carousel_index");
        showSurveyInsteadOfAtMention =
                mArguments.getBoolean(
                        "DirectShareSheetFragment.show_survey_direct_share_instead_of_at_mention", false);
        switch (messageType) {
            case MEDIA_SHARE:
                // Media comes from the in-memory cache by content id; a miss leaves media and
                // thread null, and showDialog then refuses to proceed.
                loadMedia();
                break;
            case STORY_SHARE:
                loadMedia();
                reelId = mArguments.getString("DirectShareSheetFragment.reel_id");
                traySessionId = mArguments.getString("DirectShareSheetFragment.tray_session_id");
                viewerSessionId = mArguments.getString("DirectShareSheetFragment.viewer_session_id");
                break;
            case LIVE_VIEWER_INVITE:
                // sourceModule is only assigned after this switch, so the logger reads the
                // source module straight from the arguments.
                liveInviteLogger =
                        new LiveInviteLogger(
                                this,
                                contentId,
                                mArguments.getString("DirectShareSheetFragment.live_media_id"),
                                mArguments.getString("DirectShareSheetFragment.media_owner_id"),
                                mArguments.getString("DirectShareSheetFragment.live_share_type"),
                                mArguments.getString("DirectShareSheetFragment.live_entry_point"),
                                mArguments.getString("DirectShareSheetFragment.source_module"));
                break;
            case EXPIRING_MEDIA:
                visualMessageThreadId = mArguments.getString("DirectShareSheetFragment.visual_message_thread_id");
                visualMessageItemId = mArguments.getString("DirectShareSheetFragment.visual_message_item_id");
                DirectThread thread =
                        ShareContext
                                .getInstance(session)
                                .getThread(
                                        new DirectThreadKey(
                                                visualMessageThreadId));
                // An expiring-media share needs both the thread and its message to exist locally;
                // the asserts check this before the message's media is read.
                Assertions.assertNotNull(thread);
                DirectMessage message = thread.getMessage(visualMessageItemId);
                Assertions.assertNotNull(message);
                mediaItem = message.media;
                break;
        }
        sourceModule = mArguments.getString("DirectShareSheetFragment.source_module");
        transitionHelper = new ShareTransitionHelper();

        suggestionProvider = new RecipientSuggestionProvider(session, this, this);

        // A new id on each creation, so a recreated sheet starts a separate share session.
        shareSessionId = UUID.randomUUID().toString();

        pendingMediaStore = new PendingShareQueue(new PendingShareListener(this));

        BottomSheetPresenter directNuxManager =
                BottomSheetPresenter.from(getActivity());
        // The presenter can be absent for this activity, in which case no sheet listener is added.
        if (directNuxManager != null) {
            directNuxManager.addListener(new SheetListener(this));
        }

        LifecycleTracer.end(this, -936157659, startSession);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        int startSession = LifecycleTracer.begin(this, -1804279029);
        View view = inflater.inflate(
                R.layout.fragment_direct_private_share_one_tap, container,
                false);
        LifecycleTracer.end(this, 1357729334, startSession);
        return view;
    }

    @Override
    public final void onDestroy() {
        int startSession = LifecycleTracer.begin(this, 1681097104);
        super.onDestroy();

        // The broadcast registration is null-checked because it only exists if runEnterTransition
        // ran.
        liveInviteLogger = null;
        if (broadcastRegistration != null) {
            broadcastRegistration.unregister();
            broadcastRegistration = null;
        }

        LifecycleTracer.end(this, 1634731723, startSession);
    }

    @Override
    public final void onPause() {
        int startSession = LifecycleTracer.begin(this, -822987665);
        super.onPause();
        // Pending shares are flushed when the sheet leaves the foreground; the queue is null only
        // if onCreate has not run.
        if (pendingMediaStore != null) {
            pendingMediaStore.flush();
        }
        LifecycleTracer.end(this, -653463393, startSession);
    }

    @Override
    public final void onStart() {
        int startSession = LifecycleTracer.begin(this, 224271708);
        super.onStart();

        Experiments.directShareSheetExposure.logExposure(session);

        LifecycleTracer.end(this, -47298610, startSession);
    }

    @Override
    public final void onViewCreated(
            View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        actionBarContainer = view.findViewById(R.id.direct_private_share_action_bar_container_view);
        actionBar = rootView.findViewById(R.id.direct_private_share_action_bar);
        messageBox = (TextView) rootView.findViewById(R.id.direct_private_share_message_box);
        userAvatar =
                (CircularImageView)
                        rootView.findViewById(
                                R.id.direct_private_share_user_avatar_image_view);

        // The action bar starts hidden; onDrag shows it while the drag progress stays below 1.
        this.actionBar.setVisibility(View.INVISIBLE);
        userAvatar.setUrl(session.getCurrentUser().getProfilePicUrl());

        // Expiring media gets no message box, so no text can be sent with it.
        if (messageType == DirectMessageType.EXPIRING_MEDIA) {
            rootView.findViewById(R.id.direct_private_share_message_view).setVisibility(View.GONE);
        }

        Context context = getContext();

        // Private owners get a grey action bar and a red-to-pink lock icon; everyone else gets a
        // white bar.
        if (isPrivateThread(this)) {
            GradientDrawable actionBarBackground =
                    (GradientDrawable) actionBarContainer.getBackground();
            actionBarBackground.setColor(
                    ColorUtil.getColor(getContext(), R.color.grey_1));

            ImageView warningIcon =
                    (ImageView) rootView.findViewById(R.id.direct_private_share_warning_icon);
            warningIcon.setImageDrawable(
                    DrawableUtil.getGradientTinted(
                            context,
                            R.drawable.lock_circle,
                            ColorUtil.getColor(context, R.color.red_5),
                            ColorUtil.getColor(context, R.color.pink_5)));
        } else {
            GradientDrawable actionBarBackground =
                    (GradientDrawable) actionBarContainer.getBackground();
            actionBarBackground.setColor(Color.WHITE);
        }

        // Built after the background colour is set, since it animates the same container and its
        // background drawable.
        dragHelper =
                new SheetDragAnimator(
                        context,
                        this.actionBar,
                        actionBarContainer,
                        SheetDimens.getCornerRadius(getContext()));

        warningContainer = rootView.findViewById(R.id.direct_private_share_warning_container);
        warningSubtitle =
                (TextView) rootView.findViewById(R.id.direct_private_share_warning_subtitle);
        warningTitle =
                (TextView) rootView.findViewById(R.id.direct_private_share_warning_title);

        newGroupButton =
                (TextView) rootView.findViewById(R.id.direct_private_share_new_group_button);
        recipientsRecyclerView =
                (RecyclerView)
                        rootView.findViewById(
                                R.id.direct_private_share_recipients_recycler_view);
        bottomControlContainer =
                (ViewGroup)
                        rootView.findViewById(
                                R.id.direct_private_share_bottom_control_container);
        doneButton = (TextView) rootView.findViewById(R.id.direct_private_share_done_button);

        // With no item animator, the full data-set refreshes from rebuildRecipientList redraw at
        // once.
        recipientsRecyclerView.setItemAnimator(null);
        recipientsRecyclerView.setLayoutManager(new ListLayoutManager(getContext(), 1, false));
        recipientsRecyclerView.setHasFixedSize(true);
        // adapterFor builds the adapter on first use, so media must already be loaded by onCreate
        // at this point.
        recipientsRecyclerView.setAdapter(adapterFor(this));

        // The subtitle names the private owner and defaults to the post wording; stories and live
        // invites get their own strings.
        if (isPrivateThread(this)) {
            warningContainer.setVisibility(View.VISIBLE);
            int subtitleId = R.string.direct_private_share_private_media_2_post;
            if (messageType == DirectMessageType.STORY_SHARE) {
                subtitleId = R.string.direct_private_share_private_story_2_post;
            } else if (messageType == DirectMessageType.LIVE_VIEWER_INVITE) {
                subtitleId = R.string.direct_private_share_private_live_2_post;
            }

            warningSubtitle.setText(getString(subtitleId, thread.getUsername()));
            warningTitle.setTypeface(Typefaces.getBold());
        } else {
            warningContainer.setVisibility(View.GONE);
        }

        newGroupButton.setOnClickListener(
                new NewGroupClickListener(this));
        doneButton.setOnClickListener(new DoneClickListener(this));

        searchState =
                RecipientSearchControllers.create(
                        getContext(),
                        session,
                        new LoaderScheduler(getContext(), getLoaderManager()),
                        this,
                        "coefficient_direct_recipients_ranking_variant_2",
                        false,
                        "reshare",
                        true,
                        false,
                        true);
        // The listener is set after the controller is stored, since onSearchStateChanged and
        // rebuildRecipientList read searchState.
        searchState.setListener(this);
        // Only live invites create this logger, so only they log the sheet-opened event.
        if (liveInviteLogger != null) {
            LiveInviteLogger.createEvent(liveInviteLogger, LiveInviteEvent.SHARE_SHEET_OPENED)
                    .log();
        }
    }

    @Override
    public final float getHeightRatio() {
        return 0.8F;
    }

    @Override
    public final String getModuleName() {
        return "direct_reshare_sheet";
    }

    private void loadMedia() {
        // Fills both media and its owner (kept in thread), or leaves both null on a cache miss.
        this.media = MediaCache.INSTANCE.getMedia(this.contentId);
        if (this.media != null) {
            this.thread = this.media.getOwner();
        }
    }

    @Override
    public final int getScreenOrientation() {
        return -1;
    }

    @Override
    public final boolean onBackPressed() {
        if (rootView != null) {
            ViewUtils.hideKeyboard(rootView);
        }

        return false;
    }

    /**
     * Impressions are logged only for suggestions, with an empty query, and HashSet.add returning
     * false skips a target seen before.
     */
    public final void logSuggestedImpression(DirectShareTarget directShareTarget, int i) {
        if (!searchState.getQuery().isEmpty() || !impressionTargets.add(directShareTarget)) {
            return;
        }

        DirectAnalytics.logTargetImpression(directShareTarget,
                "direct_suggested_recipient_impression", this, i);
    }

    @Override
    public final boolean supportsSwipeDismiss() {
        return true;
    }

    public static void onRecipientToggled(DirectShareSheetFragment sheetFragment,
            DirectShareTarget toggledTarget, boolean canAdd) {
        DirectShareRecipientsAdapter adapter = adapterFor(sheetFragment);
        // indexOf gives -1 when the toggled target is not in the current list.
        int position = adapter.recipients.indexOf(toggledTarget);
        String searchText = sheetFragment.searchState.getQuery();
        // Suggested recipients (no query) and search results are logged with different codes.
        int searchStatus = searchText.isEmpty() ? 5 : 2;
        String searchQuery = searchText.isEmpty() ? null : searchText;
        // The rank token sent to the logger is the target's thread id.
        String rankToken = toggledTarget.threadKey.threadId;
        DirectShareLogger.logRecipientToggled(canAdd, sheetFragment, toggledTarget, position,
                searchStatus, searchQuery, rankToken);
    }

    public static boolean isSelfTarget(DirectShareTarget target, Media media) {
        // True only for a target with exactly one recipient whose id equals the media owner's id;
        // null media or target gives false.
        return media != null
                && target != null
                && target.getRecipientIds().size() == 1
                && target.getRecipientIds().get(0).equals(media.getOwner().getId());
    }

    /**
     * Built once and cached on the fragment, so the media and flags seen on the first call stay
     * fixed for its lifetime.
     */
    public static DirectShareRecipientsAdapter adapterFor(DirectShareSheetFragment sheetFragment) {
        if (sheetFragment.adapter == null) {
            // The fill-space mode needs media that allows sharing, is not restricted and has the
            // experiment on.
            boolean fillSpaceExperiment =
                    sheetFragment.media != null
                            && sheetFragment.media.sharingAllowed
                            && !sheetFragment.media.sharingRestricted
                            && Experiments.directShareFillSpace.getValue();
            boolean selfShareEnabled = false;
            if (fillSpaceExperiment) {
                User currentUser = sheetFragment.session.getCurrentUser();
                boolean mediaBelongsToThisUser =
                        sheetFragment.media != null
                                && UserUtil.isSameUser(currentUser, sheetFragment.media.getOwner());
                boolean isPrivateAccount =
                        currentUser.privacyStatus == PrivacyStatus.PrivacyStatusPrivate;
                boolean selfFollowsAccount = currentUser.hasRestrictedAudience;
                // Self-sharing needs fill-space mode and media owned by the current user, whose
                // account is private or has a restricted audience. For example, an owner with a
                // public, unrestricted account gets false.
                selfShareEnabled =
                        mediaBelongsToThisUser && (selfFollowsAccount || isPrivateAccount);
            }
            sheetFragment.adapter =
                    new DirectShareRecipientsAdapter(
                            sheetFragment.session,
                            sheetFragment,
                            sheetFragment,
                            fillSpaceExperiment,
                            Experiments.directShareSelfRecipient.getValueFor(sheetFragment.session),
                            selfShareEnabled,
                            sheetFragment.media,
                            new ShareRecipientDelegate(sheetFragment));
        }
        return sheetFragment.adapter;
    }
}
