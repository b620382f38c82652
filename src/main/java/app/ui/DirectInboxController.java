/*
 * Drives a direct-message inbox screen for a host fragment: it owns the thread list view, its
 * adapter and the per-session stores, and turns store contents into rows through reloadThreads,
 * updateThreadList and the adapter. Loading follows one of two paths picked once in initialize
 * from realtimeEnabled: load tasks from a ThreadSessionFactory, or an InboxPresence from
 * InboxDataHolder. Lifecycle methods come in pairs that must stay matched: initialize/unbindInbox,
 * setupListView/detachListeners, startInbox/stopInbox and resumeSubscriptions/pauseSubscriptions
 * each register and then unregister the same EventDispatcher listeners. Taps open threads, visual
 * messages, quick replies and dialogs in modal activities, and the replay session id and thread
 * key travel into those launch arguments and through saved state.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.dalnera.modal.ModalActivity;
import com.dalnera.modal.TransparentModalActivity;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.pendingmedia.model.PendingRecipient;
import com.dalnera.realtimeclient.RealtimeClientManager;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public final class DirectInboxController {
   /**
    * Static, so every controller shares this one spring; the static block builds it at rest at 0.
    */
   public static final Spring fadeAnimator;
   /**
    * Built lazily by getOrCreateAdapter. containsThread and startInbox read this field directly,
    * so they rely on setupListView or another getOrCreateAdapter call having run first.
    */
   public InboxAdapterBase inboxAdapter;
   /**
    * Only read in this class: it goes into buildFragmentArgs and the quick reply camera arguments.
    */
   public RectF exitBounds;
   private InboxLifecycleListener inboxLifecycleListener;
   /**
    * Delayed task posted by openVisualMessage; releaseResources cancels it and clears the field.
    */
   public UploadTask openVisualMessageTask;
   // A row's disappearing media while its conversation loads, before the viewer opens: the load, its rows, its listener.
   public PendingTask pendingTask;
   /**
    * Thread ids whose conversation fetch started in openItemAction is still in flight; isPending
    * reads it and the fetch's onSuccess removes the id.
    */
   public final Set pendingThreadIds = new HashSet<>();
   /**
    * Set alongside pendingThreadIds in openItemAction and cleared in the same onSuccess.
    */
   public MediaLoadRequest currentLoad;
   /**
    * Created in initialize only when filtersEnabled. Every method that dereferences it first
    * checks filtersEnabled or sits behind a filter callback.
    */
   public ThreadFilterController threadFilter;
   private ReplyLauncher replyLauncher;
   public ListAdapterHelper actionHandler;
   /**
    * A fresh random UUID on each initialize when filters are enabled.
    */
   public String listSessionId;
   private InboxState inboxStatus;
   private InboxNotifier inboxNotifier;
   public InboxDataHolder inboxDataHolder;
   public InboxLoadTask inboxLoadTask;
   public HeaderController interstitialController;
   /**
    * Guards startInbox so its registrations happen once per start, and stopInbox so they are
    * undone only after a start.
    */
   public boolean resumed;
   /**
    * Boxed and assigned in initialize. Methods branch on it by unboxing, so calling them before
    * initialize throws NullPointerException.
    */
   public Boolean realtimeEnabled;
   /**
    * When true, shouldLoadInbox returns true whatever the load state is.
    */
   public boolean hasPendingLoad;
   /**
    * Paired with replaySessionId. openVisualMessage sets both, clearReplayState clears both, and
    * saveState and initialize carry them across recreation.
    */
   public DirectThreadKey replayThreadKey;
   public HeaderController headerController;
   public RecipientSearchFragment recipientSearchFragment;
   /**
    * refreshInbox sets this: always true on the realtime path, the caller's force value on the
    * presence path.
    */
   public boolean suppressRefresh;
   /**
    * Pair of a thread id and a Spring; openVisualMessage resets the spring to 0 when the tapped
    * row's thread id matches.
    */
   public BannerEntry visualMessageState;
   public ThreadStore threadStore;
   public UserSession userSession;
   public InboxRefreshHandler refreshHandler;
   public String replaySessionId;
   private SeenFilterNuxHelper seenFilterNuxHelper;
   private PullRefreshHelper pagingHelper;
   private ThreadSessionFactory threadSessionFactory;
   /**
    * -1 marks that no ranking search has run yet; thread counts are never negative, so the first
    * eligible call to updateRecipientRanking always passes its "changed" check.
    */
   private int lastRecipientCount = -1;
   /**
    * releaseResources removes the opened message's thread id from this map, and detachListeners
    * clears the whole map.
    */
   public final HashMap threadKeyMap = new HashMap<>();
   public final HashSet visibleThreadIds = new HashSet<>();
   /**
    * Written to the saved-state bundle by saveState and restored in initialize, so it survives
    * recreation.
    */
   public final Set seenThreadIds = new HashSet<>();
   /**
    * Bound to the main looper; the open-message delay task and the lifecycle listener's runnable
    * are posted to it.
    */
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * Placeholder until setupListView swaps in a real view, so setLoading and position queries made
    * earlier do not hit null.
    */
   public ThreadListView threadListView = new EmptyThreadListView();
   /**
    * -1 means unset, and isInboxExpired treats it as not expired. reloadThreads overwrites it only
    * when it finds an unseen thread, so an older value can otherwise remain.
    */
   public long lastSeenTimestamp = -1L;
   /**
    * Pair of thread id and the ProgressTarget shown while a visual message opens; releaseResources
    * hides that progress and drops the pair.
    */
   public BannerEntry openedVisualMessage = null;
   /**
    * Each callback holds this controller. The lifecycle pairs register and unregister them, so a
    * listener added in one half must also be removed in its counterpart.
    */
   private final InboxRefreshCallback refreshCallback = new InboxRefreshCallback(this);
   private final EventListener directSendListener = new DirectSendListener(this);
   private final EventListener threadStateListener = new ThreadStateListener(this);
   private final EventListener visualMessageListener = new VisualMessageListener(this);
   private final EventListener threadDeleteListener = new ThreadDeleteListener(this);
   private final EventListener mediaViewerListener = new MediaViewerListener(this);
   private final EventListener threadRefreshListener = new ThreadRefreshListener(this);
   private final EventListener threadReadListener = new ThreadReadListener(this);
   private final EventListener emptyStateListener = new ThreadListRefreshListener(this);
   private final EventListener visualMessageSeenListener = new VisualMessageSeenListener(this);
   public final ThreadDelegate threadDelegate = new ThreadDelegate(this);
   private final LoadListener loadListener = new LoadListener(this);
   public final ThreadRowDelegate threadRowDelegate = new InboxThreadRowDelegate(this);
   public final ThreadListListener threadListCallback = new DirectInboxListener(this);
   private final SwipeActionListener swipeActionListener = new InboxSwipeActionListener(this);
   private final MegaphoneListener megaphoneListener = new InboxMegaphoneListener(this);
   private final CameraButtonDelegate cameraButtonDelegate = new InboxCameraButtonDelegate(this);
   private final PromotionActionListener promotionActionListener = new InboxPromotionActionListener(this);
   private final QuickReplyListener quickReplyListener = new QuickReplyListener(this);
   private final ThumbnailLoadListener thumbnailLoadListener = new InboxThumbnailLoadListener(this);
   private final PagingListener pagingListener = new InboxPagingListener(this);
   private final InboxPresenceListener inboxPresenceListener = new InboxPresenceListener(this);
   private final ThreadLongPressListener threadLongPressListener = new InboxThreadLongPressListener(this);
   private final LoadMoreCallback loadMoreListener = new InboxLoadMoreCallback(this);
   private final SearchListener rankingListener = new RecipientRankingListener(this);
   private final Loadable threadAdapterListener = new ThreadAdapterListener(this);
   public final BaseFragment fragment;
   /**
    * Passed to setRefreshEnabled on the list in setupListView.
    */
   private final boolean allowRefresh;
   private final boolean showInboxHeader;
   public final boolean filtersEnabled;
   /**
    * Passed to the adapter, and set as the list bottom margin only on the ListView layout.
    */
   private final int listMarginBottom;
   public final FeedHeaderType inboxPlacement;
   public boolean isActiveTab;
   private boolean showThreadFilter;
   private final InboxConfig inboxConfig;
   private final InboxFeatures inboxFeatures;

   static {
      // Spring with tension 40 and friction 7; clampOvershoot keeps it from passing its end value.
      Spring spring = SpringSystem.getInstance().createSpring(SpringConfig.fromTensionAndFriction(40.0, 7.0));
      spring.clampOvershoot = true;
      fadeAnimator = spring.setAtRest().setCurrentValue(0.0);
   }

   /**
    * Only stores its arguments. userSession, the stores and headerController stay null until
    * initialize runs, and getOrCreateAdapter and setupListView depend on them.
    */
   public DirectInboxController(
      BaseFragment fragment,
      boolean allowRefresh,
      boolean showInboxHeader,
      boolean filtersEnabled,
      int listMarginBottom,
      FeedHeaderType inboxPlacement,
      boolean isActiveTab,
      boolean showThreadFilter,
      InboxConfig inboxConfig,
      InboxFeatures inboxFeatures
   ) {
      this.fragment = fragment;
      this.allowRefresh = allowRefresh;
      this.showInboxHeader = showInboxHeader;
      this.filtersEnabled = filtersEnabled;
      this.listMarginBottom = listMarginBottom;
      this.inboxPlacement = inboxPlacement;
      this.isActiveTab = isActiveTab;
      this.showThreadFilter = showThreadFilter;
      this.inboxConfig = inboxConfig;
      this.inboxFeatures = inboxFeatures;
   }

   /**
    * Hides the opening progress, forgets its thread id and cancels the pending open task, then
    * cancels the reply launcher. replyLauncher is null before initialize and after unbindInbox, so
    * this must run between those two calls.
    */
   public final void releaseResources() {
      if (this.openedVisualMessage != null) {
         ((ProgressTarget) this.openedVisualMessage.second).hideProgress();
         this.threadKeyMap.remove(this.openedVisualMessage.first);
         this.openedVisualMessage = null;
      }

      if (this.openVisualMessageTask != null) {
         this.openVisualMessageTask.cancel();
         this.openVisualMessageTask = null;
      }

      this.replyLauncher.cancel();
   }

   public final void clearReplayState() {
      this.replaySessionId = null;
      this.replayThreadKey = null;
   }

   /**
    * Asks for the next page only when the inbox is not expired, the inbox state is loaded and the
    * store reports more threads. The store check is made on both load paths.
    */
   public static void maybeRefresh(DirectInboxController directInboxController) {
      if (!isInboxExpired(directInboxController)
         && directInboxController.inboxStatus.loaded
         && directInboxController.threadStore.hasMoreThreads()) {
         requestRefresh(directInboxController);
      }
   }

   /**
    * Uses the same replay keys as saveState, so a fragment built from these arguments reads them
    * the same way.
    */
   public final Bundle buildFragmentArgs(int listMarginBottom) {
      DirectIntentFactory.INSTANCE.getFragmentFactory();
      Bundle bundle = new Bundle();
      bundle.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_ON_DIRECT_SEND_SUCCESS_EXIT_BOUNDS", this.exitBounds);
      bundle.putString("DirectInboxFragment.DIRECT_VISUAL_MESSAGE_REPLAY_SESSION_ID", this.replaySessionId);
      bundle.putParcelable("DirectInboxFragment.DIRECT_VISUAL_MESSAGE_REPLAY_THREAD_KEY", this.replayThreadKey);
      bundle.putInt("DirectInboxSearchFragment.DIRECT_CONTAINER_MARGIN_BOTTOM_PX", listMarginBottom);
      return bundle;
   }

   /**
    * Clears the stored megaphone under the store's lock, then rebuilds the megaphone row. force
    * reaches updateMegaphone as its hasThreads flag, so false lets a self-update megaphone replace
    * the cleared one.
    */
   public static void resetAndRefresh(final DirectInboxController controller, final boolean force) {
      ThreadStore store = controller.threadStore;
      synchronized(store) {
         store.megaphone = null;
      }

      controller.updateMegaphone(force);
   }

   /**
    * Opens the thread toggle screen in its recipient-picking mode.
    */
   public final void openNewMessage() {
      InboxLogger.logAction(this.fragment, "direct_new_message_button_tapped");
      Bundle args = new Bundle();
      args.putString("DirectThreadToggleFragment.ARGUMENT_INITIAL_MODE", ThreadToggleMode.PICK_RECIPIENTS.name());
      ModalLauncher launcher = new ModalLauncher(ModalActivity.class, "direct_pick_recipients", args, this.fragment.getActivity(), this.userSession.userId);
      launcher.animationMode = ModalActivity.D;
      launcher.launch(this.fragment.getContext());
   }

   /**
    * Realtime path: an in-flight full refresh is left running; any other task is cancelled and
    * replaced by a full load (true, true), with a spinner and a list rebuild. Presence path:
    * fetch(true) is asked of the presence instead, and force becomes suppressRefresh.
    */
   public static void refreshInbox(final DirectInboxController controller, final boolean force) {
      if (controller.realtimeEnabled) {
         controller.suppressRefresh = true;
         if (controller.inboxLoadTask != null && controller.inboxLoadTask.fullRefresh) {
            return;
         }

         if (controller.inboxLoadTask != null) {
            controller.inboxLoadTask.cancel();
         }

         controller.inboxLoadTask = controller.threadSessionFactory.startLoad(true, true, controller.loadMoreListener);
         controller.threadListView.setLoading(true);
         refreshListState(controller);
      } else {
         controller.suppressRefresh = force;
         controller.inboxDataHolder.presence.fetch(true);
      }
   }

   /**
    * The first call fixes the adapter type for the controller's life. The experiment flag picks
    * InboxAdapterLegacy when true, and the full InboxAdapter otherwise. The full adapter captures
    * headerController and the listeners, so it must first be called after initialize.
    */
   public static InboxAdapterBase getOrCreateAdapter(DirectInboxController controller) {
      if (controller.inboxAdapter == null) {
         if (ComposerExperiments.USE_RECYCLER_VIEW_INBOX.get(controller.userSession)) {
            controller.inboxAdapter = new InboxAdapterLegacy();
         } else {
            InboxAdapter adapter = new InboxAdapter(
               controller.fragment.getContext(),
               controller.fragment,
               controller.threadRowDelegate,
               controller.loadListener,
               controller.swipeActionListener,
               controller.headerController,
               controller.megaphoneListener,
               controller.inboxStatus,
               controller.inboxFeatures,
               controller.filtersEnabled ? controller.thumbnailLoadListener : null,
               controller.cameraButtonDelegate,
               controller.promotionActionListener,
               controller.threadLongPressListener,
               controller.quickReplyListener,
               controller.userSession,
               controller.listMarginBottom,
               true,
               true,
               false,
               controller.showInboxHeader,
               controller.filtersEnabled,
               controller.showThreadFilter
            );
            controller.inboxAdapter = adapter;
         }
      }

      return controller.inboxAdapter;
   }

   /**
    * True only when a filter controller exists and it reports ALL as selected.
    */
   public final boolean hasActiveFilter() {
      return this.threadFilter != null && ThreadFilterController.isSelected(this.threadFilter, ThreadFilterType.ALL);
   }

   /**
    * A launch hook exists only for exactly one recipient; for zero or several recipients it
    * returns null, and openThread stores that null as the hook.
    */
   public static LaunchHook buildSingleRecipientAction(List recipients) {
      if (recipients.size() == 1) {
         String id = ((PendingRecipient) recipients.get(0)).getId();
         return new RecipientLogger(id);
      } else {
         return null;
      }
   }

   /**
    * Reads the session from the fragment arguments, then sets up the realtime or presence load
    * path, the stores, event listeners, headers and filters. Every other method depends on this
    * having run.
    */
   public final void initialize(Bundle savedInstanceState) {
      this.inboxNotifier = InboxNotifier.getInstance(this.userSession = ArgumentsParser.getUserSession(this.fragment.mArguments));
      this.realtimeEnabled = ComposerExperiments.INBOX_REALTIME_ENABLED.get(this.userSession);
      if (this.realtimeEnabled) {
         DirectIntentFactory.INSTANCE.setRealtimeEnabled(this.userSession, true);
         this.threadSessionFactory = ThreadSessionFactory.getInstance(this.userSession);
      } else {
         RealtimeClientManager.getInstance(this.userSession);
         this.inboxLifecycleListener = new InboxLifecycleListener(this, this.userSession);
         this.inboxDataHolder = InboxDataHolder.getInstance(this.userSession);
         this.inboxDataHolder.presence.listener = this.inboxPresenceListener;
      }

      this.threadStore = ThreadStore.getInstance(this.userSession);
      this.inboxStatus = InboxState.getInstance(this.userSession);
      // Restores the values saveState wrote.
      if (savedInstanceState != null) {
         this.replaySessionId = savedInstanceState.getString("DirectInboxFragment.DIRECT_VISUAL_MESSAGE_REPLAY_SESSION_ID");
         this.replayThreadKey = (DirectThreadKey) savedInstanceState.getParcelable("DirectInboxFragment.DIRECT_VISUAL_MESSAGE_REPLAY_THREAD_KEY");
         this.seenThreadIds.addAll(savedInstanceState.getStringArrayList("DirectInboxController.STATE_SEEN_THREAD_ID_LIST"));
      }

      // Only the presence path can start a load here, and only when its presence is neither
      // running nor loaded. Example: on a fresh presence, refreshInbox(this, false) sets
      // suppressRefresh false and calls fetch(true).
      boolean isLoading;
      if (this.realtimeEnabled) {
         isLoading = false;
      } else {
         InboxPresence presence = this.inboxDataHolder.presence;
         if (presence.running || presence.loaded) {
            isLoading = false;
         } else {
            isLoading = true;
         }
      }

      if (isLoading) {
         refreshInbox(this, false);
      }

      // Its DM listener is registered only in resumeSubscriptions, and only when that experiment
      // is on.
      this.dmEventSubscriber = new DmEventSubscriber(this.userSession, new DmEventCallback(this));
      EventDispatcher.INSTANCE.register(ThreadUpdateEvent.class, this.visualMessageSeenListener);
      EventDispatcher.INSTANCE.register(VisualMessageEvent.class, this.visualMessageListener);
      // When the refresh handler is enabled it takes over these four events. refreshHandler is
      // then non-null, which is the condition unbindInbox checks before unregistering them.
      boolean refreshHandlerEnabled = ComposerExperiments.INBOX_REFRESH_HANDLER_ENABLED.get(this.userSession);
      if (!refreshHandlerEnabled) {
         EventDispatcher.INSTANCE.register(DirectSendEvent.class, this.directSendListener);
         EventDispatcher.INSTANCE.register(ThreadStateEvent.class, this.threadStateListener);
         EventDispatcher.INSTANCE.register(ThreadReadEvent.class, this.threadReadListener);
         EventDispatcher.INSTANCE.register(ThreadDeleteEvent.class, this.threadDeleteListener);
      }

      this.replyLauncher = new ReplyLauncher(this.userSession);
      // The legacy setup builds two controllers, an interstitial and a header. The other setup
      // builds only a header, at the placement given to the constructor.
      if (FeedExperiments.INSTANCE.isLegacyHeaderEnabled(this.userSession)) {
         this.interstitialController = FeedExperiments.INSTANCE.createController(
            this.fragment, this.userSession, FeedHeaderType.LEGACY_INBOX_INTERSTITIAL, FeedExperiments.INSTANCE.newConfigBuilder().build()
         );
         this.headerController = FeedExperiments.INSTANCE.createController(
            this.fragment,
            this.userSession,
            FeedHeaderType.LEGACY_INBOX_HEADER,
            FeedExperiments.INSTANCE.newConfigBuilder().setOnShownListener(new LegacyHeaderShownListener(this)).setOnDismissListener(new LegacyHeaderDismissListener(this)).build()
         );
      } else {
         this.headerController = FeedExperiments.INSTANCE.createController(
            this.fragment,
            this.userSession,
            this.inboxPlacement,
            FeedExperiments.INSTANCE.newConfigBuilder().setOnShownListener(new HeaderShownListener(this)).setOnDismissListener(new HeaderDismissListener(this)).build()
         );
      }

      // Filters are listed as ALL, UNREAD, STARRED. The store keeps the filter controller until
      // unbindInbox clears it.
      if (this.filtersEnabled) {
         this.listSessionId = UUID.randomUUID().toString();
         this.seenFilterNuxHelper = new SeenFilterNuxHelper();
         ArrayList filters = new ArrayList<>();
         filters.add(ThreadFilterType.ALL);
         filters.add(ThreadFilterType.UNREAD);
         filters.add(ThreadFilterType.STARRED);
         this.threadFilter = new ThreadFilterController(this.fragment.getContext(), this.userSession, filters, new FilterChangeListener(this));
         this.threadStore.filterController = this.threadFilter;
      }

      ThreadFilterController filterController;
      // The handler starts on the selected filter's category, or ALL without filters.
      this.refreshHandler = !refreshHandlerEnabled
         ? null
         : new InboxRefreshHandler(
            this.userSession, this.refreshCallback, (filterController = this.threadFilter) == null ? ThreadCategory.ALL : filterController.selectedFilter.category
         );

      if ((Boolean) ExperimentValue.getUnchecked(ComposerExperiments.INBOX_PREFETCH_ENABLED)) {
         InboxPrefetcher.getInstance(this.userSession).prefetch();
      }

      this.actionHandler = new ListAdapterHelper(this.userSession, this.fragment, this.fragment, new FindFriendsActionHandler(this.fragment, InviteLinkBuilder.DEFAULT));
   }

   private DmEventSubscriber dmEventSubscriber;

   /**
    * A custom action takes precedence. Without one, CANCEL maps to DISMISSED and every other
    * action maps to CLICKED.
    */
   public static DialogResult mapDialogResult(ButtonModel button) {
      if (button.customAction != null) {
         return DialogResult.fromValue(button.customAction);
      } else {
         return button.action == ButtonAction.CANCEL ? DialogResult.DISMISSED : DialogResult.CLICKED;
      }
   }

   /**
    * Inflates either the RecyclerView or the ListView layout from the stub, wraps it, and hooks up
    * the adapter, refresh, paging and scroll listeners. It needs initialize first, for
    * headerController, refreshHandler and the presence.
    */
   public final void setupListView(View view, ViewStub stub) {
      if (ComposerExperiments.USE_RECYCLER_VIEW_INBOX.get(this.userSession)) {
         stub.setLayoutResource(R.layout.inbox_refreshable_thread_list_recyclerview);
         View inflated = stub.inflate();
         this.threadListView = new ThreadListViewRecycler((RecyclerView) inflated.findViewById(R.id.inbox_refreshable_thread_list_recyclerview));
      } else {
         stub.setLayoutResource(R.layout.inbox_refreshable_thread_list_listview);
         View inflated = stub.inflate();
         this.threadListView = new ThreadListViewList((RefreshableListView) inflated.findViewById(R.id.inbox_refreshable_thread_list_listview));
         this.threadListView.setBottomMargin(this.listMarginBottom);
      }

      this.threadListView.setRefreshEnabled(this.allowRefresh);
      this.threadListView.setAdapter(getOrCreateAdapter(this));
      // This registration is mirrored in detachListeners under the same refreshHandler == null
      // test.
      if (this.refreshHandler == null) {
         EventDispatcher.INSTANCE.register(ThreadListRefreshEvent.class, this.emptyStateListener);
      }

      this.threadListView.setLoadMoreEnabled(true);
      this.threadListView.setOnRefreshListener(new InboxPullToRefreshListener(this));
      // Scroll listeners run in this order: impression/scroll recorder, then the paging source,
      // then tracking, then whatever inboxConfig adds.
      ListenerRegistry scrollListeners = new ListenerRegistry();
      scrollListeners.add(
         new ListenerRecorder(
            this.fragment.getActivity(),
            this.userSession,
            this.fragment,
            DeviceInfo.getInstance().isLowEndDevice(),
            ExperimentGate.getInstance().isImpressionLoggingEnabled(),
            ExperimentGate.getInstance().isScrollLoggingEnabled()
         )
      );
      if (this.realtimeEnabled) {
         // Realtime paging uses a helper that watches downward scrolling with a threshold of 5;
         // onFilterChanged later resets its counter.
         scrollListeners.add(this.pagingHelper = new PullRefreshHelper(ScrollDirection.DOWN, 5, this.pagingListener));
      } else {
         scrollListeners.add(this.inboxDataHolder.presence);
      }

      scrollListeners.add(new InboxScrollTrackingListener(this));
      this.threadListView.setOnScrollListener(scrollListeners);
      if (!this.realtimeEnabled) {
         this.inboxDataHolder.presence.scrollCallback = new InboxScrollCallback(this);
      }

      this.inboxConfig.addScrollListeners(scrollListeners);
      // A listener added while the presence is already running gets onStart at once, so it is not
      // left waiting for a start that has already happened.
      if (!this.realtimeEnabled) {
         InboxPresence presence = this.inboxDataHolder.presence;
         LifecycleAwareListener listener = this.inboxLifecycleListener;
         presence.lifecycleListeners.add(listener);
         if (presence.running) {
            listener.onStart();
         }
      }

      // Needs headerController from initialize.
      refreshHeaders(this);
   }

   /**
    * Undoes initialize. The four listeners are removed while refreshHandler still holds its value,
    * because clearing it first would flip the test to null.
    */
   public final void unbindInbox() {
      EventDispatcher.INSTANCE.unregister(ThreadUpdateEvent.class, this.visualMessageSeenListener);
      EventDispatcher.INSTANCE.unregister(VisualMessageEvent.class, this.visualMessageListener);
      if (this.refreshHandler == null) {
         EventDispatcher.INSTANCE.unregister(DirectSendEvent.class, this.directSendListener);
         EventDispatcher.INSTANCE.unregister(ThreadStateEvent.class, this.threadStateListener);
         EventDispatcher.INSTANCE.unregister(ThreadReadEvent.class, this.threadReadListener);
         EventDispatcher.INSTANCE.unregister(ThreadDeleteEvent.class, this.threadDeleteListener);
      }

      this.refreshHandler = null;
      this.replyLauncher = null;
      if (!this.realtimeEnabled) {
         this.inboxDataHolder.presence.listener = null;
      }

      this.threadStore.filterController = null;
   }

   /**
    * Releases any opening visual message first. Argument building reads replaySessionId, so
    * clearReplayState must come after it; a later tap then starts a fresh replay session.
    */
   public static void openThread(
      final DirectInboxController controller, final String pendingMessage, final List recipients, final int tapPositionWithinSection, final String sectionName
   ) {
      controller.releaseResources();
      ModalLauncher launcher = new ModalLauncher(
         ModalActivity.class,
         "direct",
         DirectIntentFactory.INSTANCE
            .getFragmentFactory()
            .createThreadArgs(
               pendingMessage,
               null,
               new ArrayList<>(recipients),
               false,
               tapPositionWithinSection,
               sectionName,
               controller.replaySessionId,
               null,
               InboxSectionInfo.create(controller.userSession, sectionName).entryPoint
            ),
         controller.fragment.getActivity(),
         controller.userSession.userId
      );
      launcher.animationMode = ModalActivity.D;
      launcher.launchHook = buildSingleRecipientAction(recipients);
      launcher.launch(controller.fragment.getContext());
      controller.clearReplayState();
   }

   /**
    * Undoes setupListView: it removes the presence lifecycle listener, drops its pending
    * main-thread runnable and the scroll callback, then clears the per-view caches.
    */
   public final void detachListeners() {
      if (!this.realtimeEnabled) {
         InboxPresence presence = this.inboxDataHolder.presence;
         InboxLifecycleListener listener = this.inboxLifecycleListener;
         presence.lifecycleListeners.remove(listener);
         InboxLifecycleListener lifecycleListener = this.inboxLifecycleListener;
         HandlerUtil.removeCallbacks(lifecycleListener.controller.mainHandler, lifecycleListener.runnable, -798195027);
         this.inboxDataHolder.presence.scrollCallback = null;
      }

      this.threadKeyMap.clear();
      this.releaseResources();
      ThreadViewCache.current = null;
      this.visualMessageState = null;
      if (this.refreshHandler == null) {
         EventDispatcher.INSTANCE.unregister(ThreadListRefreshEvent.class, this.emptyStateListener);
      }
   }

   /**
    * Realtime asks the store; the presence path reads its hasMore flag.
    */
   public static boolean hasPendingThreads(DirectInboxController controller) {
      if (controller.realtimeEnabled) {
         return controller.threadStore.hasMoreThreads();
      }

      return controller.inboxDataHolder.presence.hasMore;
   }

   /**
    * Cancels an in-flight load and hides its spinner. It then deactivates the refresh handler with
    * message 2, which resumeSubscriptions counters with message 1, and drops DM events with their
    * pending retry.
    */
   public final void pauseSubscriptions() {
      LoadTask loadTask = this.inboxLoadTask;
      if (loadTask != null) {
         loadTask.cancel();
         this.inboxLoadTask = null;
         this.threadListView.setLoading(false);
      }

      EventDispatcher.INSTANCE.unregister(ThreadRefreshEvent.class, this.threadRefreshListener);
      InboxRefreshHandler handler = this.refreshHandler;
      if (handler != null) {
         handler.active = false;
         handler.handler.obtainMessage(2).sendToTarget();
      }

      DmEventSubscriber subscriber = this.dmEventSubscriber;
      EventDispatcher.INSTANCE.unregister(DmEvent.class, subscriber.eventListener);
      ScheduledTask retryTask = subscriber.retryTask;
      HandlerUtil.removeCallbacks(retryTask.handler, retryTask.runnable, 1421184451);
   }

   public static boolean isLoading(InboxState.LoadingState loadingState) {
      return loadingState.loading;
   }

   /**
    * On the realtime path this is true only when a task exists, has finished and did not fail.
    */
   public static boolean isLoadingNext(DirectInboxController controller) {
      if (controller.realtimeEnabled) {
         LoadTask loadTask = controller.inboxLoadTask;
         return loadTask != null && loadTask.finished && !loadTask.failed;
      }

      return controller.inboxDataHolder.presence.loadingNext;
   }

   /**
    * Mirrors pauseSubscriptions. The list rebuild runs before ThreadRefreshEvent is registered,
    * and the thread updater is attached to the fragment and started each time.
    */
   public final void resumeSubscriptions() {
      if (this.realtimeEnabled) {
         this.inboxStatus.refresh();
         this.threadListView.setLoading(false);
      }

      InboxRefreshHandler handler = this.refreshHandler;
      if (handler != null) {
         handler.active = true;
         handler.handler.obtainMessage(1).sendToTarget();
      }

      DmEventSubscriber subscriber = this.dmEventSubscriber;
      if (ComposerExperiments.DM_EVENT_SUBSCRIPTION_ENABLED.get(subscriber.userSession)) {
         EventDispatcher.INSTANCE.register(DmEvent.class, subscriber.eventListener);
      }

      refreshListState(this);
      EventDispatcher.INSTANCE.register(ThreadRefreshEvent.class, this.threadRefreshListener);
      ThreadUpdater updater = ThreadUpdater.getInstance(this.userSession);
      updater.attach(this.fragment);
      updater.start();
   }

   /**
    * threadFilter is dereferenced only when filtersEnabled, which initialize pairs with creating
    * it.
    */
   public static boolean isFilteredView(DirectInboxController directInboxController) {
      return directInboxController.filtersEnabled && directInboxController.threadFilter.selectedFilter != ThreadFilterType.ALL;
   }

   public final void saveState(Bundle bundle) {
      bundle.putString("DirectInboxFragment.DIRECT_VISUAL_MESSAGE_REPLAY_SESSION_ID", this.replaySessionId);
      bundle.putParcelable("DirectInboxFragment.DIRECT_VISUAL_MESSAGE_REPLAY_THREAD_KEY", this.replayThreadKey);
      bundle.putStringArrayList("DirectInboxController.STATE_SEEN_THREAD_ID_LIST", new ArrayList<>(this.seenThreadIds));
   }

   /**
    * Both paths compute "idle" and return !idle || hasPendingLoad. Realtime idle means loaded with
    * no task or a finished one, and presence idle means loaded with the presence not running.
    * Example: loaded with a running realtime task gives idle false, so the result is true.
    */
   public static boolean shouldLoadInbox(final DirectInboxController controller) {
      boolean b;
      if (controller.realtimeEnabled) {
         if (!controller.inboxStatus.loaded) {
            b = false;
         } else if (controller.inboxLoadTask == null || controller.inboxLoadTask.finished) {
            b = true;
         } else {
            b = false;
         }

         b = !b || controller.hasPendingLoad;
      } else {
         if (!controller.inboxStatus.loaded) {
            b = false;
         } else {
            b = !controller.inboxDataHolder.presence.running;
         }

         b = !b || controller.hasPendingLoad;
      }

      return b;
   }

   /**
    * Runs once per start because of resumed. It registers the thread and media-viewer listeners,
    * starts the notifier, may show the filter tooltip, and records the visit time.
    */
   public final void startInbox(boolean fromBackground) {
      if (!this.resumed) {
         if ((Boolean) ExperimentValue.get(ComposerExperiments.INBOX_CONVERSATION_WARMUP, this.userSession)) {
            ConversationCache.getInstance(this.userSession).warmUp();
         }

         DirectIntentFactory.INSTANCE.addThreadListener(this.userSession, this.threadAdapterListener);
         EventDispatcher.INSTANCE.register(MediaViewerEvent.class, this.mediaViewerListener);
         this.inboxNotifier.start(this.fragment.getContext());
         // The tooltip is considered only on a foreground start with filters on and the list
         // scrolled exactly to its top edge.
         if (!fromBackground
            && this.seenFilterNuxHelper != null
            && this.threadListView.getChildCount() > 0
            && this.threadListView.getFirstVisiblePosition() == 0
            && this.threadListView.getChildAt(0).getTop() == 0) {
            View filterButton = this.inboxAdapter.getFilterButton();
            if (filterButton != null) {
               SeenFilterNuxHelper nuxHelper = this.seenFilterNuxHelper;
               UserSession session = this.userSession;
               View rootView = this.fragment.mView;
               ProfileSettings settings = ProfileSettings.getInstance(session);
               // The preference is set before the tooltip is scheduled, so it is offered once per
               // profile settings.
               if (!settings.prefs.getBoolean("seen_filter_button_nux", false)) {
                  settings.prefs.edit().putBoolean("seen_filter_button_nux", true).apply();
                  rootView.getViewTreeObserver().addOnGlobalLayoutListener(new TooltipLayoutListener(nuxHelper, rootView, filterButton));
               }

               fromBackground = false;
            }
         }

         // Runs only for a foreground start.
         if (!fromBackground) {
            FacebookInitializer.launch(this.fragment.getActivity(), this.userSession, "YOUR_SURVEY_INTEGRATION_ID");
         }

         ProfileSettings.getInstance(this.userSession).setLastInboxVisitTime(System.currentTimeMillis());
         this.resumed = true;
      }
   }

   /**
    * Scans only the visible rows, from first to last inclusive. Math.max clamps a negative first
    * position to 0, and any adapter item that is not a DirectItem is skipped.
    */
   public static boolean containsThread(DirectInboxController directInboxController, DirectItem directItem) {
      int position = Math.max(0, directInboxController.threadListView.getFirstVisiblePosition());
      int lastPosition = directInboxController.threadListView.getLastVisiblePosition();

      for (; position <= lastPosition; position++) {
         Object item = directInboxController.inboxAdapter.getItem(position);
         if (item instanceof DirectItem) {
            DirectItem other = (DirectItem) item;
            if (ChannelComparator.areEqual(directItem.getThreadId(), other.getThreadId())) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Registrations are undone only after a start, but releaseResources and resetting resumed run
    * on every call.
    */
   public final void stopInbox() {
      if (this.resumed) {
         DirectIntentFactory.INSTANCE.removeThreadListener(this.userSession, this.threadAdapterListener);
         EventDispatcher.INSTANCE.unregister(MediaViewerEvent.class, this.mediaViewerListener);
         this.inboxNotifier.stop();
         SeenFilterNuxHelper nuxHelper = this.seenFilterNuxHelper;
         if (nuxHelper != null) {
            Tooltip tooltip = nuxHelper.tooltip;
            if (tooltip != null) {
               tooltip.dismiss(true);
               nuxHelper.tooltip = null;
            }
         }
      }

      this.releaseResources();
      this.resumed = false;
   }

   public static void openDirectFragment(final DirectInboxController controller, final String directFragmentName) {
      ModalLauncher launcher = new ModalLauncher(
         ModalActivity.class, directFragmentName, new Bundle(), controller.fragment.getActivity(), controller.userSession.userId
      );
      launcher.animationMode = ModalActivity.D;
      launcher.launch(controller.fragment.getContext());
   }

   public final void attachListView() {
      this.threadListView.attach(this.fragment);
   }

   /**
    * Replies to the last visual message the store holds for this thread and replay session when
    * the thread is replyable. Otherwise it opens the quick reply camera. Either way it then ends
    * the replay session.
    */
   public static void openQuickReply(
      final DirectInboxController controller, final DirectVisualMessageReplyViewModel viewModel, final RectF exitBounds, final String replayId
   ) {
      String threadId = viewModel.threadKey.getThreadId();
      DirectMessage directMessage = null;
      final DirectItem threadObject;
      if (threadId == null) {
         threadObject = null;
      } else {
         threadObject = controller.threadStore.getThread(threadId);
      }

      if (threadObject != null && controller.threadDelegate.isReplyable(threadObject)) {
         // Messages are looked up per replay session, so a cleared session id changes what is
         // found.
         List messages = controller.threadStore.getVisualMessages(threadObject.getThreadKey(), controller.replaySessionId);
         if (messages != null && !messages.isEmpty()) {
            directMessage = (DirectMessage) messages.get(messages.size() - 1);
         }
      }

      if (directMessage == null) {
         DirectFragmentFactory factory = DirectIntentFactory.INSTANCE.getFragmentFactory();
         // The camera background is black or white depending on the experiment.
         int backgroundColor = ComposerExperiments.QUICK_REPLY_DARK_BACKGROUND.get(controller.userSession).booleanValue() ? Color.BLACK : Color.WHITE;
         Bundle args = factory.createQuickReplyCameraArgs(viewModel, exitBounds, controller.exitBounds, replayId, backgroundColor, ReplyMode.NORMAL);
         new ModalLauncher(TransparentModalActivity.class, "direct_quick_reply_camera_fragment", args, controller.fragment.getActivity(), controller.userSession.userId)
            .setFragmentHost(controller.asFragmentHost())
            .launch(controller.fragment.getContext());
         // Zero animations suppress the activity transition for the transparent modal.
         controller.fragment.getActivity().overridePendingTransition(0, 0);
      } else {
         DirectVisualMessageReplyViewModel replyViewModel = VisualReplyModels.create(
            controller.fragment.getContext(),
            threadObject,
            threadObject.getThreadId(),
            controller.userSession
         );
         Bundle args = DirectIntentFactory.INSTANCE
            .getFragmentFactory()
            .createVisualReplyArgs(
               replyViewModel,
               threadObject.getThreadKey(),
               directMessage.id,
               DirectMessageViewModelFactoryRegistry.INSTANCE.getFactory(directMessage.type).getLabel(),
               replayId,
               false,
               false,
               exitBounds,
               exitBounds
            );
         new ModalLauncher(TransparentModalActivity.class, "direct_visual_reply_fragment", args, controller.fragment.getActivity(), controller.userSession.userId)
            .setFragmentHost(controller.asFragmentHost())
            .launch(controller.fragment.getContext());
         controller.fragment.getActivity().overridePendingTransition(0, 0);
      }

      // Clearing the replay state changes what the rows show, so threads are reloaded unless the
      // refresh handler owns list updates.
      if (controller.replaySessionId != null || controller.replayThreadKey != null) {
         controller.clearReplayState();
         if (controller.refreshHandler == null) {
            reloadThreads(controller);
         }
      }
   }

   /**
    * On the realtime path a request made while a task is running is dropped; otherwise a non-full
    * load (false, false) starts. The presence path asks for its next page.
    */
   public static void requestRefresh(DirectInboxController controller) {
      if (controller.realtimeEnabled) {
         if (controller.inboxLoadTask == null || controller.inboxLoadTask.finished) {
            controller.inboxLoadTask = controller.threadSessionFactory.startLoad(false, false, controller.loadMoreListener);
            controller.threadListView.setLoading(true);
            refreshListState(controller);
         }
      } else {
         controller.inboxDataHolder.presence.loadNext();
      }
   }

   public static void refreshHeaders(DirectInboxController directInboxController) {
      directInboxController.headerController.refresh();
      // The interstitial refreshes only when it exists and the legacy header flag is still on.
      if (directInboxController.interstitialController != null && FeedExperiments.INSTANCE.isLegacyHeaderEnabled(directInboxController.userSession)) {
         directInboxController.interstitialController.refresh();
      }
   }

   /**
    * Records the opened message before the null check, so releaseResources can later hide its
    * progress. It posts a 200 ms progress task, then either launches the reply viewer directly or
    * fetches the thread first through a callback.
    */
   public static void openVisualMessage(
      final DirectInboxController controller, final DirectItem item, final RectF sourceBounds, final ProgressTarget onMessageProcessed
   ) {
      if (controller.visualMessageState != null && ((String) controller.visualMessageState.first).equals(item.getThreadId())) {
         ((Spring) controller.visualMessageState.second).setCurrentValue(0.0);
      }

      // Reopening the same thread keeps its replay session. Another thread gets a fresh UUID and
      // key.
      if (!item.getThreadKey().equals(controller.replayThreadKey)) {
         controller.replaySessionId = UUID.randomUUID().toString();
         controller.replayThreadKey = item.getThreadKey();
      }

      controller.openedVisualMessage = new BannerEntry(item.getThreadId(), onMessageProcessed);
      DirectMessage message;
      // The latest unseen visual message is preferred, with the latest visual message as fallback.
      if (item.getLatestUnseenVisualMessage() != null) {
         message = item.getLatestUnseenVisualMessage();
      } else {
         message = item.getLatestVisualMessage();
      }

      if (message == null) {
         ErrorLogger.softReport("DirectInboxPresenter", "attempting to open visual message that is null");
         return;
      }

      final OpenVisualMessageAction openMessageAction = new OpenVisualMessageAction(controller, item, sourceBounds, onMessageProcessed, message);
      UploadTask task = new UploadTask(controller.mainHandler, onMessageProcessed);
      controller.openVisualMessageTask = task;
      HandlerUtil.postDelayed(task.handler, task.runnable, 200L, -2091313615);
      boolean prefetchThread = (Boolean) ExperimentValue.getUnchecked(ComposerExperiments.VISUAL_MESSAGE_THREAD_PREFETCH);
      boolean openDirectly;
      if (prefetchThread) {
         ThreadStore store = controller.threadStore;
         DirectThreadKey threadKey = item.getThreadKey();
         synchronized(store) {
            ThreadObject threadObject = store.getThreadObject(threadKey);
            // the thread is complete enough when it has older pages or already holds many messages
            openDirectly = threadObject != null
               && (threadObject.summary.getPagingState().hasMore() || threadObject.getMessages().size() >= 100);
         }
      } else {
         // Without prefetch, a thread opens directly unless it is partial and the partial-fetch
         // experiment is on; isPartial is read under the item's lock.
         boolean isPartial;
         synchronized(item) {
            isPartial = item.isPartial;
         }

         openDirectly = !isPartial || !ComposerExperiments.VISUAL_MESSAGE_PARTIAL_FETCH.peek();
      }

      if (openDirectly) {
         launchVisualReply(controller, openMessageAction, item.getThreadId(), SelectionStateFactory.create(message, controller.fragment.getContext()));
         return;
      }

      // RecipientRequestCallback receives the open action and the chosen message for after the
      // fetch.
      ConversationCache.getInstance(controller.userSession).fetchThread(item, new RecipientRequestCallback(controller, openMessageAction, item, message), null);
   }

   /**
    * Opens the expiring media viewer for the thread with the current replay session. The boolean
    * is forwarded as the fourth factory argument. A "direct" analytics event is reported after
    * launch.
    */
   public static void openExpiringMedia(DirectInboxController directInboxController, DirectItem directItem, RectF rectF, boolean z) {
      Bundle args = DirectIntentFactory.INSTANCE
         .getFragmentFactory()
         .createExpiringMediaViewerArgs(directItem.getThreadKey(), null, null, z, false, rectF, directInboxController.replaySessionId, "inbox");
      ModalLauncher launcher = new ModalLauncher(
            TransparentModalActivity.class,
            "direct_expiring_media_viewer",
            args,
            directInboxController.fragment.getActivity(),
            directInboxController.userSession.userId
         )
         .setFragmentHost(directInboxController.asFragmentHost());
      launcher.animationMode = ModalActivity.D;
      launcher.launch(directInboxController.fragment.getContext());
      directInboxController.fragment.getActivity().overridePendingTransition(0, 0);
      AnalyticsReporter reporter = AnalyticsReporter.getInstance();
      UserSession session = directInboxController.userSession;
      reporter.report(session, "direct", ProfileEventParams.build(session.userId, directItem.getThreadId(), "ds"));
   }

   /**
    * A row's media opens: disappearing media in its viewer once its conversation has loaded, anything else in its
    * conversation. If the load fails, a dialog offers to try again or dismiss (DirectRetryAction).
    */
   public static void openItemAction(final DirectInboxController controller, final DirectItem item, final RectF bounds, final MediaLoadListener mediaLoadListener) {
      // Rows that are not expiring media skip the load and open their conversation at position 0
      // of the "inbox" section.
      if (!controller.threadDelegate.isExpiringMedia(item)) {
         openThread(controller, null, PendingRecipient.fromUsers(item.getRecipients()), 0, "inbox");
         return;
      }
      // Marked before the request starts, so isPending reports the row as loading for the whole
      // fetch.
      controller.pendingThreadIds.add(item.getThreadKey().threadId);
      controller.currentLoad = new MediaLoadRequest();
      controller.currentLoad.listener = mediaLoadListener;
      // The request bypasses the cache.
      ApiRequest fetch = new ApiRequestBuilder(controller.userSession).path("direct_v2/threads/%s/", item.getThreadId()).disableCache().build();
      final PendingTask task = new PendingTask((java.util.concurrent.Callable<Object>) fetch::perform);
      task.callback = new RequestCallback<Object>() {
         @Override
         public void onSuccess(Object response) {
            controller.pendingTask = null;
            controller.pendingThreadIds.remove(item.getThreadKey().threadId);
            controller.currentLoad = null;
            openExpiringMedia(controller, item, bounds, false);
         }

         @Override
         public void onFail(ApiError error) {
            // The dialog title says video only when the chosen message has media that is a video;
            // a null message or null media gives the photo title.
            DirectMessage message = item.getLatestUnseenVisualMessage() != null ? item.getLatestUnseenVisualMessage() : item.getLatestVisualMessage();
            final DirectRetryAction action = new DirectRetryAction(controller, item, bounds, mediaLoadListener, message);
            boolean video = message != null && message.getMedia() != null && message.getMedia().isVideo();
            new DialogBuilder(controller.fragment.getContext()).setTitle(video ? R.string.failed_to_load_video_toast : R.string.failed_to_load_photo_toast)
               .setPositiveButton(R.string.try_again, (dialog, which) -> action.onRetry())
               .setNegativeButton(R.string.dismiss, (dialog, which) -> action.onDismiss()).create().show();
         }
      };
      // Stored before execute, so the in-flight task is reachable from the controller.
      controller.pendingTask = task;
      task.execute();
   }

   public static boolean isPending(DirectInboxController controller, DirectItem item) {
      return controller.pendingThreadIds.contains(item.getThreadKey().threadId);
   }

   /**
    * Returns whether the button was handled. A recognised custom action is run first: push and SMS
    * clear and rebuild the megaphone, and change_phone opens phone entry. confirm_phone and
    * unknown actions then go on to the CANCEL and CONFIRM checks.
    */
   public static boolean handleDialogAction(DirectInboxController directInboxController, ButtonModel buttonModel) {
      if (buttonModel.customAction != null) {
         String action = buttonModel.customAction;
         int actionIndex;
         // The hash only narrows the choice; equals confirms the string, so a colliding value
         // still maps to -1.
         switch (action.hashCode()) {
            case 247279647:
               actionIndex = action.equals("change_phone") ? 2 : -1;
               break;
            case 588281647:
               actionIndex = action.equals("confirm_phone") ? 3 : -1;
               break;
            case 729897211:
               actionIndex = action.equals("turn_on_sms") ? 1 : -1;
               break;
            case 1151895480:
               actionIndex = action.equals("turn_on_push") ? 0 : -1;
               break;
            default:
               actionIndex = -1;
               break;
         }

         switch (actionIndex) {
            case 0:
               PushPermissions.request(directInboxController.fragment.getContext());
               resetAndRefresh(directInboxController, false);
               return true;
            case 1:
               directInboxController.fragment.schedule(PhoneRequests.enableSmsNotifications(directInboxController.userSession));
               resetAndRefresh(directInboxController, false);
               return true;
            case 2: {
               Bundle args = new Bundle();
               PhoneNumberFlow.putFlow(args, PhoneNumberFlow.ARGUMENT_EDIT_PROFILE_FLOW);
               ModalLauncher launcher = new ModalLauncher(
                  ModalActivity.class, "phone_number_entry", args, directInboxController.fragment.getActivity(), directInboxController.userSession.userId
               );
               launcher.animationMode = ModalActivity.D;
               launcher.launch(directInboxController.fragment.getContext());
               return true;
            }
            // Schedules the confirmation, then breaks instead of returning, so the button's CANCEL
            // or CONFIRM handling still applies.
            case 3: {
               String phoneNumber = buttonModel.data.phoneNumber;
               ApiTask task = PhoneRequests.confirmPhoneNumber(directInboxController.userSession, phoneNumber);
               task.callback = new PhoneConfirmationCallback(directInboxController, directInboxController.userSession, phoneNumber);
               TaskScheduler.schedule(task);
               break;
            }
            default:
               break;
         }
      }

      if (buttonModel.action == ButtonAction.CANCEL) {
         return true;
      }

      String url = buttonModel.url;
      // Only a CONFIRM with a non-empty URL opens it, and the result is whether a VIEW intent
      // could be launched.
      if (buttonModel.action == ButtonAction.CONFIRM && !TextUtils.isEmpty(url)) {
         return IntentLauncher.launch(new Intent("android.intent.action.VIEW", Uri.parse(url)), directInboxController.fragment);
      }

      return false;
   }

   public static void launchVisualReply(DirectInboxController directInboxController, ActionCallback actionCallback, String threadId, SelectionState selectionState) {
      directInboxController.replyLauncher.launch(
         directInboxController.fragment.getContext(), actionCallback, selectionState, selectionState.media, threadId, selectionState.options, directInboxController.fragment
      );
   }

   /**
    * Sets the expiry footer or clears it, hands the threads to the adapter, updates recipient
    * ranking, and posts the list to the cache only when that cache has a listener. The returned
    * count is the list size.
    */
   public static int updateThreadList(final DirectInboxController controller, final List threads) {
      if (isInboxExpired(controller)) {
         getOrCreateAdapter(controller).setFooterText(controller.fragment.getContext().getString(R.string.filter_limit_disclaimer));
      } else {
         getOrCreateAdapter(controller).setFooterText((String) null);
      }

      int size = threads.size();
      getOrCreateAdapter(controller).setThreads(threads);
      controller.updateRecipientRanking(size);
      ThreadListCache cache = ThreadListCache.getInstance(controller.userSession);
      if (cache.listener != null) {
         cache.handler.obtainMessage(0, threads).sendToTarget();
      }

      return size;
   }

   /**
    * Only a filtered view with a set timestamp can expire. Example: with lastSeenTimestamp 1000,
    * expiry starts once currentTimeMillis exceeds 2592001000.
    */
   public static boolean isInboxExpired(final DirectInboxController controller) {
      return isFilteredView(controller)
         && controller.lastSeenTimestamp != -1L
         && System.currentTimeMillis() - controller.lastSeenTimestamp > 2592000000L;
   }

   /**
    * Shown only when showInboxHeader is set. The title follows the selected filter, or the default
    * inbox title without filters, and the count comes from the store.
    */
   public static void updateHeader(final DirectInboxController controller) {
      if (controller.showInboxHeader) {
         int unseenCount = controller.threadStore.pendingCount;
         String title = controller.fragment.getContext()
            .getString(controller.filtersEnabled ? controller.threadFilter.selectedFilter.titleResId : R.string.direct_inbox_header);
         getOrCreateAdapter(controller).setHeader(new RequestCountsSnapshot(unseenCount, title, isFilteredView(controller)));
      }
   }

   /**
    * Thread rows are reloaded here only without a refresh handler; header and megaphone are
    * updated either way.
    */
   public static void refreshListState(final DirectInboxController controller) {
      updateHeader(controller);
      if (controller.refreshHandler == null) {
         reloadThreads(controller);
      }

      controller.updateMegaphone(false);
   }

   /**
    * Resets the paging counter of the active load path. The realtime branch reads pagingHelper
    * from setupListView, so it must run after that. An empty list under a non-ALL filter logs a
    * null-state event.
    */
   public static void onFilterChanged(final DirectInboxController controller) {
      if (controller.realtimeEnabled) {
         ActivityCounter.reset(controller.pagingHelper.counter);
      } else if (controller.inboxDataHolder != null) {
         ActivityCounter.reset(controller.inboxDataHolder.presence.pagingState.counter);
      }

      ThreadFilterType filter = controller.threadFilter.selectedFilter;
      getOrCreateAdapter(controller).setEmptyState(controller.fragment.getContext(), filter.category);
      updateHeader(controller);
      if (!getOrCreateAdapter(controller).hasThreads() && filter != ThreadFilterType.ALL) {
         String threadFilterName = filter.category.analyticsName;
         AnalyticsEvent.create("direct_inbox_action", "direct_inbox")
            .put("action", "inbox_null_state")
            .put("selected_filter", threadFilterName)
            .log();
      }
   }

   /**
    * Under the store's lock, picks the unseen thread with the smallest last-activity timestamp.
    * Example: unseen threads at 5000 and 3000 pick 3000, so lastSeenTimestamp becomes 3. It then
    * rebuilds the list for the selected category.
    */
   public static int reloadThreads(DirectInboxController controller) {
      ThreadStore store = controller.threadStore;
      DirectItem item;
      synchronized (store) {
         item = null;

         // oldest thread that still has unseen items
         for (DirectThreadKey key : store.threadKeys) {
            ThreadObject threadObject = store.getThreadObject(key);
            if (threadObject != null) {
               DirectItem directItem = threadObject.summary;
               if (directItem.hasUnseenMessages() && (item == null || directItem.getLastActivityTimestamp() < item.getLastActivityTimestamp())) {
                  item = directItem;
               }
            }
         }
      }
      if (item != null) {
         controller.lastSeenTimestamp = item.getLastActivityTimestamp() / 1000L;
      }

      ThreadCategory category = controller.filtersEnabled ? controller.threadFilter.selectedFilter.category : ThreadCategory.ALL;

      // Ends in updateThreadList, so its return value is the number of threads shown.
      return updateThreadList(controller, controller.threadStore.getThreads(false, category));
   }

   /**
    * Returns null when the fragment is not a FragmentHost, and that null is what the modal
    * launchers receive.
    */
   private FragmentHost asFragmentHost() {
      if (this.fragment instanceof FragmentHost) {
         return (FragmentHost)this.fragment;
      }
      return null;
   }

   /**
    * Runs a ranking search when the count changed, no load is due, there is nothing more to page
    * (or the list is empty), there are fewer than 10 threads and the view is unfiltered. Example:
    * 3 threads after -1 searches; a second call with 3 is skipped.
    */
   private void updateRecipientRanking(int threadCount) {
      if (this.lastRecipientCount != threadCount
         && !shouldLoadInbox(this)
         && (threadCount == 0 || !hasPendingThreads(this))
         && threadCount < 10
         && !isFilteredView(this)
      ) {
         this.lastRecipientCount = threadCount;
         // After the first search fragment exists, later triggers re-run an empty-query search
         // instead of creating another.
         if (this.recipientSearchFragment != null) {
            this.recipientSearchFragment.search("");
         } else {
            ThreadListLoaderManager loaderManager = new ThreadListLoaderManager(this.fragment.getContext(), this.fragment.getLoaderManager());
            this.recipientSearchFragment = RecipientSearchFactory.create(
               this.fragment.getContext(),
               this.userSession,
               loaderManager,
               this.fragment,
               "coefficient_direct_recipients_ranking_variant_2",
               true,
               "raven",
               true,
               true,
               false
            );
            this.recipientSearchFragment.setListener(this.rankingListener);
         }
      }
   }

   /**
    * hasThreads false lets a self-update megaphone be built when the theme allows it. Only a
    * titled GENERIC or SELF_UPDATE item is shown, and anything else clears the row.
    */
   private void updateMegaphone(boolean hasThreads) {
      ThreadStore threadStore = this.threadStore;
      FeedItem feedItem;
      // The megaphone is read under the same lock that resetAndRefresh uses to clear it.
      synchronized(threadStore) {
         feedItem = threadStore.megaphone;
      }

      if (!hasThreads && ThemeAttributes.getBoolean(this.fragment.getContext(), R.attr.directInboxSelfUpdateMegaphoneEligible, false)) {
         feedItem = SelfUpdateMegaphones.maybeCreate(this.fragment.getContext(), this.userSession, feedItem);
      }

      boolean validFeedItem = feedItem != null
         && feedItem.title != null
         && (feedItem.type == MegaphoneType.GENERIC || feedItem.type == MegaphoneType.SELF_UPDATE);
      if (validFeedItem) {
         getOrCreateAdapter(this).setMegaphone(feedItem);
      } else {
         getOrCreateAdapter(this).setMegaphone(null);
      }
   }
}
