/*
 * Base for the live comments panel. It attaches the comment adapter and layout manager to a
 * RecyclerView and animates the list between a collapsed and an expanded height. Subclasses decide
 * through canCollapse whether collapsing is allowed, and they handle loaded comments. onStart and
 * onStop bracket the active period: onStart collapses if allowed, records a pending comment id,
 * creates a main-thread handler and adds the scroll listener, while onStop undoes each step and
 * restores the expanded layout. A pinned comment shows in a lazily inflated view, and after
 * destroy the root view, list and adapter are all null.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import info.greensoft.igplus.R;

public abstract class LiveCommentsView implements BlockResultListener {
    private static final int ANIMATION_DURATION = 200;

    public final UserSession session;
    public final User user;
    public final BaseFragment listener;
    public View rootView;
    private BlockUserHelper blockUserHelper;
    private CommentMenuBuilder commentMenuBuilder;
    public CommentList commentAdapter;
    public RecyclerView commentList;
    public CommentDataSource dataSource;
    private final Drawable originalBackground;
    private final int collapsedBackgroundColor;
    public boolean expanded = true;
    public ValueAnimator expandAnimator;
    public ValueAnimator collapseAnimator;
    public final int collapsedHeight;
    public int expandedHeight;
    public int viewerCount;
    public final ViewGroup reactionsContainer;
    /**
     * Added to the list in onStart and removed in onStop.
     */
    private final ItemScrollListener scrollListener = new LiveCommentsScrollListener(this);

    private ViewStub pinnedStub;
    public View pinnedView;
    public CommentModel pinnedComment;

    public Handler handler;
    /**
     * The handler exists only between onStart and onStop; onStop removes all its callbacks and
     * clears pendingQuery.
     */
    public final Runnable pendingRunnable = new ScrollRunnable(this);
    public String pendingQuery;

    public LiveCommentsView(View view, BaseFragment host,
                            UserSession userSession, User author, CommentDataSource dataSource,
                            boolean allowPinComment) {
        session = userSession;
        user = author;
        rootView = view;
        commentAdapter = new CommentList(this, new CommentSource(userSession, CommentRepository.instance), userSession, author, allowPinComment);
        originalBackground = view.getBackground();
        collapsedBackgroundColor = ColorResolver.getColor(rootView.getContext(), R.color.black_60_transparent);
        commentList = (RecyclerView) view.findViewById(R.id.iglive_comment_list);
        commentList.setAdapter(commentAdapter);
        // The list uses this manager, which isAtNewest and shouldCollapseOnScroll later cast back
        // to read visible positions.
        CommentLayoutManager commentListLayoutManager = new CommentLayoutManager(view.getContext(), 1, true);
        commentList.setLayoutManager(commentListLayoutManager);
        commentList.setVerticalFadingEdgeEnabled(true);
        commentList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        commentList.setFadingEdgeLength(view.getResources().getDimensionPixelSize(R.dimen.live_comments_fading_edge));
        commentList.setItemAnimator(new CommentItemAnimator());
        expandedHeight = view.getResources().getDimensionPixelSize(R.dimen.iglive_expanded_comments_view_height);
        collapsedHeight = view.getResources().getDimensionPixelSize(R.dimen.iglive_collapsed_comments_view_height);
        // These first animators run between the two resource heights; createHeightAnimator
        // replaces them with animators based on measured sizes.
        expandAnimator = ValueAnimator.ofInt(collapsedHeight, expandedHeight);
        collapseAnimator = ValueAnimator.ofInt(expandedHeight, collapsedHeight);
        reactionsContainer = (ViewGroup) rootView.findViewById(R.id.reactions_container);
        final GestureDetector gestureDetector = new GestureDetector(rootView.getContext(), new GestureListener(this));
        // Touches on the list go through a gesture detector whose listener holds this view.
        commentList.setOnTouchListener(new TouchListener(this, gestureDetector));
        commentAdapter.notifyDataSetChanged();
        pinnedStub = (ViewStub) view.findViewById(R.id.iglive_pinned_comment_stub);
        // May already exist in the layout; if it is null here, getPinnedView inflates the stub on
        // first use.
        pinnedView = view.findViewById(R.id.iglive_pinned_comment);
        listener = host;
        this.dataSource = dataSource;
    }

    public abstract boolean canCollapse();

    @Override
    public final void onBlockToggled() {
        // Rebuilding the items lets the list reflect a user being blocked or unblocked.
        commentAdapter.rebuildItems();
    }

    public void onUserChanged(User newUser) {
    }

    public  void onEvent(LiveCommentEvent event) {
    }

    public abstract void onCommentsLoaded(LiveCommentItem event);

    public final void keepAtNewest() {
        if (isAtNewest(this)) {
            // Follows new comments only when position 0, the newest, is already fully visible, so
            // a reader scrolled back to older comments is not moved.
            commentList.scrollToPosition(0);
        }
    }

    public static boolean shouldCollapseOnScroll(LiveCommentsView view) {
        CarouselLayoutManager carouselLayoutManager = (CommentLayoutManager) view.commentList.getLayoutManager();
        // True only when collapsing is allowed and the first and last visible positions differ.
        // With a single visible comment, scrolling never collapses the list.
        return view.canCollapse() && carouselLayoutManager.getFirstVisiblePosition() != carouselLayoutManager.getLastVisiblePosition();
    }

    public  void destroy() {
        pinnedComment = null;
        View view = pinnedView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // Listeners and the adapter are detached, and the list is left visible and fully opaque,
        // before the references are cleared.
        commentList.setOnTouchListener(null);
        commentList.setAdapter(null);
        expandAnimator.removeAllUpdateListeners();
        collapseAnimator.removeAllUpdateListeners();
        commentList.setVisibility(View.VISIBLE);
        commentList.setAlpha(1.0f);
        commentList = null;
        commentAdapter = null;
        blockUserHelper = null;
        commentMenuBuilder = null;
        rootView = null;
    }

    /**
     * Collapses the comment list; returns false if it is already collapsed.
     */
    public static boolean collapse(LiveCommentsView view) {
        if (!view.expanded) {
            return false;
        }
        view.expanded = false;
        // Collapsing puts back the original background and scrolls to the newest comment; expand
        // instead sets the dark translucent color.
        view.createHeightAnimator(false).start();
        view.rootView.setBackground(view.originalBackground);
        view.commentList.scrollToPosition(0);
        return true;
    }

    public final ValueAnimator createHeightAnimator(boolean expand) {
        // Free space is the reactions container height minus each child's height and vertical
        // margins. For example, a 600 px container with children taking 400 px including margins
        // leaves 200.
        int listHeight = reactionsContainer.getHeight();
        int i = 0;
        while (i < reactionsContainer.getChildCount()) {
            View childAt = reactionsContainer.getChildAt(i);
            listHeight -= childAt.getHeight() + ((LinearLayout.LayoutParams) childAt.getLayoutParams()).topMargin + ((LinearLayout.LayoutParams) childAt.getLayoutParams()).bottomMargin;
            i++;
        }
        // The target is that free space plus the list's current height, capped at expandedHeight.
        // For example, 200 + 150 = 350, which stays 350 when expandedHeight is 500.
        int newListHeight = Math.min(listHeight + commentList.getHeight(), expandedHeight);
        final ValueAnimator animator;
        if (expand) {
            // The previous animator of the same direction is cancelled and stripped of listeners
            // before it is replaced, so it stops updating the height.
            if (expandAnimator != null) {
                expandAnimator.removeAllUpdateListeners();
                expandAnimator.cancel();
            }
            expandAnimator = animator = ValueAnimator.ofInt(collapsedHeight, newListHeight);
        } else {
            if (collapseAnimator != null) {
                collapseAnimator.removeAllUpdateListeners();
                collapseAnimator.cancel();
            }
            // Collapse starts from the list's current height, so a list caught mid-expansion
            // shrinks from where it is.
            collapseAnimator = animator = ValueAnimator.ofInt(commentList.getHeight(), collapsedHeight);
        }
        final int newHeight = newListHeight;
        final boolean toExpand = expand;
        animator.addUpdateListener(new HeightUpdateListener(this, toExpand, newHeight));
        animator.setDuration(ANIMATION_DURATION);
        // setFrameDelay is static and sets the frame delay for every ValueAnimator in the process,
        // not only this one.
        ValueAnimator.setFrameDelay(15);
        return animator;
    }

    /**
     * Expands the comment list; returns false if it is already expanded.
     */
    public static boolean expand(LiveCommentsView view) {
        if (view.expanded) {
            return false;
        }
        view.expanded = true;
        view.createHeightAnimator(true).start();
        view.rootView.setBackgroundColor(view.collapsedBackgroundColor);
        return true;
    }

    public final CommentMenuBuilder getCommentMenuBuilder() {
        if (commentMenuBuilder == null) {
            // Built on first use from the session's current user and the host fragment's context.
            commentMenuBuilder = new CommentMenuBuilder(session.getCurrentUser(), listener.getContext());
        }
        return commentMenuBuilder;
    }

    public static boolean isAtNewest(LiveCommentsView view) {
        // Position 0 is the newest comment; it must be fully visible, not just partly shown.
        return ((CommentLayoutManager) view.commentList.getLayoutManager()).getFirstFullyVisiblePosition() == 0;
    }

    /**
     * Lazily inflates the pinned comment view.
     */
    public  View getPinnedView() {
        if (pinnedView == null) {
            pinnedView = pinnedStub.inflate();
            // The holder goes in the tag so setPinnedComment can bind to it, and the pin indicator
            // stub inside is inflated once along with the view.
            pinnedView.setTag(new CommentViewHolder(pinnedView));
            ((ViewStub) pinnedView.findViewById(R.id.pinned_comment_indicator_stub)).inflate();
        }
        return pinnedView;
    }

    public static void setListSize(LiveCommentsView view, int height, int weight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.commentList.getLayoutParams();
        // The params are edited and set back so the parent LinearLayout measures the list again;
        // restoreLayout passes weight 1.
        layoutParams.height = height;
        layoutParams.weight = weight;
        view.commentList.setLayoutParams(layoutParams);
    }

    /**
     * Lazy init barrier for {@link BlockUserHelper}.
     */
    public final BlockUserHelper getBlockUserHelper() {
        if (blockUserHelper == null) {
            blockUserHelper = new BlockUserHelper(commentList.getContext(), session);
        }
        return blockUserHelper;
    }

    private void restoreLayout() {
        // Restores the expanded state at once, without animation, along with the original
        // background.
        setListSize(this, expandedHeight, 1);
        expanded = true;
        rootView.setBackground(originalBackground);
    }

    public final void deleteComment(CommentModel comment) {
        LiveSettings settings = LiveSettings.getInstance(session);
        String id = comment.getId();
        // The id is saved as true in the settings prefs before removal; setPinnedComment checks
        // this flag.
        settings.prefs.edit().putBoolean(id, true).apply();
        comment.status = CommentStatus.Deleted;
        comment.hidden = true;
        commentAdapter.removeComment(comment);
        // A deleted comment that is currently pinned is unpinned as well.
        if (comment.equals(pinnedComment)) {
            setPinnedComment(null);
        }
    }

    public void onScrollOffsetChanged(int position) {
        // Any positive offset collapses the list; an offset of zero or below restores the expanded
        // layout.
        if (position > 0) {
            collapse(this);
        } else {
            restoreLayout();
        }
    }

    public final boolean collapseIfAllowed() {
        if (canCollapse()) {
            // Returns false both when collapsing is not allowed and when the list is already
            // collapsed.
            return collapse(this);
        }
        return false;
    }

    public final void onStart(String commentId) {
        if (canCollapse()) {
            collapse(this);
        }
        pendingQuery = commentId;
        // The handler is bound to the main looper and lives until onStop.
        handler = new Handler(Looper.getMainLooper());
        commentList.addOnScrollListener(scrollListener);
    }

    public  void onStop() {
        pendingQuery = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        restoreLayout();
        commentList.removeOnScrollListener(scrollListener);
    }

    public final void setPinnedComment(CommentModel pinned) {
        // Setting the same comment again does nothing; CommentPinHelper decides what counts as the
        // same.
        if (CommentPinHelper.isSame(pinned, pinnedComment)) {
            return;
        }

        if (pinned != null) {
            // A comment the repository reports as not pinnable is ignored, and the current pin
            // stays.
            if (!CommentRepository.instance.isPinnable(pinned)) {
                return;
            }
            // Comments deleted earlier are never pinned again
            LiveSettings settings = LiveSettings.getInstance(session);
            String commentId = pinned.getId();
            if (settings.prefs.getBoolean(commentId, false)) {
                return;
            }
        }

        pinnedComment = pinned;
        // The adapter gets the same pin before it rebuilds its items; then the pinned view is
        // either bound and shown, or hidden for null.
        commentAdapter.pinnedComment = pinnedComment;
        commentAdapter.rebuildItems();
        if (pinnedComment == null) {
            getPinnedView().setVisibility(View.GONE);
        } else {
            getPinnedView().setVisibility(View.VISIBLE);
            CommentViewHolder holder = (CommentViewHolder) getPinnedView().getTag();
            CommentBinder.bind(holder, pinnedComment, this, true);
        }
    }

    // How many watch the broadcast now: the list's header reads it.
    public final void setViewerCount(int count) {
        this.viewerCount = count;
    }
}
