/*
 * Runs the comment feed of a live broadcast. start marks the view started, begins the join poller
 * if it is idle, and kicks off processNext. processNext takes one queued item per tick, shows it,
 * asks the poller for more when the queue runs low, and reposts itself after delayMs. addComments
 * receives fetched comments and joins, drops the user's own comments unless they are shown
 * instantly, and sorts the rest with commentOrder. It then either appends them straight to the
 * adapter, skipping items it already holds, or queues them for processNext. Taps on comments open
 * a context menu or report a join tap to the HostListener; detach and clearState stop polling and
 * drop the queue.
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import info.greensoft.igplus.R;

public final class LiveCommentController extends LiveCommentsView implements CommentSurface {

    /**
     * Started by start, flagged off by detach, and asked to poll again from processNext whenever
     * the queue is short.
     */
    private final JoinPoller poller;
    /**
     * Orders each merged batch of comments and joins before it is shown or queued.
     */
    private final Comparator commentOrder = new CommentComparator(this);
    public FeatureFlags config;
    public AnalyticsSession sessionInfo;
    public LiveCommentStats stats;
    public String broadcastId;
    public final LiveHost host;
    public boolean started;
    private CommentMenuOverlay menuOverlay;

    public boolean active;
    public boolean paused;
    /**
     * FIFO of items waiting for processNext; clearState empties it and then sets it to null.
     */
    public Queue pending;
    /**
     * Gap between processNext ticks: the last value passed to addComments, or 2000 once the queue
     * has drained.
     */
    public int delayMs;
    public boolean locked;
    public List userIds;
    private final HostListener actions;
    public ButtonsController controls;
    public LiveBroadcastLogger logger;

    @Override
    public final boolean canCollapse() {
        return !config.isTablet();
    }

    @Override
    public final boolean isCommentingAllowed() {
        return config.isEnabled();
    }

    public LiveCommentController(User currentUser, View view, BaseFragment parentFragment, UserSession service,
                                 CommentDataSource commentDataSource, AnalyticsSession sessionInfo, HostListener actions,
                                 LiveHost host, FeatureFlags config) {
        super(view, parentFragment, service, currentUser, commentDataSource, config.isTablet());
        this.config = config;
        poller = new JoinPoller(service, parentFragment.getContext(), parentFragment.getLoaderManager(), this);
        pending = new LinkedList();
        delayMs = 2000;
        this.sessionInfo = sessionInfo;
        this.actions = actions;
        this.host = host;
    }

    public final void start(String broadcastId, String pollUrl) {
        super.onStart(broadcastId);
        started = true;
        this.broadcastId = pollUrl;
        JoinPoller joinPoller = poller;
        String query = pendingQuery;
        // Only an idle poller is (re)started, so calling start while polling leaves its state and
        // timestamp alone.
        if (!joinPoller.polling) {
            joinPoller.polling = true;
            joinPoller.broadcastId = query;
            // the last fetch time is dropped once it is more than 30 seconds old
            if (System.currentTimeMillis() / 1000L - joinPoller.lastCommentTimestamp > 30L) {
                // Example: a stored timestamp of 100 with the clock at 131 s gives 31 > 30 and is
                // reset to 0; at 130 s it is kept.
                joinPoller.lastCommentTimestamp = 0L;
            }
            joinPoller.poll();
        }
        // Starts the self-reposting display loop.
        processNext(this);
    }

    @Override
    public final void clearState() {
        pending.clear();
        pending = null;
        stats = null;
        menuOverlay = null;
        active = false;
        paused = false;
        super.destroy();
    }

    @Override
    public final View getPinnedCommentView() {
        // Built once and cached in pinnedView; later calls return the same view.
        if (pinnedView == null) {
            pinnedView = super.getPinnedView();
            // On tablets the right padding is zeroed; the other three sides are kept.
            if (config.isTablet()) {
                pinnedView.setPadding(pinnedView.getPaddingLeft(),
                        pinnedView.getPaddingTop(),
                        0,
                        pinnedView.getPaddingBottom());
            }
        }
        return pinnedView;
    }

    public static void addComments(LiveCommentController controller, List comments, List joins, int delayMs, boolean shown) {
        // The delay is stored even when both lists are empty.
        controller.delayMs = delayMs;
        if (!comments.isEmpty() || !joins.isEmpty()) {
            LiveCommentStats stats = controller.stats;
            // Received and visible counters get the same counts; nothing is counted when stats is
            // null.
            if (stats != null) {
                int size = comments.size();
                int size2 = joins.size();
                stats.receivedComments.addAndGet(size);
                stats.visibleComments.addAndGet(size);
                stats.receivedJoins.addAndGet(size2);
                stats.visibleJoins.addAndGet(size2);
            }

            List commentsList = new ArrayList();
            for (Object item : comments) {
                LiveCommentItem userComment = (LiveCommentItem) item;
                // own comments are skipped unless they are shown instantly
                if (userComment.getUser().getId().equals(controller.session.getUserId()) && !shown) {
                    continue;
                }
                commentsList.add(userComment);
            }
            // Joins are not filtered by author; the sort then merges them with the comments.
            commentsList.addAll(joins);

            Collections.sort(commentsList, controller.commentOrder);
            if (shown) {
                // comments are shown instantly
                CommentList adapter = ((LiveCommentsView) controller).commentAdapter;
                // The whole batch must fit within CommentList.MAX_SIZE before anything is added.
                Checks.checkState(commentsList.size() <= CommentList.MAX_SIZE);

                LiveCommentItem comment;
                // Drops items the adapter already holds (by equals), so an instant batch
                // overlapping earlier ones adds no duplicates.
                for (Iterator iter = commentsList.iterator(); iter.hasNext(); ) {
                    comment = (LiveCommentItem) iter.next();
                    if (adapter.comments.contains(comment)) {
                        iter.remove();
                    }
                }

                // The count is updated with the number of new items after duplicates are removed
                // and before they are appended.
                adapter.updateCount(commentsList.size());
                adapter.comments.addAll(commentsList);
                adapter.refresh();
            } else {
                // comments are queued and shown one by one
                controller.pending.addAll(commentsList);
            }
        }
    }

    @Override
    public final void detach() {
        // Only the polling flag is cleared here; started false also stops showCommentMenu from
        // opening the overlay.
        super.onStop();
        poller.polling = false;
        started = false;
        broadcastId = null;
    }

    @Override
    public final void onCommentsLoaded(LiveCommentItem comment) {
        if (stats != null) {
            User user = comment.getUser();
            // Records which user's menu was opened and whether that user is an eligible guest.
            stats.logEvent(StatsEvent.COMMENT_MENU, user.getId(), user.guestStatus == GuestStatus.ELIGIBLE_GUEST);
        }
        // Join entries open no menu on a tablet or for a cobroadcaster and open the viewer list
        // instead. Multi-join entries always do, and any other non-Normal type does nothing.
        if ((!config.isTablet() && (config.getBroadcastRole() != BroadcastRole.COBROADCASTER)
                || (comment.getType() != CommentType.SingleUserJoined)) && (comment.getType() != CommentType.MultipleUsersJoined)) {
            if (comment.getType() == CommentType.Normal) {
                CommentModel commentModel = (CommentModel) comment;

                CommentMenuBuilder menuBuilder = getCommentMenuBuilder();
                BaseFragment fragment = this.listener;
                // Items come from this builder, while the first one shows the menu.
                CommentMenuBuilder itemBuilder = getCommentMenuBuilder();
                boolean pinned = CommentPinHelper.isPinned(commentModel, this.pinnedComment);
                FeatureFlags flags = this.config;
                CharSequence[] finalItems;
                // On tablets the list is assembled here: user items, then a pin or unpin entry
                // matching the current pin state, then, only for other users, moderation items
                // plus report and hide or unhide entries when the comment is not pinned.
                if (flags.isTablet()) {
                    User user = commentModel.getUser();
                    List list = new ArrayList();
                    CommentMenuBuilder.addUserItems(itemBuilder, user, list);
                    if (pinned) {
                        list.add(itemBuilder.context.getString(R.string.live_unpin_comment));
                    } else {
                        list.add(itemBuilder.context.getString(R.string.live_pin_comment));
                    }
                    if (!user.equals(itemBuilder.currentUser)) {
                        CommentMenuBuilder.addModItems(itemBuilder, user, flags, list);
                        if (!pinned) {
                            list.add(itemBuilder.context.getString(R.string.report_comment));
                            list.add(user.hidden ? itemBuilder.context.getString(R.string.unhide_live_video_from_user, new Object[]{user.getUsername()})
                                    : itemBuilder.context.getString(R.string.hide_live_video_from_user, new Object[]{user.getUsername()}));
                        }
                    }
                    finalItems = (CharSequence[]) list.toArray(new CharSequence[list.size()]);
                } else {
                    // Other devices take the builder's own item list.
                    finalItems = itemBuilder.buildItems(commentModel);
                }
                menuBuilder.show(fragment, commentModel, finalItems, getBlockUserHelper(), rootView, this, this, this, config, null, this);
            }
        } else {
            this.actions.onUserJoinedCommentTap();
        }
    }

    /**
     * Runs for each comment shown by processNext. If the author's id is in userIds and also equals
     * the auto-dismiss flag value, it logs the experiment exposure, suppresses the comments state
     * and schedules an auto-dismiss. Nothing happens while controls or userIds are unset or empty,
     * or when the item is not a CommentModel.
     */
    public static void onCommentShown(LiveCommentController controller, LiveCommentItem comment) {
        if (controller.controls != null && controller.userIds != null && !controller.userIds.isEmpty()) {
            if ((comment instanceof CommentModel)) {
                CommentModel commentModel = (CommentModel) comment;
                for (String id : (List<String>) controller.userIds) {
                    if (id.equals(commentModel.userId)) {
                        ButtonsController buttons = controller.controls;
                        if (id.equals(ExperimentFlags.autoDismissFlag.get())) {
                            ExperimentFlags.autoDismissExperiment.logExposure();
                            buttons.actions.commentsView.commentsState.suppressed = true;
                            buttons.actions.commentsView.commentsState.setSuppressed(true);
                            // Clears every pending callback on that handler so only one dismiss
                            // timer runs; each matching comment restarts the 3000 ms wait.
                            buttons.handler.removeCallbacksAndMessages(null);
                            HandlerUtil.postDelayed(buttons.handler, new AutoDismissRunnable(buttons), 3000L, -1793009066);
                        }
                    }
                }
            }
        }
    }

    // shows the next queued comment and schedules itself again after the current delay
    public static void processNext(LiveCommentController controller) {
        if (controller.pending.size() == 0) {
            // An empty queue resets the pacing to the 2000 ms default and shows nothing.
            controller.delayMs = 2000;
        } else {
            // Takes the oldest queued item.
            LiveCommentItem comment = (LiveCommentItem) controller.pending.poll();

            ((LiveCommentsView) controller).commentAdapter.add(comment);
            // Keeps the list scrolled at the newest item after the add.
            controller.keepAtNewest();

            onCommentShown(controller, comment);
            if (!controller.session.equals(comment.getUser())) {
                CommentLogger.log(controller.listener, controller.broadcastId, ((LiveCommentsView) controller).user.getId(), comment, controller.sessionInfo.getSessionId());
            }
        }

        // Example: with maxPending at 10 and 3 items queued, another poll is requested; at 10 or
        // more, none is.
        if (controller.pending.size() < ExperimentFlags.maxPending.get().intValue()) {
            controller.poller.poll();
        }

        // Each call posts exactly one follow-up, so the loop continues at the current delayMs.
        HandlerUtil.postDelayed(((LiveCommentsView) controller).handler, new ProcessNextRunnable(controller), controller.delayMs, -1634145710);
    }

    @Override
    public final void onPositionChanged(int i) {
        super.onScrollOffsetChanged(i);
        // The adapter re-lays out only for positive offsets; zero or negative offsets only update
        // the base view.
        if (i > 0) {
            commentAdapter.refreshLayout();
        }
    }

    @Override
    public final void onEvent(LiveCommentEvent event) {
        actions.onCommentEvent(event);
    }

    @Override
    public final void onUserChanged(User user) {
        // Sends a POST to live/<pendingQuery>/wave/ with the user's id as viewer_id, uncached and
        // parsed as DismissResponse. It then tells the HostListener that this viewer was removed.
        BaseFragment baseFragment = this.listener;
        String str = this.pendingQuery;
        String id = user.getId();
        UserSession userSession = this.session;
        ApiRequestBuilder request = new ApiRequestBuilder(userSession);
        request.method = HttpMethod.POST;
        baseFragment.schedule(request.path("live/%s/wave/", str).param("viewer_id", id).responseType(DismissResponse.class).disableCache().build());
        this.actions.onViewerRemoved(user.getId());
    }

    public final void enqueueComment(LiveCommentItem comment) {
        commentAdapter.add(comment);
        keepAtNewest();

        // Only join requests and join entries are logged here; other types are just added and
        // scrolled to.
        if ((comment.getType() == CommentType.SendJoinRequest)
                || (comment.getType() == CommentType.SentJoinRequest)
                || (comment.getType() == CommentType.SingleUserJoined)
                || (comment.getType() == CommentType.MultipleUsersJoined)) {
            CommentLogger.log(listener, broadcastId, super.user.getId(), comment, sessionInfo.getSessionId());
        }
    }

    public final void showCommentMenu(int i, List list) {
        // The overlay opens only after start and only while config.isEnabled() is false; otherwise
        // the call does nothing.
        if (this.started && !this.config.isEnabled()) {
            if (this.menuOverlay == null) {
                // Created on first use and reused after that.
                this.menuOverlay = new CommentMenuOverlay(this.session, this.commentAdapter, new OverlayListener(this));
            }
            this.menuOverlay.show(this.listener.getContext(), i, list);
            return;
        }
    }

    @Override
    public final void onDrawerClosed() {
    }
}
