/*
 * Shows and manages the comment thread for one media item. onCreate reads the fragment arguments,
 * looks the media up in MediaCache and builds the adapter, composer controller and lifecycle
 * listeners. onViewCreated then creates the loading state and scroll helper, and either loads the
 * media first or sets up the composer and fetches comments. Either way, scrollToTargetComment
 * later binds the rows and picks the scroll position. Every rebind passes the same media,
 * feedPosition and carouselIndex to the adapter. Selecting comments changes the adapter's
 * selection and rebuilds the action bar. onResume and onPause pair the orientation lock, data set
 * observer, soft input mode and the borrowed action bar configurator.
 */
package app.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dalnera.comments.controller.CommentComposerController;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class CommentThreadFragment extends ListViewFragment
        implements CommentThreadDelegate, BackPressListener, CommentComposerHost, AnalyticsModule, ActionBarConfigurator, ComposerListener, AnalyticsProvider, MediaActionHandler {

    private View rootView;
    public CommentThreadAdapter commentAdapter;
    /**
     * Copy of the SHOW_KEYBOARD argument that onResume consumes: it opens the keyboard once and
     * then clears this flag, while keyboardPending keeps the original value.
     */
    private boolean showKeyboard;
    /**
     * From the SINGLE_MEDIA_MODE argument (default false); it makes scrollToTargetComment jump to
     * the latest comment and makes the empty-selection title name the media type instead of
     * "comments".
     */
    private boolean singleMediaMode;
    public SwipeGesture swipeGesture;
    public CommentListData commentListData;
    public CommentComposerController composerController;
    public View contentView;
    public CommentStateView stateView;
    public CommentLoader commentLoader;
    public CommentScrollHelper commentScroller;
    /**
     * Comment being answered, set by replyToComment before the composer switches to reply mode.
     */
    public Comment replyTarget;
    /**
     * From INIT_AT_TOP; scrollToTargetComment scrolls to the top only in FULL display mode, and to
     * the latest comment otherwise.
     */
    public boolean initAtTop;
    public ReplyLogger replyLogger;
    public Media media;
    /**
     * Defaults to 0 when the argument is absent; it is handed to every bindMedia call, to the
     * composer controller and to the CTA banner.
     */
    public int carouselIndex;
    /**
     * Defaults to -1 when the argument is absent, and travels together with carouselIndex into
     * each bindMedia call.
     */
    public int feedPosition;
    public BackHandler backHandler;
    public boolean permalinkEnabled;
    public TypingIndicatorView typingIndicator;
    /**
     * A fresh random UUID is made in each onCreate, so a recreated fragment gets a new id.
     */
    public String sessionId;
    public FeedActions feedActions;
    public SessionSource sessionSource;
    public LoadingStateController loadingState;
    /**
     * Id of the comment to scroll to and flash; it may be null, and then scrollToTargetComment
     * falls back to its other scroll choices.
     */
    public String targetCommentId;
    public LiveStatusController liveStatus;
    public UniversalCtaHolder universalCta;
    public UserSession userSession;
    private GestureHelper gestureHelper;
    private EmptyStateView emptyView;
    private boolean organicEligible;
    private boolean sponsoredEligible;
    /**
     * Last runnable posted by scheduleHighlight; it is kept so the next call and onPause can
     * cancel it.
     */
    private Runnable pendingHighlight;
    /**
     * Orientation the activity had on resume; onPause puts it back after the thread's portrait
     * lock.
     */
    private int savedOrientation;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs the
     * fragment; delayed highlights run there.
     */
    public final Handler handler = new Handler();
    public final UndoBannerController undoBanner = new UndoBannerController(this);
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();
    public boolean shareAvailable = false;
    /**
     * Cleared by onCommentPosted when highlightOwnComments is false.
     */
    public boolean scrollEnabled = true;
    /**
     * Set only by scrollToTargetComment; onCreateView and onViewCreated read it to decide whether
     * to show progress and whether to fetch again.
     */
    public boolean commentsLoaded = false;
    public boolean keyboardPending = false;
    /**
     * Passed as the flag to commentStore.insert for locally held comments in setupComposer, and
     * when true it keeps scrollEnabled on after posting.
     */
    public boolean highlightOwnComments = false;
    /**
     * When set, onResume runs pending fragment transactions right away.
     */
    public boolean needsRefresh = false;
    public int selectedPosition = -1;
    /**
     * onResume starts liveStatus only when this is true and the controller exists.
     */
    public boolean liveStatusVisible = false;
    private final RowCallbacks rowCallbacks = new RowCallbacks(this);
    // The screen whose action bar the thread took while it shows over it.
    private ActionBarConfigurator coveredBarOwner;
    /**
     * The listeners are kept as fields so the same instances added in onViewCreated and onCreate
     * can be removed in onDestroyView and onDestroy.
     */
    private final View.OnLayoutChangeListener composerLayoutListener = new ComposerLayoutListener(this);
    private final DataSetObserver adapterObserver = new AdapterObserver(this);
    public final CommentLoadListener commentsListener = new ThreadCommentsListener(this);
    public final CommentLoadListener mediaLoadListener = new MediaCommentsListener(this);
    private final ViewportTracker viewportTracker = new ViewportTracker(new ViewportCallback(this));
    private final CommentEventCallbacks commentEventCallbacks = new CommentEventCallbacks(this);
    private final EventListener mediaEventListener = new MediaUpdateListener(this);
    private final View.OnLayoutChangeListener rootLayoutListener = new RootLayoutListener(this);
    private final ComposerCallbacks composerCallbacks = new ComposerCallbacks(this);
    public final CommentActionCallbacks commentActionCallbacks = new CommentActionCallbacks(this);
    private final MenuCallbacks menuCallbacks = new MenuCallbacks(this);

    /**
     * Does nothing once the view is gone. Removing the comment succeeds when it was already
     * selected, so a second tap deselects it; otherwise it is added only while fewer than 25 are
     * selected. Example: with 25 selected, a new tap adds nothing and shows the plural toast with
     * 25. Each path then refreshes the rows and, while attached, resets the action bar so the
     * title and buttons follow the new count.
     */
    public final void toggleSelection(Comment comment) {
        if (this.mView != null) {
            // The adapter is used here through its CommentSelectionState type, which holds the
            // selected set and the context for the toast.
            CommentSelectionState selection = this.commentAdapter;
            if (!selection.selectedComments.remove(comment)) {
                int size = selection.selectedComments.size();
                // at most 25 comments can be selected at once
                if (size < 25) {
                    selection.selectedComments.add(comment);
                } else {
                    String quantityString = selection.context.getResources()
                            .getQuantityString(R.plurals.selection_max_reached, size, Integer.valueOf(size));
                    Toast.makeText(selection.context, quantityString, Toast.LENGTH_SHORT).show();
                }
            }
            AdapterRefresher.notifyChanged(this.commentAdapter, 2090923322);
            // The action bar is touched only while attached, since getActivity is needed to find
            // it.
            if (isAdded()) {
                ActionBarHelper actionBar = ActionBarHelper.from(getActivity());
                ActionBarHelper.resetToDefault(actionBar);
                ViewUtils.refreshLayout(this.mView);
            }
        }
    }

    /**
     * Scales the small avatar dimension and truncates toward zero. Example: 40 px with factor 1.25
     * gives 50, and with factor 0.33 gives 13, since 13.2 is cut down.
     */
    public static int scaledAvatarSize(CommentThreadFragment fragment, double factor) {
        return (int) (factor * ((double) fragment.getContext().getResources().getDimensionPixelOffset(R.dimen.avatar_size_small)));
    }

    public final void replyToComment(Comment comment) {
        this.replyTarget = comment;

        // Scrolling here happens only when the thread was opened with SHOW_KEYBOARD. If the reply
        // banner is not yet shown, the row is scrolled with bannerHeight as the offset to leave
        // room for the banner that is about to appear; otherwise the scroller aligns the comment
        // itself.
        if (this.keyboardPending) {
            if (!this.composerController.mViewHolder.replyBanner.visible) {
                CommentScrollHelper scroller = this.commentScroller;
                CommentScrollHelper.scrollToPosition(scroller, scroller.adapter.indexOf(this.replyTarget.getCommentId()), scroller.bannerHeight);
            } else {
                this.commentScroller.scrollToComment(this.replyTarget);
            }
        }

        // The composer switches to reply mode before the caret is moved, so bringPointIntoView
        // acts on the text as it stands after the reply target is set.
        this.composerController.setReplyTarget(comment, true);

        CommentComposerController cc = this.composerController;
        // Brings the end of the input text into view so the caret sits after any text already
        // there.
        cc.mViewHolder.commentInput.bringPointIntoView(cc.mViewHolder.commentInput.length());
        this.composerController.openKeyboard();
        this.replyLogger.logReply(this.media, comment, "instagram_organic_comment_reply");
    }

    /**
     * Completion step after comments load. commentsLoaded is set before the view check, so a view
     * created later skips the refetch. With a view, it binds the rows, shows content and flashes
     * the target comment for 1000 ms unless it is already highlighted.
     */
    public static void scrollToTargetComment(CommentThreadFragment fragment) {
        fragment.commentsLoaded = true;

        PerfMarkerLogger.instance.markerEnd(16646145, (short) 2);

        if (fragment.mView == null) {
            return;
        }

        fragment.commentAdapter.bindMedia(fragment.media, fragment.feedPosition, fragment.carouselIndex);
        fragment.loadingState.showContent();
        int indexOf = fragment.commentAdapter.indexOf(fragment.targetCommentId);

        if (indexOf != -1) {
            CommentScrollHelper cs = fragment.commentScroller;
            Comment commentAtPosition = cs.adapter.getCommentAt(indexOf);

            if (commentAtPosition != null) {
                // Skipping a second highlight keeps a flash that is already running from being
                // restarted.
                boolean alreadyFlashing = cs.adapter.getHighlighter() != null && cs.adapter.getHighlighter().isHighlighted(commentAtPosition.getCommentId());

                if (!alreadyFlashing) {
                    cs.adapter.highlight(commentAtPosition, 1000L);
                }
            }
        }
        // Scroll choice, in order: single media mode, or INIT_AT_TOP in a display mode other than
        // FULL, goes to the latest comment; INIT_AT_TOP in FULL goes to the top; a found target is
        // aligned at topOffset; anything else lands on the last row (count - 1) with offset 0.
        if (fragment.singleMediaMode || (fragment.initAtTop && fragment.commentAdapter.displayMode != CommentListDisplayMode.FULL)) {
            fragment.scrollToLatest();
        } else if (fragment.initAtTop) {
            fragment.commentScroller.scrollToTop();
        } else if (indexOf != -1) {
            fragment.commentScroller.scrollToIndex(indexOf, fragment.commentScroller.topOffset, false);
        } else {
            CommentScrollHelper.scrollToPosition(fragment.commentScroller,
                    fragment.commentScroller.adapter.getCount() - 1, 0);
        }
    }

    // Rebinds the adapter while keeping the rows on screen where they were.
    public static void preserveScrollPosition(CommentThreadFragment fragment) {
        // Without a view there is no list to measure, so nothing is rebound.
        if (fragment.mView == null) {
            return;
        }
        ListView lv = fragment.getListView();
        int oldCount = fragment.commentAdapter.getCount();
        int oldPreCount = fragment.commentAdapter.getHeaderCount();

        ScrollSnapshot snapshot = new ScrollSnapshot();
        snapshot.itemCount = oldCount;
        snapshot.headerCount = oldPreCount;
        snapshot.firstVisiblePosition = lv.getFirstVisiblePosition();
        // topOffset starts as the pixel top of the first visible child, or 0 when the list has no
        // children.
        snapshot.topOffset = lv.getChildAt(0) != null ? lv.getChildAt(0).getTop() : 0;

        // When header rows are still on screen, their measured heights are added to the offset.
        // Example: 2 headers with the first visible position 0 adds the heights of children 0 and
        // 1; with the first visible position 2 or more, the loop does not run.
        for (int i = 0; i < oldPreCount - snapshot.firstVisiblePosition; i++) {
            View child = lv.getChildAt(i);
            if (child != null) {
                snapshot.topOffset += child.getMeasuredHeight();
            }
        }

        fragment.commentAdapter.bindMedia(fragment.media, fragment.feedPosition, fragment.carouselIndex);

        ListView newLv = fragment.getListView();
        int newCount = fragment.commentAdapter.getCount();
        int newPreCount = fragment.commentAdapter.getHeaderCount();
        // Adds the change in item count to the old first position, using the new header count as a
        // floor. Example: 50 items before, 60 after, 2 headers both times, first visible 10: 60 +
        // 10 - 50 = 20, so the same row stays on top after 10 rows are inserted above it.
        int newFirstPos = newCount + (Math.max(snapshot.firstVisiblePosition, newPreCount)) - snapshot.itemCount;

        // While the old first row was within the headers, the change in header count is added as
        // well. Example: 3 headers before, 1 after, first visible 0: 2 is added.
        if (snapshot.firstVisiblePosition < Math.max(snapshot.headerCount, newPreCount)) {
            newFirstPos = newFirstPos + (snapshot.headerCount - newPreCount);
        }

        // Restoring is posted to the list so it runs on a later turn of the UI thread, after the
        // rebind, rather than during this call.
        newLv.post(new ScrollRestoreRunnable(newLv, newFirstPos, snapshot, 0));
    }

    /**
     * Used when the media is not in the cache. loadingState is null until onViewCreated, so the
     * spinner is shown only when one exists and the caller asks for it. The result goes to
     * mediaLoadListener, and the media id is taken again from the arguments.
     */
    public static void loadInitialComments(CommentThreadFragment fragment, boolean showLoading) {
        if (showLoading && fragment.loadingState != null) {
            fragment.loadingState.showLoading();
        }
        PerfMarkerLogger.instance.markerPoint(16646145, "MEDIA_LOAD_START");

        CommentLoader.loadComments(fragment.commentLoader, CommentLoadType.INITIAL_LOADING, fragment.mediaLoadListener, fragment.targetCommentId, SortOrder.NOT_SET, fragment.permalinkEnabled,
                fragment.mArguments.getString("CommentThreadFragment.MEDIA_ID"));
    }

    public static void refreshCommentRow(CommentThreadFragment fragment, Comment commentInstance) {
        Media media = fragment.media;
        // Pending comments and sent ones are updated differently; the adapter is refreshed only
        // while the fragment is visible.
        if (commentInstance.pending) {
            CommentRowUpdater.updatePending(commentInstance, media);
        } else {
            CommentRowUpdater.updateDefault(commentInstance, media);
        }
        if (fragment.isVisible()) {
            AdapterRefresher.notifyChanged(fragment.commentAdapter, 1524301498);
        }
    }

    public static void setupComposer(CommentThreadFragment fragment) {
        // Clears the pull-to-refresh loading state only while attached, because getListView needs
        // the view.
        if (fragment.isAdded()) {
            RefreshableListView listview = (RefreshableListView) fragment.getListView();
            listview.setIsLoading(false);
        }

        fragment.commentListData = new CommentListData(fragment.media);
        CommentCollection repository = CommentCollectionFactory.forSession(fragment.userSession);
        Media media = fragment.media;
        // The first pass keeps the session's stored comments whose mediaId equals this media's id;
        // the second pass attaches each one to the media and inserts it into its comment store.
        List filtereditems = new ArrayList<Comment>();
        Iterator it = ((List) repository.getItems()).iterator();

        while (it.hasNext()) {
            CommentWrapper item = (CommentWrapper) it.next();
            if (media.getId().equals(item.comment.mediaId)) {
                filtereditems.add(item.comment);
            }
        }

        it = filtereditems.iterator();

        while (it.hasNext()) {
            Comment comment = (Comment) it.next();
            comment.setMedia(fragment.media);
            // highlightOwnComments is passed straight through as insert's flag.
            if (fragment.highlightOwnComments) {
                fragment.media.commentStore.insert(comment, true);
            } else {
                fragment.media.commentStore.insert(comment, false);
            }
        }

        fragment.commentAdapter.bindMedia(fragment.media, fragment.feedPosition, fragment.carouselIndex);
        CommentComposerController composerController = fragment.composerController;
        Media aMedia = composerController.media = fragment.media;
        // Each composer feature flag needs the composer to be enabled as well as its experiment.
        // The exception is composerTweakEnabled, which depends on its experiment alone.
        // emojiBarEnabled and newReplyBannerEnabled are also true whenever the media allows
        // comments.
        composerController.inlineSuggestionsEnabled = CommentComposerController.isComposerEnabled(composerController) && ExperimentFlags.COMMENT_INLINE_SUGGESTIONS.get(composerController.userSession);
        composerController.postButtonMarginEnabled = CommentComposerController.isComposerEnabled(composerController) && ExperimentFlags.COMMENT_POST_BUTTON_MARGIN.get(composerController.userSession);
        composerController.emojiPickerV1Enabled = CommentComposerController.isComposerEnabled(composerController) && ExperimentFlags.COMMENT_EMOJI_PICKER_V1.get(composerController.userSession);
        composerController.composerExtraEnabled = CommentComposerController.isComposerEnabled(composerController) && ExperimentFlags.COMMENT_COMPOSER_EXTRA.get(composerController.userSession);
        composerController.composerTweakEnabled = ExperimentFlags.COMMENT_COMPOSER_TWEAK.get(composerController.userSession);
        composerController.emojiBarEnabled = CommentComposerController.isComposerEnabled(composerController) && (composerController.media.allowsComments() || ExperimentFlags.COMMENT_EMOJI_BAR.get(composerController.userSession));
        composerController.restoreEmojiPickerState = CommentComposerController.isComposerEnabled(composerController) && ExperimentFlags.COMMENT_EMOJI_PICKER_STATE.get(composerController.userSession);
        composerController.newReplyBannerEnabled = composerController.media.allowsComments() || ExperimentFlags.COMMENT_NEW_REPLY_BANNER.get(composerController.userSession);
        if (CommentComposerController.hasComposerView(composerController)) {
            // The v1 emoji picker and the emoji bar are exclusive: the bar is set up only when the
            // v1 picker is off.
            if (composerController.emojiPickerV1Enabled) {
                EmojiPickerV1Controller controller = composerController.emojiPickerController;
                EmojiPickerV1Views emojiPickerV1Views = composerController.mViewHolder.getEmojiPickerViews();
                View emojiButton = composerController.mViewHolder.emojiButton;
                // In always-expanded mode the full picker is shown, the collapsed row is hidden,
                // the title gets vertical padding, and the emoji toggle button is hidden below.
                if (controller.alwaysExpanded) {
                    emojiPickerV1Views.emojiPickerParent.setVisibility(View.VISIBLE);
                    emojiPickerV1Views.collapsedRow.setVisibility(View.GONE);
                    ViewUtils.setVerticalPadding(emojiPickerV1Views.titleContainer, emojiPickerV1Views.emojiPickerParent.getContext().getResources().getDimensionPixelSize(R.dimen.emoji_picker_v1_title_vertical_padding));
                }

                emojiButton.setOnClickListener(new EmojiComposerClickListener(controller, emojiPickerV1Views));
                emojiButton.setVisibility(controller.alwaysExpanded ? View.GONE : View.VISIBLE);
                controller.populateEmojis(emojiPickerV1Views, EmojiPickerV1Controller.EMOJIS);
                emojiPickerV1Views.closeButtonArea.setOnClickListener(new EmojiHeaderClickListener(controller, emojiPickerV1Views));
                // Measures the picker at exactly the list's width with unbounded height, to record
                // its full height before it is collapsed.
                composerController.mViewHolder.getEmojiPickerViews().emojiPickerParent.measure(View.MeasureSpec.makeMeasureSpec(composerController.hostFragment.getListView().getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                composerController.emojiPickerHeight = composerController.mViewHolder.getEmojiPickerViews().emojiPickerParent.getMeasuredHeight();
                composerController.setEmojiPickerExpanded(false);
            } else if (composerController.emojiBarEnabled) {
                if (composerController.restoreEmojiPickerState) {
                    // The stored value is an ordinal into EmojiPickerState.values(); the default
                    // -1 means nothing was stored, and the state is then null.
                    int activeStateOrdinal = UserPrefs.forUser(composerController.userSession).prefs.getInt("last_comment_emoji_picker_state", -1);
                    EmojiPickerState activeState = activeStateOrdinal >= 0 ? EmojiPickerState.values()[activeStateOrdinal] : null;
                    composerController.emojiBarController.setState(activeState);
                } else {
                    composerController.emojiBarController.setState((EmojiPickerState) null);
                }
            }

            // The row_padding dimension becomes the end margin of the emoji button when it shows;
            // otherwise, if postButtonMarginEnabled, it goes on the input container instead.
            int topPadding = composerController.context.getResources().getDimensionPixelSize(R.dimen.row_padding);
            if (CommentComposerController.showsEmojiButton(composerController)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) composerController.mViewHolder.emojiButton.getLayoutParams();
                MarginUtil.setMarginEnd(params, topPadding);
                composerController.mViewHolder.emojiButton.setLayoutParams(params);
            } else if (composerController.postButtonMarginEnabled) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) composerController.mViewHolder.inputContainer.getLayoutParams();
                MarginUtil.setMarginEnd(params, topPadding);
                composerController.mViewHolder.inputContainer.setLayoutParams(params);
            }

            if (composerController.inlineSuggestionsEnabled) {
                composerController.mViewHolder.commentInput.mode = 1;
            }

            // The mention adapter is made only once per controller and only when media is set, so
            // calling setupComposer again reuses it.
            if (composerController.media != null && composerController.mentionAdapter == null) {

                composerController.mentionAdapter = CommentListAdapterFactory.create(composerController.context, composerController.userSession, composerController.hostFragment, new CommentLoaderManager(composerController.hostFragment.getContext(), composerController.hostFragment.getLoaderManager()),
                        FeedItemPredicates.forMedia(composerController.media), composerController.inlineSuggestionsEnabled);
                composerController.mViewHolder.commentInput.setAdapter(composerController.mentionAdapter);
                composerController.mViewHolder.commentInput.setOnItemClickListener(new CommentItemClickListener(composerController));
            }

            // The reply banner height follows the same flag that picks the new banner style just
            // below.
            composerController.bannerHeight = CommentComposerController.getResources(composerController)
                    .getDimensionPixelSize(composerController.newReplyBannerEnabled
                    ? R.dimen.comment_composer_reply_banner_height_new
                    : R.dimen.comment_input_row_directmention_banner_height);
            if (composerController.newReplyBannerEnabled) {
                composerController.mViewHolder.replyBanner.applyNewStyle();
            }
            composerController.refreshComposer();
            // On media with commenting disabled, the input is made inert. It shows a centered
            // hint, cannot take focus or text, and the post button and accessory are hidden.
            // Otherwise input is enabled and the post button state is recomputed.
            if (aMedia.isCommentingDisabled()) {
                ComposerViewHolder viewHolder = composerController.mViewHolder;
                Resources resources = CommentComposerController.getResources(composerController);
                viewHolder.commentInput.setHint(resources.getString(R.string.commenting_disabled_hint));
                // setTextAlignment exists only from API 17, so older devices rely on the gravity
                // set next.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    viewHolder.commentInput.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
                viewHolder.commentInput.setGravity(Gravity.CENTER_HORIZONTAL);
                viewHolder.commentInput.setFocusable(false);
                viewHolder.commentInput.setEnabled(false);
                viewHolder.commentInput.setKeyListener(null);
                viewHolder.postButton.setVisibility(View.GONE);
                viewHolder.inputAccessory.setVisibility(View.GONE);
            } else {
                CommentComposerController.enableInput(composerController);
                CommentComposerController.updatePostButtonState(composerController);
            }
        }

        CommentScrollHelper bannerScroller = fragment.commentScroller;

        // The scroller's banner height uses the same rule as the composer's newReplyBannerEnabled,
        // so that reply scroll offsets match the banner actually drawn.
        if (fragment.media.allowsComments() || ExperimentFlags.COMMENT_NEW_REPLY_BANNER.get(bannerScroller.userSession).booleanValue()) {
            bannerScroller.bannerHeight = bannerScroller.context.getResources().getDimensionPixelSize(R.dimen.comment_composer_reply_banner_height_new);
        } else {
            bannerScroller.bannerHeight = bannerScroller.context.getResources().getDimensionPixelSize(R.dimen.comment_input_row_directmention_banner_height);
        }
    }

    /**
     * Marks the comment deleted, removes it from its media's store and notifies the media, then
     * clears the selection and drops the comment from the adapter's list before rebuilding the
     * rows.
     */
    public static void removeComment(CommentThreadFragment fragment, Comment targetComment) {
        targetComment.deleted = true;
        Media media = targetComment.media;

        media.commentStore.delete(targetComment);
        media.notifyChanged();

        fragment.commentAdapter.clearSelection();
        CommentThreadAdapter ca = fragment.commentAdapter;
        ca.comments.remove(targetComment);
        ca.rebuildRows();
    }

    /**
     * Clears the selection and resets the bar; it does nothing when detached, because the bar is
     * found through the activity.
     */
    private void refreshActionBar() {
        if (!isAdded()) {
            return;
        }
        commentAdapter.clearSelection();
        ActionBarHelper actionBar = ActionBarHelper.from(getActivity());
        ActionBarHelper.resetToDefault(actionBar);
    }

    private void addActionBarItems(ActionBarHelper bar) {
        Set selection = commentAdapter.getSelectedComments();
        int size = selection.size();
        // If nothing is selected, put up the regular action bar with
        // the share button
        if (size == 0) {
            bar.applyStyle(ActionBarIconFactory.forStyle(ActionBarStyle.DEFAULT).build());
            addShareAction(this, bar);
            return;
        }
        // Delete appears only when each selected comment is the user's own or sits on the user's
        // own media, at most 25 are selected, and no stateView is set.
        if (allOwnedByUser(this, selection) && size <= 25 && stateView == null) {
            bar.createIconButton(R.drawable.delete, R.string.delete_comment, new BulkDeleteClickListener(this, size));
        }
        // Report appears only for a single comment written by someone else that is not the
        // caption, so the iterator's first element is that comment.
        if (canReportSelection(this, selection)) {
            Comment comment = (Comment) commentAdapter.getSelectedComments().iterator().next();
            bar.createIconButton(R.drawable.report, R.string.report_comment, new BulkReportClickListener(this, size, comment));
        }

        DismissMenuAction action = new DismissMenuAction(this);
        ActionBarStyleBuilder style = ActionBarIconFactory.forStyle(ActionBarStyle.HIGHLIGHT)
                .withBackground(ColorResolver.resolve(getContext(), R.color.blue_5));
        style.foregroundColor = ColorResolver.resolve(getContext(), R.color.white);
        style.rippleColor = ColorResolver.resolve(getContext(), R.color.blue_6);
        // The selection bar uses blue_5 as its background, white for the foreground and blue_6 for
        // the ripple; the pressed color is derived from blue_5 below.
        int highlightColor = ColorResolver.resolve(getContext(), R.color.blue_5);
        float[] hsv = new float[3];
        Color.colorToHSV(highlightColor, hsv);
        // darker shade of the highlight color for the pressed state
        hsv[2] *= 0.9F;
        style.pressedColor = Color.HSVToColor(hsv);
        style.hasShadow = false;
        style.dismissListener = action;
        style.dismissIcon = R.drawable.instagram_x_outline_24;
        bar.applyStyle(style.build());
    }

    /**
     * Checks the size of the given set but iterates the adapter's selection; in addActionBarItems
     * these are the same set. Zero or more than one selected comment returns false, and so does a
     * comment by the current user or a caption.
     */
    private static boolean canReportSelection(CommentThreadFragment fragment, Set selection) {
        int selSize = selection.size();

        if (selSize == 0 || selSize > 1) {
            return false;
        }

        Iterator it = fragment.commentAdapter.getSelectedComments().iterator();

        while (it.hasNext()) {
            Comment comment = (Comment) it.next();

            if (comment.getUser().equals(fragment.userSession.getUser())
                    || comment.kind == EntryKind.Caption) {
                return false;
            }
        }

        return true;
    }

    /**
     * An empty set returns true. When the current user owns the media, each comment passes whoever
     * wrote it.
     */
    private static boolean allOwnedByUser(CommentThreadFragment fragment, Set selection) {
        Iterator it = selection.iterator();

        while (it.hasNext()) {
            Comment comment = (Comment) it.next();
            User commentOwner = comment.getUser();
            User mediaOwner = fragment.media.getOwner();
            User currentUser = fragment.userSession.getUser();
            boolean isCurrentUser = commentOwner.equals(currentUser);
            boolean isMediaOwner = mediaOwner.equals(currentUser);

            if (!isCurrentUser && !isMediaOwner) {
                return false;
            }
        }

        return true;
    }

    /**
     * With nothing selected, the title names the media type in single media mode and reads
     * "comments" otherwise; with a selection it is the plural "selected" string with the count,
     * for example 3.
     */
    private String getActionBarTitle() {
        int count = commentAdapter.getSelectedComments().size();

        if (count == 0) {
            if (media != null && singleMediaMode) {
                return getMediaTypeTitle(this, media);
            }

            return getContext().getString(R.string.comments);
        }

        return getContext().getResources()
                .getQuantityString(R.plurals.x_selected, count, count);
    }

    @Override
    public final boolean handleBackPressed() {
        // An empty list sends back to the activity and consumes the press; otherwise false leaves
        // the press to the default handling.
        if (mAdapter.getCount() == 0) {
            getActivity().onBackPressed();

            return true;
        }

        return false;
    }

    private static String getMediaTypeTitle(CommentThreadFragment fragment, Media media) {
        // Promotions are checked before the media type, so a promoted photo is titled as a
        // promotion.
        if (media.isPromotion()) {
            return fragment.getContext().getString(R.string.promotion);
        }

        switch (media.getMediaType()) {
            case PHOTO:
                return fragment.getContext().getString(R.string.photo);

            case VIDEO:
                return fragment.getContext().getString(R.string.video);

            default:
                return fragment.getContext().getString(R.string.post_title);
        }
    }

    private static void addShareAction(CommentThreadFragment fragment, ActionBarHelper actionBar) {
        // The share button is added only when media is present and shareAvailable is set.
        if (fragment.media == null || !fragment.shareAvailable) {
            return;
        }

        ShareAction action = new ShareAction(fragment);

        actionBar.createIconButton(R.drawable.instagram_direct_outline_24, R.string.share, action);
    }

    private boolean containerManagesKeyboard() {
        // Missing arguments count as false, so the fragment then sets the soft input mode itself.
        return mArguments != null && mArguments.getBoolean("CommentThreadFragment.CONTAINER_WILL_MANAGE_KEYBOARD_ADJUSTMENT");
    }

    /**
     * Takes View visibility values (8 is GONE, 0 is VISIBLE) and applies them to the bottom bar
     * only when the root activity is a RootActivityHost.
     */
    private void setChromeVisibility(int visibility) {
        if (getRootActivity() instanceof RootActivityHost) {
            RootActivityHost activityHost = (RootActivityHost) getRootActivity();
            activityHost.setBottomBarVisibility(visibility);
        }
    }

    @Override
    public final void onComposerOpened() {
        // Marks the composer's media as opened before the composer redraws, so the update sees the
        // new flag.
        composerController.media.composerOpened = true;
        composerController.updateComposer();
    }

    @Override
    public final void refreshAdapter() {
        commentAdapter.bindMedia(media, feedPosition, carouselIndex);
    }

    @Override
    public final void onCommentAction(Comment comment, ApiResponse response) {
        // When a comment action comes back with an error response, the comment is removed from its
        // media through a one-element set, but only if it has a media. The response is shown as a
        // dialog while an activity exists, and the rows are then rebound.
        CommentComposerController controller = composerController;
        CommentThreadFragment threadFragment = controller.threadFragment;
        UserSession session = controller.userSession;
        Media commentMedia = comment.media;
        if (commentMedia != null) {
            Set eventSet = new HashSet(1);
            eventSet.add(comment);
            CommentMutationHelper.applyRemoval(commentMedia, eventSet, threadFragment, session);
            CommentMutationHelper.notifyRemoval(commentMedia, eventSet, threadFragment);
        }

        if (controller.hostFragment.getActivity() != null) {
            ResponseAlertDialog.show(FragmentManagerCompat.of(controller.hostFragment.getActivity()), ResponseAlertDialog.create(controller.userSession.context, response));
        }
        commentAdapter.bindMedia(this.media, feedPosition, carouselIndex);
    }

    @Override
    public final void scrollToLatest() {
        commentScroller.scrollToEnd();
    }

    @Override
    public final void scheduleHighlight(Comment comment) {
        // Debounces highlights: the previous runnable is cancelled before a new one is posted 500
        // ms later. Example: calls at 0 ms and 300 ms leave only the second, which runs at 800 ms.
        HandlerUtil.removeCallbacks(handler, pendingHighlight, 1020073674);
        pendingHighlight = new OfflineCommentNuxRunnable(this, comment);
        HandlerUtil.postDelayed(handler, pendingHighlight, 500L, -1119639083);
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBarHelper) {
        // Over a screen whose list slides the bar (the feed under the sheet), the bar comes back to show the thread's title.
        ListHeaderSlider slider = ListHeaderSlider.findForContext(getActivity());
        if (slider != null) {
            slider.resetOffset();
        }
        // The title depends on the current selection count, so reconfiguring the bar after a
        // selection change updates it.
        actionBarHelper.setTitle(this.getActionBarTitle());
        actionBarHelper.setBackButtonVisible(true);
        actionBarHelper.setTitleClickListener(this);
        addActionBarItems(actionBarHelper);
    }

    @Override
    public final void onCommentPosted(Comment comment) {
        // Posting a comment turns off scrollEnabled unless own comments are being highlighted. The
        // rows are then rebound, the new comment flashes for 1000 ms and is scrolled into view.
        if (!highlightOwnComments) {
            scrollEnabled = false;
        }
        commentAdapter.bindMedia(media, feedPosition, carouselIndex);
        commentAdapter.highlight(comment, 1000L);
        commentScroller.scrollToComment(comment);
    }

    @Override
    public final void onCommentIdChanged(String oldId, Comment comment) {
        // When a comment's id changes, for example when a server id replaces a local one, its
        // highlight entry is copied to the new id so the flash continues; the old key's entry
        // stays in the map.
        if ((CommentHighlight) ((CommentSelectionState) commentAdapter).highlights.get(oldId) != null) {
            CommentSelectionState selection = commentAdapter;
            String newId = comment.getCommentId();
            CommentHighlight highlight = (CommentHighlight) ((CommentSelectionState) commentAdapter).highlights.get(oldId);
            selection.highlights.put(newId, highlight);
        }
        commentAdapter.bindMedia(media, feedPosition, carouselIndex);
        refreshActionBar();
    }

    @Override
    public final String getModuleName() {
        // Example: IS_SELF_MEDIA true with SOURCE_MODULE "feed_timeline" gives
        // "self_comments_v2_feed_timeline"; a missing source module appends the text "null".
        String prefix = mArguments.getBoolean("CommentThreadFragment.IS_SELF_MEDIA") ? "self_comments_v2" : "comments_v2";
        return new StringBuilder(String.valueOf(prefix)).append("_").append(mArguments.getString("CommentThreadFragment.SOURCE_MODULE")).toString();
    }

    @Override
    public final boolean isOrganicEligible() {
        return organicEligible;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return sponsoredEligible;
    }

    @Override
    public final AnalyticsEvent getAnalyticsConfig(Media media) {
        // The media parameter is ignored; the config comes only from the fragment arguments.
        return AnalyticsFactory.fromArguments(mArguments);
    }

    @Override
    public final Map getExtraLoggingParams() {
        // Returns null when there is no media or owner, and otherwise a one-entry map with the
        // owner's id under "user_id".
        if (media == null || media.getOwner() == null) {
            return null;
        }
        Map extras = new HashMap<String, String>();
        extras.put("user_id", media.getOwner().getId());
        return extras;
    }

    @Override
    public final void onMediaCtaTapped(Media media, int feedPosition, int carouselIndex, IgImageView sourceView) {
        CtaRequest request = new CtaRequest(media, carouselIndex);

        int[] sourceWindowLocation = null;
        int[] windowLocationDimensions = null;
        // The source view's window position and size are measured only for media that has a window
        // location, and the request key is then set to "0_0"; otherwise both arrays stay null.
        if (media.hasWindowLocation()) {
            sourceWindowLocation = new int[2];
            sourceView.getLocationInWindow(sourceWindowLocation);
            windowLocationDimensions = new int[2];
            windowLocationDimensions[0] = sourceView.getWidth();
            windowLocationDimensions[1] = sourceView.getHeight();
            request.key = "0_0";
        }

        FragmentActivity activity = getActivity();
        request.position = feedPosition;
        CtaController controller = new CtaController(
                userSession,
                activity,
                CtaSource.COMMENT_CTA,
                this,
                request);
        controller.media = media;
        controller.carouselIndex = carouselIndex;
        controller.feedPosition = feedPosition;
        controller.sourceLocation = sourceWindowLocation;
        controller.sourceSize = windowLocationDimensions;
        // The controller is built with this fragment, the activity and the comment CTA source, and
        // its action runs at once.
        controller.getActionHandler().run();
    }

    @Override
    public final boolean isBeforeLast(int firstVisibleItem, int visibleItemCount, int itemIndex, int totalItemCount) {
        // True for every index except the last. Example: with 10 items, index 8 gives true and
        // index 9 gives false; the first two parameters are not read.
        return itemIndex < totalItemCount - 1;
    }

    @Override
    public final boolean isLastItem(int i, int j, int k, int lastItemIndex) {
        // True only when k is one less than the last parameter, so k must be the final index of a
        // list of that size.
        return k == lastItemIndex - 1;
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        // Hides the bottom bar before the superclass handles the change.
        setChromeVisibility(8);
        super.onConfigurationChanged(config);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The perf session id returned here must be passed to the matching stop at the end of the
        // method.
        int perfSession = PerfTracer.start(this, -88424746);

        PerfMarkerLogger.instance.markerStart(16646145);

        Bundle bundle = this.mArguments;
        String mediaId = bundle.getString("CommentThreadFragment.MEDIA_ID");
        this.userSession = SessionFactory.fromArguments(bundle);
        this.sessionSource = new ThreadArgsSource(this, bundle);
        // The media may be absent from the cache; it then stays null, and onViewCreated loads it
        // through loadInitialComments.
        this.media = MediaCache.instance.get(mediaId);
        this.carouselIndex = this.mArguments.getInt("CommentThreadFragment.MEDIA_CAROUSEL_INDEX", 0);
        this.feedPosition = this.mArguments.getInt("CommentThreadFragment.MEDIA_POSITION_IN_FEED", -1);
        SwipeCallback swipeCallback = new SwipeCallback(this);
        this.swipeGesture = new SwipeGesture(Direction.DOWN, 1, swipeCallback);
        this.sponsoredEligible = this.mArguments.getBoolean("CommentThreadFragment.IS_SPONSORED");
        this.organicEligible = this.mArguments.getBoolean("CommentThreadFragment.IS_ORGANIC");
        this.initAtTop = this.mArguments.getBoolean("CommentThreadFragment.INIT_AT_TOP");
        this.permalinkEnabled = this.mArguments.getBoolean("CommentThreadFragment.PERMALINK_ENABLED");
        // Both flags start from the same argument: showKeyboard is used up on the first resume,
        // while keyboardPending remains for replyToComment.
        this.keyboardPending = this.showKeyboard = this.mArguments.getBoolean("CommentThreadFragment.SHOW_KEYBOARD");
        this.targetCommentId = this.mArguments.getString("CommentThreadFragment.TARGET_COMMENT_ID");
        this.singleMediaMode = this.mArguments.getBoolean("CommentThreadFragment.SINGLE_MEDIA_MODE", false);
        this.gestureHelper = new GestureHelper(
                this,
                this,
                this.userSession);
        this.gestureHelper.source = this.sessionSource;
        this.replyLogger = new ReplyLogger(this, this.sessionSource);
        this.composerController = new CommentComposerController(
                this.getContext(),
                this.userSession,
                this,
                this,
                this,
                this,
                this,
                this.replyLogger,
                this.composerCallbacks);
        this.composerController.carouselIndex = this.carouselIndex;
        registerLifecycleListener(this.composerController);
        this.feedActions = new FeedActions(this.userSession, this, this);
        this.sessionId = UUID.randomUUID().toString();
        // The universal CTA holder is created only for cached media that is eligible at this
        // carousel index, and is registered both as a lifecycle listener and in listenerRegistry.
        if (this.media != null && ViewUtilsFeed.isEligible(this.media, this.carouselIndex)) {
            int height = this.getResources().getDimensionPixelSize(
                    R.dimen.universal_cta_view_height);
            this.universalCta = new UniversalCtaHolder(height);
            registerLifecycleListener(this.universalCta);
            this.listenerRegistry.add(this.universalCta);
        }
        // The adapter must exist before setListAdapter below, which runs before super.onCreate.
        this.commentAdapter = new CommentThreadAdapter(
                this.getContext(),
                this,
                this.userSession,
                new CommentFragmentEvents(this),
                swipeCallback,
                this,
                new ActivityRef(this.getActivity()),
                this.menuCallbacks,
                FeedActionDelegate.forSession(this.userSession),
                this.rowCallbacks,
                new CommentPager(10, this.replyLogger),
                this.commentEventCallbacks,
                new LikeListener(this),
                this.mArguments.getBoolean("CommentThreadFragment.EXTRA_SHOW_CAPTION", true));
        // The controllers below all share the adapter and session. They are handed to
        // CommentModule through its fields, and build() returns one listener that is registered
        // both in listenerRegistry and in the lifecycle.
        ActionHandler analyticsSession = new ActionHandler(this,
                false, this.getContext());
        CommentSelectionController selectionController = new CommentSelectionController(this, null,
                this.commentAdapter, this.listenerRegistry);
        CommentThreadAdapter adapter = this.commentAdapter;
        UserSession session = this.userSession;
        CommentComposerController composer = this.composerController;
        String sessionKey = this.sessionSource.getSessionKey();
        ComposerDraftState draftState = new ComposerDraftState();
        CarouselPlayer carouselPlayer = new CarouselPlayer(this.getContext(), session, this, adapter, draftState, sessionKey);
        CommentLikeController likeController = new CommentLikeController(adapter, this);
        CommentDeleteController deleteController = new CommentDeleteController(adapter, this);
        MediaZoomController zoomController = new MediaZoomController(this.getActivity(), adapter, this);
        MenuController menuController = new MenuController(this.getActivity(), session, adapter, carouselPlayer);
        ActionPolicy actionPolicy = new ActionPolicy();
        DialogController dialogController = new DialogController(this.getContext(), session, this, adapter,
                analyticsSession, null);
        ImpressionTracker2 impressionTracker = new ImpressionTracker2(this, this, adapter, dialogController);
        ModerationController moderationController = new ModerationController(this.getActivity(),
                new ActionSheetState(session));
        CommentNotificationController notificationController = new CommentNotificationController(
                this.getActivity(), null, this, session, actionPolicy, null);
        CommentComponents commentComponents = new CommentComponents(
                this,
                this.mFragmentManager,
                this,
                adapter,
                carouselPlayer,
                likeController,
                deleteController,
                impressionTracker,
                selectionController,
                zoomController,
                menuController,
                session,
                analyticsSession,
                moderationController,
                notificationController,
                FeedTextLayouts.create(this.getContext(), session),
                FeedActionDelegate.forSession(session),
                composer);
        CommentModule commentModule = new CommentModule(
                this.getContext(),
                this,
                this.mFragmentManager,
                adapter,
                this,
                session
        );
        commentModule.selectionController = selectionController;
        commentModule.draftState = draftState;
        commentModule.carouselPlayer = carouselPlayer;
        commentModule.likeController = likeController;
        commentModule.deleteController = deleteController;
        commentModule.analyticsSession = analyticsSession;
        commentModule.impressionTracker = impressionTracker;
        commentModule.zoomController = zoomController;
        commentModule.components = commentComponents;
        commentModule.menuController = menuController;
        commentModule.moderationController = moderationController;
        commentModule.actionPolicy = actionPolicy;
        commentModule.notificationController = notificationController;
        CommentLifecycleListener commentLifecycleListener = commentModule.build();
        this.listenerRegistry.add(commentLifecycleListener);
        this.registerLifecycleListener(commentLifecycleListener);
        this.backHandler = new BackHandler(this.getContext(), this, this.mFragmentManager, false, this.userSession, this,
                null, this.commentAdapter, null);
        registerLifecycleListener(this.backHandler);
        registerLifecycleListener(new CommentFeedbackListener(
                this.userSession,
                this.commentAdapter,
                this,
                this,
                FeedActionDelegate.forSession(this.userSession)));
        registerLifecycleListener(this.viewportTracker);
        // The loader is built with the media as it stands now, which may be null.
        this.commentLoader = new CommentLoader(this.userSession, this.media, this);
        this.setListAdapter(this.commentAdapter);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so media update events reach the fragment
        // for its whole life.
        EventBus.instance.register(MediaUpdateEvent.class, this.mediaEventListener);
        // The live status controller exists only under its experiment; onResume and onPause check
        // it for null before they use it.
        if (ExperimentFlags.COMMENT_LIVE_STATUS.get(this.userSession)) {
            boolean livePreviewEnabled = ExperimentFlags.COMMENT_LIVE_STATUS_PREVIEW.get(this.userSession);
            this.liveStatus = new LiveStatusController(
                    livePreviewEnabled,
                    new LiveStatusStartCallback(this),
                    new LiveStatusStopCallback(this, livePreviewEnabled));
        }
        PerfTracer.stop(this, 1351442508, perfSession);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int perfSession = PerfTracer.start(this, 1998851982);
        View view = inflater.inflate(R.layout.layout_comment_thread, container, false);
        this.rootView = view;
        this.contentView = view.findViewById(R.id.layout_comment_thread_content);
        // The undo banner and typing indicator wrap view stubs, so their layouts are inflated only
        // when they are first used.
        undoBanner.banner = new UndoBanner((ViewStub) view.findViewById(R.id.undo_banner_view_stub), this.undoBanner);
        typingIndicator = new TypingIndicatorView((ViewStub) view.findViewById(R.id.realtime_typing_indicator_stub));
        setChromeVisibility(8);
        // Progress shows until the media is present and the comments have loaded.
        if (this.media == null || !this.commentsLoaded) {
            ListProgressBar.setProgressVisible(true, this.rootView);
        }
        PerfTracer.stop(this, -1425764573, perfSession);
        return view;
    }

    @Override
    public final void onDestroy() {
        int perfSession = PerfTracer.start(this, -92905733);
        super.onDestroy();
        // Clears any queued comment uploads on this media's store when the fragment is destroyed.
        if (this.media != null) {
            this.media.commentStore.uploadQueue.clear();
        }
        this.universalCta = null;
        EventBus.instance.unregister(MediaUpdateEvent.class, this.mediaEventListener);
        PerfTracer.stop(this, 936524145, perfSession);
    }

    @Override
    public final void onDestroyView() {
        int perfSession = PerfTracer.start(this, 913376248);
        // Removes the listeners that onViewCreated added and drops the view references before
        // super. The bottom bar is shown again after super returns.
        this.composerController.mViewHolder.commentInput.removeOnLayoutChangeListener(this.composerLayoutListener);
        this.getListView().setOnScrollListener(null);
        this.rootView.removeOnLayoutChangeListener(this.rootLayoutListener);
        this.rootView = null;
        this.contentView = null;
        this.emptyView = null;
        super.onDestroyView();
        setChromeVisibility(0);
        PerfTracer.stop(this, 550849139, perfSession);
    }

    @Override
    public final void onDetach() {
        int perfSession = PerfTracer.start(this, 1376549016);
        super.onDetach();
        PerfMarkerLogger.instance.markerEnd(16646145, (short) 22);
        PerfTracer.stop(this, -675351119, perfSession);
    }

    @Override
    public final void onPause() {
        int perfSession = PerfTracer.start(this, 2058524748);
        // Restores the orientation saved in onResume and removes the data set observer registered
        // there.
        this.getActivity().setRequestedOrientation(this.savedOrientation);
        this.commentAdapter.unregisterDataSetObserver(this.adapterObserver);
        // Unless the container handles the keyboard, the window goes back to
        // SOFT_INPUT_ADJUST_NOTHING once the thread leaves the screen.
        if (!containerManagesKeyboard()) {
            this.getRootActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        this.composerController.dismissKeyboard();
        this.gestureHelper.stop();
        // Cancels a pending highlight so it cannot run while the fragment is paused.
        if (this.pendingHighlight != null) {
            HandlerUtil.removeCallbacks(handler, pendingHighlight, -1782524175);
        }
        if (this.liveStatus != null) {
            liveStatus.stop();
        }
        // Shown over another screen (the feed's bottom sheet), the thread gives the action bar back.
        if (this.coveredBarOwner != null) {
            ActionBarHelper.from(getActivity()).setConfigurator(this.coveredBarOwner);
            this.coveredBarOwner = null;
        }
        super.onPause();
        PerfTracer.stop(this, 320234204, perfSession);
    }

    @Override
    public final void onResume() {
        int perfSession = PerfTracer.start(this, -1339506913);
        super.onResume();
        // The current orientation is saved before the portrait lock, so onPause can put it back.
        this.savedOrientation = this.getActivity().getRequestedOrientation();
        this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        commentAdapter.registerDataSetObserver(this.adapterObserver);
        // Over another screen's action bar the thread sets the bar up while it shows, so that its selection bar shows.
        ActionBarHelper bar = ActionBarHelper.from(getActivity());
        // The configurator is borrowed only when another one is already set; onPause returns it.
        if (bar.getConfigurator() != null && bar.getConfigurator() != this) {
            this.coveredBarOwner = bar.getConfigurator();
            bar.setConfigurator(this);
        }
        if (!containerManagesKeyboard()) {
            this.getRootActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The keyboard opens only on the first resume after creation; later resumes keep it hidden
        // unless the container manages the keyboard.
        if (this.showKeyboard) {
            composerController.openKeyboard();
            this.showKeyboard = false;
        } else if (!containerManagesKeyboard()) {
            this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        this.gestureHelper.start();
        composerController.refreshComposer();

        if (this.liveStatus != null && liveStatusVisible) {
            liveStatus.start(media, this.userSession);
        }
        if (this.needsRefresh) {
            this.mFragmentManager.executePendingTransactions();
        }
        ControllerRegistry registry = ApiClient.instance.getRegistry(this.getActivity(), this.userSession);
        // A registry that is showing in COMMENTS mode is dismissed when the thread resumes.
        if (registry != null && registry.isShowing() && registry.mode == FeedSettings.COMMENTS) {
            registry.dismiss();
        }
        PerfTracer.stop(this, 1807488776, perfSession);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For CTA-eligible media, a banner bound to this media and position is added to the
        // content view and attached to the holder.
        if (this.universalCta != null) {
            ViewGroup topContainer = (ViewGroup) this.contentView;
            CtaBannerBinder binder = new CtaBannerBinder(getContext(), this);
            View ctaView = CtaBannerBinder.createView(this.getContext(), topContainer);
            binder.bind((CtaViewHolder) ctaView.getTag(), this.media, new CtaPosition(this.feedPosition, this.carouselIndex), CtaSource.COMMENT_CTA);
            topContainer.addView(ctaView);
            topContainer.invalidate();
            this.universalCta.attach(ctaView, this);
        }
        ListView cmntList = getListView();
        // The medium animation time from the platform resources sets the fade duration for list
        // row animations.
        int hashcode = cmntList.getContext().getResources().getInteger(android.R.integer.config_mediumAnimTime);
        AnimationSpec[] animationspec = new AnimationSpec[]{new FadeAnimationSpec(10, hashcode)};
        AnimationRunner.attach(this, new ListViewWrapper(cmntList), null, animationspec);

        composerController.mViewHolder.commentInput.addOnLayoutChangeListener(this.composerLayoutListener);
        this.getListView().setOnScrollListener(new CommentThreadScrollListener(this));
        emptyView = (EmptyStateView) this.getListView().getEmptyView();
        emptyView.setActionListener(new EmptyStateErrorHandler(this), EmptyStateType.ERROR);
        this.rootView.addOnLayoutChangeListener(this.rootLayoutListener);
        // loadingState and commentScroller are created only here. Methods that use them, such as
        // scrollToTargetComment and replyToComment, therefore need the view to have been created
        // first.
        this.loadingState = new LoadingStateController(
                this.getListView(),
                this.rootView,
                emptyView);

        this.commentScroller = new CommentScrollHelper(
                this.getContext(),
                this.getListView(),
                this.commentAdapter,
                this.userSession);
        this.listenerRegistry.add(this.commentScroller);

        // Without cached media, the media is loaded first with a spinner. With media, the composer
        // is set up and, unless comments are already loaded, they are fetched. Whether the list or
        // a spinner shows meanwhile depends on the experiment's default value, and the early
        // return skips the final showContent.
        if (this.media == null) {
            loadInitialComments(this, true);
        } else {
            setupComposer(this);

            if (!this.commentsLoaded) {
                if (ExperimentFlags.COMMENT_LIST_BEFORE_LOAD.getDefault()) {
                    this.loadingState.showContent();
                } else {
                    this.loadingState.showLoading();
                }
                PerfMarkerLogger.instance.markerPoint(16646145, "COMMENTS_LOAD_START");
                this.commentLoader.fetchComments(this.commentsListener, this.targetCommentId, SortOrder.NOT_SET, this.permalinkEnabled);
                return;
            }

            this.loadingState.showContent();
        }

    }
}
