package com.dalnera.reels.fragment;

import app.ui.ActionBarConfigurable;
import app.ui.AdEventLogger;
import app.ui.AnalyticsModule;
import app.ui.AnalyticsSession;
import app.ui.ApiClient;
import app.ui.BackPressable;
import app.ui.BaseFragment;
import app.ui.BitmapReferenceManager;
import app.ui.CanvasItemBinder;
import app.ui.CloseDismissListener;
import app.ui.CloseFriendsContext;
import app.ui.CloseFriendsSettings;
import app.ui.CloseFriendsSource;
import app.ui.ControllerRegistry;
import app.ui.Debouncer;
import app.ui.DragToDismissController;
import app.ui.EditorStateListener;
import app.ui.EmptyReelHeaderModel;
import app.ui.EventListener;
import app.ui.ExperimentFlags;
import app.ui.FocusCallbacks;
import app.ui.HighlightPrefetcher;
import app.ui.Logger;
import app.ui.MediaItem;
import app.ui.MediaSourceType;
import app.ui.MediaZoomController;
import app.ui.OptionsCallbacks;
import app.ui.PageRequestState;
import app.ui.PhotoTimerController;
import app.ui.PlaybackDismissListener;
import app.ui.Popup;
import app.ui.QuestionResponseComposer;
import app.ui.ReelActionCallback;
import app.ui.ReelActionHandler;
import app.ui.ReelActionListener;
import app.ui.ReelAdvancer;
import app.ui.ReelAnalyticsHelper;
import app.ui.ReelAnimator;
import app.ui.ReelCaptionHelper;
import app.ui.ReelContextType;
import app.ui.ReelCropMode;
import app.ui.ReelDebounceCallback;
import app.ui.ReelDismissReason;
import app.ui.ReelDragListener;
import app.ui.ReelErrorListener;
import app.ui.ReelEventListener;
import app.ui.ReelFavoritesPayload;
import app.ui.ReelFocusListener;
import app.ui.ReelGestureListener;
import app.ui.ReelGesturesController;
import app.ui.ReelGroup;
import app.ui.ReelHashtagListener;
import app.ui.ReelHashtagType;
import app.ui.ReelHeaderController;
import app.ui.ReelHeaderModel;
import app.ui.ReelHideOverlayTask;
import app.ui.ReelHighlightListener;
import app.ui.ReelInteractionHelper;
import app.ui.ReelInteractionListener;
import app.ui.HighlightItemMenuListener;
import app.ui.ReelInteractiveController;
import app.ui.ReelItem;
import app.ui.ReelItemBinder;
import app.ui.ReelItemController;
import app.ui.ReelItemHolder;
import app.ui.ReelViewerPageHolder;
import app.ui.ReelLayoutListener;
import app.ui.ReelLifecycleListener;
import app.ui.ReelLoadTracker;
import app.ui.ReelLoadingObserver;
import app.ui.ReelLoadingVisualization;
import app.ui.ReelMediaListener;
import app.ui.ReelMediaPickerListener;
import app.ui.ReelMention;
import app.ui.ReelMentionListener;
import app.ui.ReelModelRegistry;
import app.ui.ReelMusicListener;
import app.ui.ReelOptionsDialog;
import app.ui.ReelOverlayController;
import app.ui.ReelOverlayFadeListener;
import app.ui.ReelOverlayHolder;
import app.ui.ReelOverlayManager;
import app.ui.ReelOwnerActionListener;
import app.ui.ReelPagerAdapter;
import app.ui.ReelPhotoListener;
import app.ui.ReelProductListener;
import app.ui.ReelProgressController;
import app.ui.ReelSaveCallback;
import app.ui.ReelSaveListener;
import app.ui.ReelScrollHelper;
import app.ui.ReelScrubHandler;
import app.ui.ReelScrubState;
import app.ui.ReelShareCallback;
import app.ui.ReelShareListener;
import app.ui.ReelShareSheetListener;
import app.ui.ReelShowOverlayTask;
import app.ui.ReelSuggestedHighlightsController;
import app.ui.ReelTapTarget;
import app.ui.ReelTouchListenerImpl;
import app.ui.ReelTrayState;
import app.ui.ReelVideoPlayer;
import app.ui.ReelViewerFocusListener;
import app.ui.ReelViewerHolder;
import app.ui.ReelViewerListenerManager;
import app.ui.ReelViewerSource;
import app.ui.ReelViewerStateTracker;
import app.ui.ReelViewerVisibilityListener;
import app.ui.ReelVisibilityController;
import app.ui.SliderTooltipHolder;
import app.ui.StoryListener;
import app.ui.UserSession;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.text.TextWatcher;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.volume.VolumeIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import java.util.HashSet;
import java.util.Set;
import app.AdDestinationType;
import app.AddHighlightDismissListener;
import app.ui.AnalyticsEventBuilder;
import app.ui.AnalyticsTracker;
import app.ui.AnimationMath;
import app.AppEventBus;
import app.BaseViewerFragment;
import app.BottomSheetNavigator;
import app.CloseAnimationListener;
import app.ComposerController;
import app.ui.CtaTextInfo;
import app.ui.ErrorLogger;
import app.ui.Experiments;
import app.ui.FeedItem;
import app.FeedItemHider;
import app.GesturesNuxController;
import app.ui.HideReason;
import app.HighlightsPlugin;
import app.ui.ImageCandidate;
import app.LiveReportConfig;
import app.ui.MediaCache;
import app.MediaOptionsDialog;
import app.ui.MediaType;
import app.NavigationRequest;
import app.NuxEligibility;
import app.NuxGestureListener;
import app.NuxPostRunnable;
import app.NuxSpringListener;
import app.NuxState;
import app.NuxTouchListener;
import app.PendingMediaDialogs;
import app.ui.MediaUploadManager;
import app.PrefetchRequest;
import app.PrefsProvider;
import app.ui.Reel;
import app.ReelCloseCallback;
import app.ReelCloseConfig;
import app.ReelDismissListener;
import app.ReelDragController;
import app.ui.ReelDragDirection;
import app.ReelItemActionListener;
import app.ui.ReelItemModel;
import app.ui.ReelItemState;
import app.ui.ReelItemViewHolder;
import app.ReelMediaPrefetcher;
import app.ReelMenuController;
import app.ReelNuxPresenter;
import app.ReelPageHolder;
import app.ReelPlaybackListener;
import app.ReelPrefetchCounter;
import app.ReelPrefetchQueue;
import app.ReelPrefetcher;
import app.ReelProfileListener;
import app.ReelReportListener;
import app.ui.ReelScrubber;
import app.ReelSearchListener;
import app.ReelSheetController;
import app.ReelStateNotifier;
import app.ReelSwipeListener;
import app.ui.ReelToolbarHolder;
import app.ReelTransitionInfo;
import app.ReelUpdatedEvent;
import app.ReelVisibilityListener;
import app.ui.RootActivityHost;
import app.ui.StateChecks;
import app.StoryShareTarget;
import app.TrackingPriority;
import app.TutorialState;
import app.ui.User;
import app.ui.UserPreferences;
import app.ui.ViewUtils;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import com.dalnera.archive.fragment.InlineAddHighlightFragment;
import com.dalnera.pendingmedia.store.PendingMediaStore;
import java.util.List;
import java.util.Map;
import app.ui.AnalyticsEvent;
import app.ui.BottomSheet;
import app.ui.ChromeController;
import app.ui.ComposerSettings;
import app.ui.CtaAnimationCommand;
import app.ui.CtaAnimationEndListener;
import app.ui.CtaFadeInListener;
import app.ui.CtaFadeOutListener;
import app.ui.CtaHolder;
import app.ui.CtaHolderProvider;
import app.ui.CtaSource;
import app.ui.DirectShareListener;
import app.ui.DirectActionQueue;
import app.ui.Event;
import app.ui.FeedbackTrayClickListener;
import app.ui.FeedbackTrayController;
import app.ui.FragmentNavigator;
import app.ui.FragmentUtil;
import app.ui.GestureController;
import app.ui.HeaderTapTarget;
import app.ui.IgFragment;
import app.ui.LinkPrefetcher;
import app.ui.LiveItemViewHolder;
import app.ui.LocationPlugin;
import app.ui.MediaViewUtil;
import app.ui.MultiAuthorActionListener;
import app.ui.MultiAuthorDialogListener;
import app.ui.MultiAuthorNuxUtil;
import app.ui.NavigationDirection;
import app.ui.NuxDismissListener;
import app.ui.ObjectUtil;
import app.ui.OverlayController;
import app.ui.PerfLogger;
import app.ui.PerfMarker;
import app.ui.QuestionTooltipController;
import app.ui.ReactableItem;
import app.ui.Reaction;
import app.ui.ReactionSelectedListener;
import app.ui.ReelEvent;
import app.ui.ReelLoadListener;
import app.ui.ReelLogger;
import app.ui.ReelEventLogger;
import app.ui.ReelLoggingUtil;
import app.ui.ReelNavigationAction;
import app.ui.ReelNavigator;
import app.ui.ReelOwner;
import app.ui.ReelSticker;
import app.ui.ReelType;
import app.ui.ReelViewModel;
import app.ui.ScrollMode;
import app.ui.ScrollState;
import app.ui.ScrubController;
import app.ui.ScrubListener;
import app.ui.SpringListener;
import app.ui.StickerTapInfo;
import app.ui.StickerTooltipController;
import app.ui.StickerTooltipListener;
import app.ui.StickerType;
import app.ui.SwipeGeometry;
import app.ui.SwipeGesture;
import app.ui.TapHandler;
import app.ui.TapPoint;
import app.ui.Tooltip;
import app.ui.TooltipBuilder;
import app.ui.TooltipEdge;
import app.ui.TooltipHolder;
import app.ui.TooltipStyle;
import app.ui.TooltipType;
import app.ui.TooltipWindow;
import app.ui.TrayInViewerFragment;
import app.ui.TraySheetDismissListener;
import app.ui.TrayTab;
import app.ui.VideoPlayer;
import app.ui.ViewerBaseFragment;
import app.ui.ViewerDialogDismissListener;
import app.ui.ViewerDirectShareListener;
import app.ui.ViewerEventListener;
import app.ui.ViewerMenuDismissListener;
import app.ui.ViewerReelLoadListener;
import app.ui.ViewerStickerTooltipListener;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewStub;
import android.widget.ImageView;
import com.dalnera.reels.feedback.FeedbackTrayView;
import app.ui.AdInsertionInfo;
import app.ui.AdInsertionTracker;
import app.ui.AdapterRefresher;
import app.ui.AnalyticsUploader;
import app.ui.ApiRequest;
import app.ui.ApiRequestBuilder;
import app.ui.BroadcastCache;
import app.ui.CanvasComponent;
import app.ui.CanvasComponentType;
import app.ui.CanvasDocument;
import app.ui.CanvasDocumentParser;
import app.ui.CanvasElement;
import app.ui.CanvasJsonParser;
import app.ui.CanvasPrefetcher;
import app.ui.CommentPayload;
import app.ui.CommentStore;
import app.ui.ContentFragment;
import app.ui.DashboardPlugin;
import app.ui.DialogBuilder;
import app.ui.DirectShareHelper;
import app.ui.DisplayState;
import app.ui.ErrorReporter;
import app.ui.GestureCallbacks;
import app.ui.HeaderComponent;
import app.ui.HeaderViewModel;
import app.ui.ImageLoader;
import app.ui.InterstitialHelper;
import app.ui.ItemUpdater;
import app.ui.ItemViewState;
import app.ui.Media;
import app.ui.NavigationSource;
import app.ui.NetworkInfo;
import app.ui.OverlayPresenter;
import app.ui.PhotoComponent;
import app.ui.PhotoViewModel;
import app.ui.PollOption;
import app.ui.PollVoteCache;
import app.ui.PollVoteCallback;
import app.ui.PollVoteController;
import app.ui.Preconditions;
import app.ui.ProfileOptionClickListener;
import app.ui.ReelFetcher;
import app.ui.ReelImpressionTracker;
import app.ui.ReelInteractive;
import app.ui.ReelLoadReason;
import app.ui.ReelLoadResult;
import app.ui.ReelLoader;
import app.ui.ReelModel;
import app.ui.ReelSeenStore;
import app.ui.ReelTransitionTracker;
import app.ui.ReelViewHolder;
import app.ui.ReelViewerAdapter;
import app.ui.ReplyMessage;
import app.ui.RequestExecutor;
import app.ui.SeekController;
import app.ui.ShowOverlayRunnable;
import app.ui.SlideshowComponent;
import app.ui.SlideshowViewModel;
import app.ui.StoryRequestFactory;
import app.ui.TrayController;
import app.ui.TrayListener;
import app.ui.UserActionHandler;
import app.ui.ReelUserActionHandler;
import app.ui.UserActionSource;
import app.ui.UserPrefs;
import app.ui.VideoComponent;
import app.ui.VideoPrefetchRequest;
import app.ui.VideoPrefetcher;
import app.ui.VideoPreloader;
import app.ui.VideoViewModel;
import app.ui.ViewerTracker;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;
import java.util.Collections;
import java.util.Iterator;
import app.ui.AccountHelper;
import app.ui.PerfMarkerLogger;
import app.ui.SessionHelper;
import app.ui.PlaybackEntryMarker;
import app.ui.FragmentHelper;
import app.ui.BaseTagProvider;
import app.ui.BaseProductProvider;
import app.ui.Spring;
import app.ui.AnalyticsPriority;
import app.ui.MainThreadHelper;
import app.ui.BroadcastState;
import app.ui.FeedSettings;
import app.ui.FeedTextLayouts;
import app.ui.PlaybackMetrics;
import app.ui.ReelTargetWrapper;
import app.ui.ProfileLinkBuilder;
import app.ui.FeedManager;
import app.ui.StorySliderPrefs;
import app.ui.StorySliderModel;
import app.ui.SliderRequestFactory;
import app.ui.ActionHandler;
import app.ui.ItemAnalyticsEvent;
import app.ui.ZoomableMediaParent;
import app.ui.MotionPoint;
import app.ui.ToastHelper;
import app.ui.DragToDismissAttacher;
import app.ui.ReelSharingState;
import app.ui.ReelStickerHolder;
import app.ui.CatalogSession;
import app.ui.DeleteAction;
import app.ui.SaveAction;
import app.ui.ReelOptionsAction;
import app.ui.ReelUndoAction;
import app.ui.HighlightStickerCallback;
import app.ui.HighlightStickerContext;
import app.ui.FacebookShareHelper;
import app.ui.SliderTooltipRunnable;
import app.ui.SponsoredUtil;
import app.ui.ReelLaunchFailureTask;
import app.ui.ReelResumeTask;
import app.ui.ReelDeleteDialogCallback;
import app.ui.ShowLessListener;
import app.ui.ReelMentionDialogCallback;
import app.ui.ReelSliderVoteListener;
import com.dalnera.model.shopping.Product;
import app.ui.ColorResolver;
import app.ui.IntentFactory;
import app.ui.ActivityLauncher;
import app.ui.DirectPlugin;
import app.ui.CreationLogger;
import app.ui.StringFormatter;
import app.ui.DirectConstants;
import app.ui.StoryConfig;
import app.ui.MessageType;
import app.ui.ReplyMode;
import app.ui.ReelUpdateEvent;
import app.ui.BottomSheetPresenter;
import app.ui.SpringConfig;
import app.ui.ImpressionStore;
import app.ui.ImpressionState;
import app.ui.ImpressionList;
import app.ui.KeyboardUtil;
import app.ui.AdWebLauncher;
import app.ui.AdRequestInfo;
import app.ui.AccessibilityAnnouncer;
import app.ui.BalloonInfo;
import app.ui.ReactionEmoji;
import app.ui.QuestionModel;
import app.ui.ViewAnimator;
import app.ui.MentionBinder;
import app.ui.AvatarViewBuilder;
import app.ui.CarouselScrollState;
import app.ui.Slide;
import app.ui.StickerData;
import app.ui.SliderStickerHolder;
import app.ui.PollViewHolder;
import app.ui.ContributorsDialog;
import app.ui.ReelPlaybackHolder;
import android.app.Dialog;
import app.ui.TextStyler;
import app.ui.RoundedBackgroundBuilder;
import app.ui.ImpressionEntry;
import app.ui.ScrubberPreDrawListener;
import app.ui.FeedbackBalloonDrawable;
import app.ui.QuestionComposerClickListener;
import app.ui.ReelItemHolderImageListener;
import app.ui.ReelViewerHolderImageListener;
import app.ui.ReplyTooltipListener;
import app.ui.VisualReplyTooltipController;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import app.ui2.GhostMode;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.reels.question.view.AvatarView;
import app.ui.ActiveSessionHolder;
import app.ui.LifecycleListenerSet;
import app.ui.CreationFragmentFactory;
import app.ui.CtaAnimationController;
import app.ui.DefaultReelOverlayManager;
import app.ui.DirectUpdateEvent;
import app.ui.DisplayUtils;
import app.ui.EventBus;
import app.ui.LayoutDirectionUtils;
import app.ui.MediaAudience;
import app.ui.DirectStoryAudiencePicker;
import app.ui.MediaShareType;
import app.ui.MediaStatus;
import app.ui.PendingMediaEvent;
import app.ui.PendingMediaEventListener;
import app.ui.PerfTracer;
import app.ui.RageShakeHandler;
import app.ui.ReelMediaRow;
import app.ui.ReelMediaViewHolder;
import app.ui.ReelModulePrefix;
import app.ui.ReelNavigationBackCallback;
import app.ui.ReelNavigationForwardCallback;
import app.ui.ReelNavigationHandler;
import app.ui.ReelOptionsCallback;
import app.ui.ReelOverlayEvent;
import app.ui.ReelReactionsHolder;
import app.ui.ReelRequestCodes;
import app.ui.ReelShareNotifier;
import app.ui.LiveCommentsController;
import app.ui.FeatureFlags;
import app.ui.BroadcastRole;
import app.ui.ReelStoryEventListener;
import app.ui.ReelToolbarStateListener;
import app.ui.ReelViewerCallbacks;
import app.ui.ReelViewerEvent;
import app.ui.ReelViewportCallback;
import app.ui.SessionFactory;
import app.ui.SheetAnimator;
import app.ui.SpringSystem;
import app.ui.SuggestedHighlightsDismissListener;
import app.ui.SuggestedHighlightsListener;
import app.ui.ViewportTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import java.util.UUID;
import app.ui.AdPageState;
import app.ui.CameraDistancePositioner;
import app.ui.CanvasState;
import app.ui.CommentLoaderManager;
import app.ui.ContextPreparer;
import app.ui.CtaTextFactory;
import app.ui.FacebookInitializer;
import app.ui.FeedRefreshReason;
import app.ui.FollowEvent;
import android.support.v4.app.FragmentManager;
import app.ui.HashtagSheetHelper;
import app.ui.InsightsStore;
import app.ui.LifecycleRegistry;
import app.ui.LiveLauncher;
import app.ui.LiveReelHolder;
import app.ui.MusicTrackModel;
import app.ui.PopupManager;
import app.ui.ReelCameraClickListener;
import app.ui.HighlightsNuxDialogRunnable;
import app.ui.ReelDeferredTask;
import app.ui.ReelDelayedTask;
import app.ui.ReelFastNavLeftListener;
import app.ui.ReelFastNavRightListener;
import app.ui.ReelLayoutWaiter;
import app.ui.ReelLoaderCallback;
import app.ui.ReelLoaderRequest;
import app.ui.ReelNavigationTask;
import app.ui.ReelPlaybackEvent;
import app.ui.ReelPlayerConfig;
import app.ui.ReelRefreshEvent;
import app.ui.ReelReplayViewHolder;
import app.ui.ReplayReelListener;
import app.ui.ReelScrollTask;
import app.ui.ReelSeekListener;
import app.ui.ReelSessionCache;
import app.ui.ReelSessionListener;
import app.ui.ReelTaskFactory;
import app.ui.ReelViewFinder;
import app.ui.ReelViewerComponent;
import app.ui.ReelViewerLoadListener;
import app.ui.ReplyComposerKeyListener;
import app.ui.ReplyComposerTextWatcher;
import app.ui.ReportState;
import app.ui.ReportUrlFactory;
import app.ui.RetryReason;
import app.ui.TypefaceProvider;
import app.ui.WindowStatusBarHelper;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import com.dalnera.realtimeclient.RealtimeClientManager;
import info.greensoft.igplus.R;
import app.ui.ComposerExperiments;
import app.ui.FacepileFactory;
import app.ui.HostLifecycle;
import app.ui.BackPressHandler;
import app.ui.ListViewFragment;
import app.ui.ChannelSelectionListener;
import app.ui.ReelViewerDelegate;
import app.ui.ModalLauncher;
import app.ui.NavigationLogger;
import app.ui.ContextScope;
import app.ui.ProfileTapTarget;
import app.ui.CtaController;
import app.ui.AdLinkOpener;
import app.ui.CameraAttribution;
import app.ui.ReelPlaybackViewHolder;
import app.ui.CtaTapInfo;
import app.ui.MediaLoadRequest;
import app.ui.ViewAlphaUtil;
import app.ui.MessageComposerSendClickListener;
import app.ui.MessageComposerEditorActionListener;
import com.dalnera.direct.fragment.recipientpicker.controller.DirectPrivateStoryRecipientController;
import com.dalnera.modal.ModalActivity;
import com.dalnera.modal.TransparentModalActivity;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.sponsored.analytics.SourceModelInfoParams;

// Fragment that runs the full-screen reel viewer: its state, its listener callbacks, and the
// helpers for paging, dismissing and showing overlays.
public class ReelViewerFragment extends BaseFragment implements ReelInteractionListener, AnalyticsModule, ReelDragListener, AnalyticsSession, BackPressable, ReelMediaListener, SpringListener, ActionBarConfigurable, ReelShareListener, ReelLayoutListener,
        ComposerSettings, BackPressHandler, ChannelSelectionListener, ReelViewerDelegate, ReboundViewPager.PageListener, ReelItemActionListener, ReelSearchListener, ReelSwipeListener, ReelVisibilityListener, ReelReportListener, ReelProfileListener, ReelPlaybackListener, ReelDismissListener,
        ReelPhotoListener, ReelFocusListener, ReelLifecycleListener, ReelHighlightListener, ReelProductListener, ReelEventListener, ReelHashtagListener, ReelMentionListener, ReelMusicListener, ReelMediaPickerListener, ReelErrorListener, EditorStateListener, StoryListener, View.OnKeyListener,
        ReplayReelListener {
    /**
     * Its simple name is passed to ReelTaskFactory as the source label of the navigation task that
     * onContextSwitch schedules.
     */
    private static final Class FRAGMENT_CLASS = ReelViewerFragment.class;
    /**
     * Built in onCreate with the activity; onReelItemReady hands it media that became ready,
     * isOverlayVisible counts it as an open overlay while it is showing, and its viewerFragment
     * back-reference is set in onResume and cleared in onPause.
     */
    private ReelInteractionHelper mPlaybackController;
    /**
     * Reel id to a set of item ids, read from the launch arguments and null when the argument is
     * absent. processReelIdArgs builds a filtered ReelGroup for any reel id present here, and
     * openReelDashboard passes the current reel's set on to the dashboard.
     */
    private HashMap reelFilters;
    /**
     * Holds the ordered ReelGroup pages and the per-item state objects (getItemState,
     * getController, getItemController) that most callbacks read and write. It is built in
     * onCreate before any view exists and is attached to the pager only in loadCurrentReel.
     */
    public ReelPagerAdapter pagerAdapter;
    private ArrayList pendingItems;
    /**
     * Launch flag. When false, updateOverlayAnimation hides the current page's overlay at once
     * instead of fading it; the same flag goes to the adapter and to every item bind.
     */
    private boolean animateInterstitialOverlay;
    /**
     * Media request parameters from the launch arguments, handed to the loader request that
     * onResume builds for reels missing from the cache.
     */
    public HashMap extraData;
    private ArrayList pendingReels;
    private boolean isShowingDialog;
    public boolean isPaused;
    /**
     * Cleared by resetViewerState whenever the viewer jumps; while set, isLastItem also treats a
     * group with no items as being on its last item.
     */
    private boolean hasPendingSeek;
    /**
     * Cleared together with hasPendingSeek by resetViewerState on each jump between groups.
     */
    private boolean isSeeking;
    public long elapsedTimeMs;
    /**
     * Binder built in onCreate from the context, this fragment and the session.
     */
    private CanvasItemBinder mViewHolderBinder;
    /**
     * Slider tooltip holder. isOverlayVisible treats a non-null tooltip here as an open overlay,
     * the slider vote path posts its tooltip runnable through it, and its viewerFragment link is
     * set in onResume and cleared in onPause.
     */
    private SliderTooltipHolder headerHelper;
    /**
     * Told through onPhotoShown when a photo item starts its timer; its loadingState also feeds
     * the optional loading visualization built in onViewCreated.
     */
    public final GestureCallbacks gestureListener = new GestureCallbacks(this);
    private ReelOverlayController jsonParser;
    private int currentPageIndex;
    /**
     * The clamped SheetAnimator spring made in onCreateView; pauseSpring points at the same
     * object. The fragment listens to it between onResume and onPause, and onScrubEnd returns it
     * to 0 when it was held.
     */
    public Spring currentReelState;
    /**
     * Result router built from CreationFragmentFactory in onCreate; onActivityResult hands it each
     * result that none of the fixed request-code branches takes, and the options dialog receives
     * it as well.
     */
    private OptionsCallbacks activityResultRouter;
    /**
     * Built only when the react tooltip flag is on. onBackPressed first hides it when the current
     * item's overlay is shown, and that consumes the back press.
     */
    private ReelViewerStateTracker backPressHandler;
    /**
     * The group on screen. updateCurrentReel sets it from the pager index, and loadCurrentReel
     * sets it once from selectedReelIndex; it is null until one of them runs.
     */
    public ReelGroup currentReel;
    private String currentItemId;
    private MediaItem mPendingRequest;
    /**
     * When set, onResume schedules a ReelDeferredTask on the main thread.
     */
    public boolean isInteractiveEnabled;
    public int pendingIndex;
    /**
     * Set to false when the view is created and to true in onDestroyView; while true,
     * onNavigationTap, onInteractiveTap and onScrubEnd ignore their input.
     */
    private boolean hasRenderedFrame;
    /**
     * While true, resumePlaybackIfVisible does nothing. The share-to-account paths set it when the
     * account has no linked account, so playback stays paused behind the dialog.
     */
    public boolean hasNextReel;
    private MediaZoomController reelVisibilityHelper;
    private float dragStartY;
    private float dragStartX;
    private float dismissProgress;
    public int initialIndex;
    /**
     * Close-friends settings built from the activity and session in onCreate.
     */
    private CloseFriendsSettings reelActionHandler;
    /**
     * Launch flag telling whether the viewer's own story reel is part of this launch.
     */
    public boolean hasOwnStoryReel;
    /**
     * Present only when the scroll helper flag is on. onBindViewerHolder moves its balloon
     * drawable onto the newly bound page and decides whether feedback balloons are shown there.
     */
    private ReelScrollHelper mStickerFeedbackController;
    public boolean isActive;
    /**
     * Id of the first item selected in this viewer, recorded once by onItemSelected; the gestures
     * NUX is not shown on that item.
     */
    private String lastItemId;
    // The item in the viewport, whose time in view the impressions record.
    private ReelItem shownItem;
    /**
     * Cut filtering tag taken from the launch arguments.
     */
    public String cutFilteringTag;
    /**
     * Launch flag passed to processReelIdArgs in onCreate; when true every selected id is listed
     * as missing, so the cache is bypassed and the reels are loaded.
     */
    private boolean forceLoadReels;
    /**
     * Set by dismiss, and by onResume while it runs the loader for missing reels.
     * isPlaybackBlocked returns true while it is set, and openReelDashboard refuses to open.
     */
    public boolean isDismissing;
    /**
     * Display height in pixels read in onCreate.
     */
    private int displayHeightPx;
    public boolean isLargeScreen;
    /**
     * Whether the selected group's reel is shown in the tray, read in onCreate; animateCloseToTray
     * copies it into the header model's close config.
     */
    private boolean isStoryTrayShown;
    /**
     * When set, updateOverlayAnimation hides the current overlay at once instead of fading it.
     */
    public boolean isFinishing;
    private boolean isReplyComposing;
    public boolean isAutoPlay;
    /**
     * Item id to a start position in seconds, from the launch arguments and replaced by an empty
     * map when absent, so it is non-null after onCreate; getItemDurationMs reads it only for
     * DIRECT entries.
     */
    private HashMap initialPlaybackPositions;
    /**
     * Focus callbacks registered in onViewCreated, paused and resumed with the fragment, and
     * unregistered in onDestroyView; the question response composer also receives it.
     */
    public FocusCallbacks highlightCoordinator;
    /**
     * Holds the window's light status bar state read in onViewCreated; onDestroyView restores that
     * state, while onResume applies false while the viewer is shown.
     */
    private boolean isLoadingNextReel;
    /**
     * True while the soft keyboard is taller than the visibility threshold, as set by
     * onKeyboardHeightChanged. While it is set, navigation taps close the composer instead of
     * paging, swipes down only hide the keyboard, and resuming is refused for non-live items.
     */
    public boolean isAutoAdvancing;
    /**
     * Cleared by updateAudioState when the volume changes; isSponsoredEligible requires it to be
     * false.
     */
    private boolean isMuted;
    public int currentIndex;
    private boolean isFirstFrameRendered;
    public float playbackSpeed;
    private boolean isOpeningDashboard;
    /**
     * New replay reel count from the launch arguments, copied into the playback entry event.
     */
    public int newReplayReelCount;
    public int mPageCount;
    private float bottomOffset;
    public boolean isAnimating;
    private float minSwipeDistance;
    /**
     * Action handler added to the lifecycle listener set; told when a media item is shown and
     * asked to prefetch a media item's image when the page changes.
     */
    public ActionHandler adapterHelper;
    /**
     * Minimum release velocity onDragEnd needs before a drag-to-dismiss closes the viewer.
     */
    private float dismissThreshold;
    /**
     * Cleared when request 64206 comes back cancelled, just before playback resumes.
     */
    public boolean isDismissed;
    /**
     * Key read from the launch arguments; stopViewerSession looks up an ApiClient session under
     * it.
     */
    private String animatorHandle;
    /**
     * Checked when the keyboard hides: while set, playback is not resumed. onKeyboardHeightChanged
     * clears it afterward, along with isActive.
     */
    public boolean isPaused2;
    private float dragOffset;
    public Popup adController;
    private boolean isDismissed2;
    public ReelScrubState scrubState;
    /**
     * Per-session tray state used by onSharePreUpload to prepare, queue and start an upload.
     */
    private ReelTrayState reelTrayState;
    /**
     * Tracks whether the element at index 0 of a post is visible; a later element is marked as
     * becoming visible later only when it is visible while this is false.
     */
    public boolean isDirty;
    /**
     * Built in onCreate with the session, entry point, tray and session ids. It logs viewer
     * events, holds the impression state that flushImpressions sends or stores, and owns the
     * viewport tracker used by setInViewport.
     */
    public ReelAnalyticsHelper analytics;
    /**
     * Copy of the profile picture that animateCloseToTray flies from the page header to the tray
     * slot; swipe ends also load the group's avatar into it.
     */
    public IgImageView mAvatarAnimationView;
    private ReelOverlayManager mAnalyticsListener;
    /**
     * Dimming layer faded in when the reply keyboard appears and faded out when it hides.
     */
    public View mBackgroundDimmer;
    /**
     * Bitmap reference manager; it joins the listener manager and the component callbacks only
     * when isSupported returns true, and onDestroyView unregisters its component callbacks.
     */
    public BitmapReferenceManager mBitmapReferenceManager;
    /**
     * Created by startDragToDismiss when downward swipes are allowed, replacing any earlier one.
     * While it reports dragging, playback does not resume and onSwipeDown declines the gesture.
     */
    public DragToDismissController mDragToDismissController;
    /**
     * Full-screen loading overlay; setLoadingState shows it only while the current item has not
     * loaded, and onResume shows it with a spinning ring while missing reels load.
     */
    public View mLoadingOverlay;
    public GradientSpinner mLoadingOverlaySpinner;
    /**
     * Reply composer row. Its text field is cleared when the keyboard opens and after a send, and
     * its focus state is checked before a scrub end resumes playback.
     */
    public View mMessageComposer;
    public View mMessageComposerContainer;
    public View mMessageComposerSendBtn;
    public TextView mMessageComposerText;
    public TextWatcher mMessageComposerTextWatcher;
    /**
     * Tooltip set by maybeShowViewCountNux; it counts as an open overlay while showing and is
     * closed by dismissOverlays and by hideHints.
     */
    public Tooltip mMultiAuthorStoryNuxBubble;
    /**
     * Times photo items and tap-to-play items before their tap; onItemSelected starts it with 5000
     * ms, and onPhotoTimerComplete advances when it ends.
     */
    public PhotoTimerController mPhotoTimerController;
    /**
     * Handles sticker, mention and hashtag taps; it is also stored as tapHandler, and
     * isOverlayVisible returns true while it is active.
     */
    public ReelInteractiveController mReelInteractiveController;
    public ReelLoadingVisualization mReelLoadingVisualization;
    public ReelLoadingObserver mReelLoadingVisualizationAdapterObserver;
    /**
     * Fan-out point for viewer events such as pause, resume, seek, scrub and keyboard changes;
     * created in onViewCreated before the players that receive it, and cleared in onDestroyView.
     */
    public ReelViewerListenerManager mReelViewerListenerManager;
    /**
     * Controls the suggested-highlights sheet; while the sheet is showing, a drag release springs
     * back instead of closing, and back presses go to it first.
     */
    public ReelSuggestedHighlightsController mSuggestedHighlightsController;
    /**
     * The single video player for the pager, created in onViewCreated; onItemSelected starts and
     * stops it per item, and its key events come through onKey.
     */
    public ReelVideoPlayer mVideoPlayer;
    public ReboundViewPager mViewPager;
    public TouchInterceptorFrameLayout mViewRoot;
    /**
     * Set only in translucent mode, where it is the window's decor view painted white; its alpha
     * follows the drag in onViewPagerDrag and the close animation.
     */
    public View mViewerBackgroundView;
    /**
     * Camera button in the composer; onKeyboardHeightChanged hides it for sponsored items and
     * shows it for others.
     */
    public View mVisualReplyComposerButtonContainer;
    public VisualReplyTooltipController visualReplyTooltipController;
    public VolumeIndicator mVolumeIndicator;
    /**
     * Progress controller built in onCreate. It counts as an open overlay while visible, is shown
     * again when the keyboard hides, can claim swipes in onSwipeUp, and gets the first chance to
     * dismiss on a tap while the keyboard is up.
     */
    public ReelProgressController overlayController;
    /**
     * Load tracker built over the adapter in onCreate.
     */
    private ReelLoadTracker reelCreationController;
    private String actionSource;
    /**
     * Runs on every onResume while non-null; onActivityResult sets it to a ReelShareNotifier when
     * the archive share picker for request 1010 returns OK.
     */
    public Runnable pendingRunnable;
    // The comments of the live replay shown (LiveCommentsController).
    public LiveCommentsController commentsController;
    private String pushNotifType;
    public float alphaValue;
    /**
     * Adapter index used by getModuleName and by the compose-event logging when currentReel is
     * null.
     */
    public int currentIndex2;
    /**
     * Created only when isSponsoredEligible holds in onCreate; it joins the lifecycle listener set
     * there and is added as a pager listener in onViewCreated under the same check.
     */
    private ReelHeaderController adState;
    /**
     * Reel id placed into each PageRequestState and into the profile link's source info.
     */
    public String reelId;
    /**
     * Caption helper over the adapter; added as a page listener once the pager has its adapter and
     * removed in onDestroyView.
     */
    private ReelCaptionHelper mPageChangeListener;
    /**
     * Where the viewer was opened from, read from the arguments and set to UNKNOWN (with a sampled
     * report) when missing. It gates the gestures NUX, the CTA hint on own items, the swipe-up
     * dashboard, push-notification handling and the module names.
     */
    public DirectConstants entryPoint;
    private QuestionResponseComposer mQuestionResponseController;
    public Toast pendingToast;
    /**
     * While it reports active, onScrubEnd returns before doing anything.
     */
    private ReelVisibilityController mFastNavigationController;
    public UserSession userSession;
    public boolean optionsShowing;
    /**
     * Gestures controller. While it is visible, navigation taps, interactive taps and resuming are
     * ignored, and a back press dismisses it; it also supplies the stub for the gestures NUX.
     */
    private ReelGesturesController mAudioController;
    public int lastPosition;
    /**
     * Key into ReelModelRegistry. When it maps to a header model, the viewer closes by animating
     * into the tray; getReelHeaderModel falls back to an EmptyReelHeaderModel otherwise.
     */
    private String hideAnimationCoordinatorHandle;
    public int pendingPosition;
    /**
     * Auto-advance helper. It is a page listener and a lifecycle listener; jumps cancel it, moves
     * within a group reset it, push-notification entries schedule it, and it supplies the module
     * name.
     */
    private ReelAdvancer autoAdvanceTimer;
    /**
     * Random UUID made in each onCreate; it tags analytics, page request states and the video
     * player config.
     */
    public String sessionId;
    private ReelAnimator ctaDialogState;
    /**
     * isPushNotificationEntry holds only while this is 0.
     */
    private int retryCount;
    /**
     * When set, a back press closes into this group's tray slot instead of the current group's.
     */
    private ReelGroup pendingExitItem;
    /**
     * Dismiss listener passed to the options dialogs, the product details sheet and the feedback
     * tray.
     */
    public final DialogInterface.OnDismissListener dismissListener = new PlaybackDismissListener(this);
    public final DialogInterface.OnDismissListener menuDismissListener = new CloseDismissListener(this);
    /**
     * Action listener passed to the delete, undo and reshare option menus.
     */
    private final ReelActionListener deleteCallback = new ReelActionHandler(this);
    private final HighlightItemMenuListener interactionListener = new HighlightItemMenuListener(this);
    public final ReelActionCallback actionCallbackField = new ReelActionCallback(this);
    public final ReelSaveCallback onProfileListener = new ReelSaveListener(this);
    public final ReelShareCallback dismissReceiver = new ReelShareSheetListener(this);
    /**
     * Debouncer wrapping a ReelDebounceCallback; it is a member of the lifecycle listener set
     * built in onCreate.
     */
    private final Debouncer debouncer = new Debouncer(new ReelDebounceCallback(this));
    /**
     * Subscribed to ReelUpdatedEvent in onCreate and unsubscribed in onDestroy.
     */
    private final EventListener storyEventListener = new ReelTouchListenerImpl(this);
    /**
     * Subscribed to DirectUpdateEvent in onCreate and unsubscribed in onDestroy.
     */
    private final EventListener directEventListener = new ReelViewerFocusListener(this);
    /**
     * Subscribed to FollowEvent in onViewCreated and unsubscribed in onDestroyView.
     */
    private final EventListener mEventListener = new ReelViewerVisibilityListener(this);
    /**
     * Handed to the poll controller after a vote.
     */
    private final Runnable hideOverlayTask = new ReelHideOverlayTask(this);
    /**
     * Posted to the pager when the display state's enabled flag changes; onDestroyView removes any
     * pending post.
     */
    private final Runnable mScrollRunnable = new ReelShowOverlayTask(this);
    /**
     * Ids of reels that became current; copied into the close config and passed to the exit logs.
     */
    private final Set seenReelIds = new HashSet<>();
    private final RectF dismissRect = new RectF();
    /**
     * Collects the image listeners made when a page binds a reel that is not fetched yet, so
     * onDestroyView can hand them all to StoryConfig.removeAll.
     */
    public final Set loadedReelIds = new HashSet<>();
    /**
     * Scale reported in the exit log written from onDestroy.
     */
    private float currentScale = 1f;
    /**
     * Spring used to return the pager to rest when a drag does not dismiss: tension 50 and
     * friction 8.
     */
    private final SpringConfig springConfig = SpringConfig.fromTensionAndFriction(50.0, 8.0);
    /**
     * Read once when the fragment is constructed; gates the overlay manager and the per-module
     * session cache work in onResume and onPause.
     */
    private final boolean isExperimentEnabled = ExperimentFlags.REEL_VIEWER_EXPERIMENT.getValue();
    public ReelCropMode cropMode = ReelCropMode.ORIGINAL;
    private ReelMenuController menuController;
    public ReelProgressController progressController;
    private ReelItemState itemController;
    public Spring spring;
    private ReelSheetController sheetController;
    private MediaItem mPendingMedia;
    /**
     * onSwipeDown requires the vertical delta to be above this value before it dismisses.
     */
    private float swipeThresholdY;
    public int pageCount;
    public boolean isBackgrounded;
    public ComposerController composerController;
    public int selectedIndex;
    private boolean hasShownNux;
    /**
     * onSwipeDown requires the horizontal delta to be above this value before it dismisses.
     */
    private float swipeThresholdX;
    /**
     * Built only on API 19 or higher with a scrubber flag and null otherwise. A long press on
     * video starts scrubbing, onScrub moves the seek target and onScrubEnd seeks to it.
     */
    public ReelScrubber scrubber;
    private boolean pendingMediaUploaded;
    public boolean isDragging;
    public ReelDragController dragController;
    private ReelPrefetcher prefetcher;
    private String lastEmptyReelId;
    public Toast toast;
    /**
     * Gestures NUX controller created in onViewCreated; onItemSelected fills in its views and
     * state when the NUX first shows.
     */
    private GesturesNuxController gesturesNuxController;
    public int currentItemIndex;
    public int initialPosition;
    /**
     * Shows the other NUX kinds when the gestures NUX did not start for the item.
     */
    private final ReelNuxPresenter nuxPresenter = new ReelNuxPresenter();
    public final ReelActionCallback actionCallback = new ReelActionCallback(this);
    public final ReelSaveCallback saveCallback = new ReelSaveListener(this);
    public final ReelShareCallback shareCallback = new ReelShareSheetListener(this);
    private TooltipHolder tooltipHolder;
    public ReelPagerAdapter adapter;
    private ArrayList reelIdsToLoad;
    public HashMap stateMap;
    /**
     * Last value applied by setMediaActive, so a repeated call with the same value does nothing.
     */
    private boolean mediaActive;
    public boolean viewerVisible;
    public long openTimestamp;
    private QuestionTooltipController questionTooltipController;
    public GestureController gestureController;
    private ReelPrefetcher reelPrefetcher;
    /**
     * Same spring as currentReelState. End value 1 holds the item after a long press and 0 lets it
     * go; onSpringEndStateChange pauses or resumes, and onSheetProgress fades the held page's
     * chrome.
     */
    public Spring pauseSpring;
    private FeedbackTrayController feedbackTrayController;
    private BroadcastCache reelStore;
    public boolean hasStarted;
    /**
     * When set, long presses are ignored.
     */
    private boolean pauseDisabled;
    public int entryIndex;
    public boolean autoPlay;
    public String viewerSessionId;
    private boolean openedNewReel;
    /**
     * When set, onSwipeEnd does not start the close preparation.
     */
    public boolean swipeDownBlocked;
    public int swipeCount;
    public int tapCount;
    private float minSwipeVelocity;
    /**
     * When set, onSwipeEnd returns false without side effects.
     */
    public boolean gesturesBlocked;
    public ReelNavigator reelNavigator;
    public boolean firstLoad;
    private String pendingMediaId;
    public boolean fromDirect;
    public ScrubController scrubController;
    public boolean closing;
    /**
     * Logs sticker, link and media events for the viewer.
     */
    public ReelLogger reelLogger;
    public final ReelEventLogger eventLogger = new ReelEventLogger();
    public ChromeController chromeController;
    public float dragProgress;
    public String entryModule;
    public ReelViewerSource source;
    /**
     * Last info toast shown; showInfoToast cancels it before showing the next.
     */
    public Toast infoToast;
    /**
     * Same object as mReelInteractiveController; it gets the first chance at long presses and
     * navigation taps.
     */
    private TapHandler tapHandler;
    public int viewerWidth;
    /**
     * hasPendingMedia requires both this and pendingMediaId to be non-null.
     */
    private String pendingReelId;
    /**
     * Registry key; getTrayController returns the object under it only when it is a
     * TrayController.
     */
    public String trayId;
    private StickerTooltipController stickerTooltipController;
    /**
     * Pager index of the page held by a long press; onSheetProgress fades that page's chrome, and
     * the bind callbacks leave that page's alpha alone.
     */
    private int pausedPosition;
    public final DialogInterface.OnDismissListener dialogDismissListener = new ViewerDialogDismissListener(this);
    private final ReelLoadListener reelLoadListener = new ViewerReelLoadListener(this);
    private final MultiAuthorActionListener multiAuthorActionListener = new MultiAuthorActionListener(this);
    public final MultiAuthorDialogListener multiAuthorDialogListener = new MultiAuthorDialogListener(this);
    public final DirectShareListener directShareListener = new ViewerDirectShareListener(this);
    public final StickerTooltipListener stickerTooltipListener = new ViewerStickerTooltipListener(this);
    private final EventListener eventListener = new ViewerEventListener(this);
    /**
     * Ids of items that became ready on a first bind, added by markItemViewed.
     */
    public final Set markedReelIds = new HashSet<>();
    /**
     * Tab passed to the tray sheet that onSwipeUp opens.
     */
    public TrayTab trayTab = TrayTab.ORIGINAL;
    private ArrayList reelIds;
    public HashMap reelMetadata;
    private ArrayList orderedReelIds;
    public boolean isInitialized;
    /**
     * Fetches the first canvas components' images and videos for a canvas ad once its page
     * settles.
     */
    private CanvasPrefetcher canvasPrefetcher;
    private OverlayPresenter overlayPresenter;
    /**
     * Result of the last processReelIdArgs call: groups built from cached reels and the ids that
     * still need loading.
     */
    public ReelLoadResult reelLoadResult;
    private CanvasJsonParser canvasParser;
    public ReelLoader reelLoader;
    private ViewerTracker viewerTracker;
    private DisplayState displayState;
    public boolean isFirstResume;
    public int viewedReelCount;
    public boolean hasLoggedEntry;
    private UserActionHandler userActionHandler;
    public boolean isStopped;
    public boolean isTrayVisible;
    public String entryReelId;
    public boolean isReplyComposerOpen;
    public boolean isRtl;
    public boolean isCommentComposerOpen;
    public boolean isDialogShowing;
    private boolean isDashboardOpening;
    public int startPosition;
    public VideoPreloader videoPreloader;
    public boolean isTransitioning;
    public boolean isDestroyed;
    public SeekController seekController;
    /**
     * Last enabled value seen by onDisplayStateChanged, so only a change posts the scroll
     * runnable.
     */
    private boolean displayEnabled;
    public boolean isAdvancing;
    public int scrollState;
    /**
     * Counts inserted and removed ads and keeps their positions; onAdInserted derives an organic
     * position from it.
     */
    private AdInsertionTracker adTracker;
    public int itemCount;
    /**
     * Reset whenever the adapter's groups are refreshed or replaced.
     */
    private ReelTransitionTracker transitionTracker;
    public String traySessionId;
    /**
     * Group that advanceReel removed from the adapter most recently.
     */
    private ReelGroup removedReel;
    public final ReelShareSheetListener shareSheetListener = new ReelShareSheetListener(this);
    private ReelInteractionHelper _interactionHelper;
    private HashMap _reelFilters;
    public ReelPagerAdapter _pagerAdapter;
    public HashMap _reelStates;
    private ArrayList _reelList;
    /**
     * When false, loadCurrentReel ends the launch perf marker after logging the entry.
     */
    public boolean _hasPreviousEntry;
    /**
     * When set, loadCurrentReel clears it and posts a ReelResumeTask.
     */
    private boolean _pendingResume;
    public long _entryTimeMs;
    private SliderTooltipHolder _sliderTooltipHolder;
    public ReelGestureListener _gestureListener;
    private int _pendingItemIndex;
    public Spring _spring;
    public ReelItemModel _currentReel;
    public int _currentReelIndex;
    private boolean _hasRenderedFrame;
    public boolean _hasNextReel;
    private MediaZoomController _visibilityManager;
    /**
     * When above 1, the entry event gets a formatted position label.
     */
    public int _reelCount;
    public boolean _isAutoOpened;
    public boolean _isDismissing;
    private String _sessionTag;
    public String _entryId;
    private int _displayHeightPx;
    public boolean _isLargeScreen;
    public boolean _isFirstLoad;
    public boolean _isStarted;
    public FocusCallbacks _focusCallbacks;
    public boolean _isAutoAdvancing;
    public int _sourcePosition;
    public float _rankingScore;
    private boolean _isLoadPending;
    public int _viewedCount;
    public int _unseenCount;
    public boolean _isFinishing;
    public ActionHandler _analyticsSession;
    public boolean _isPaused;
    private float _originalAlpha;
    public ReelScrubber _scrubber;
    public ReelScrubState _scrubState;
    public boolean _hasFocus;
    public ReelAnalyticsHelper _analytics;
    public ReelProgressController _overlayController;
    public float _alphaValue;
    public int _initialReelIndex;
    public String _reelId;
    private ReelCaptionHelper _captionHelper;
    public FeedSettings _entryPoint;
    private QuestionResponseComposer _questionComposer;
    public UserSession _userSession;
    private ReelGesturesController _audioController;
    public int _newReplayReelCount;
    public int _seenReplayReelCount;
    private ReelAdvancer _reelAdvancer;
    public String _sourceReelId;
    private int _retryCount;
    private final Set _seenReelIds = new HashSet<>();
    public final Set _loadedReelIds = new HashSet<>();
    private final boolean _featureEnabled = ExperimentFlags.REEL_VIEWER_FEATURE.get();
    public ReelCropMode _fullscreenMode = ReelCropMode.ORIGINAL;
    private HashMap cachedState;
    private ArrayList queuedItems;
    public HashMap sessionState;
    public boolean isClosing;
    private boolean isPrepared;
    public long startTimeMs;
    private CanvasItemBinder canvasBinder;
    public ReelGroup currentModel;
    private MediaItem mediaItem;
    /**
     * When set, onTap ignores taps.
     */
    private boolean tapsDisabled;
    private ReelScrollHelper scrollHelper;
    public String sourceModule;
    private int tapSplitX;
    public int lastIndex;
    public boolean isFirstLoad;
    public ActionHandler analyticsSession;
    public boolean isScrubbing;
    public boolean isVisibleToUser;
    private ReelAdvancer advancer;
    public String traySource;
    private int boundIndex;
    /**
     * Reel ids to show, in order, from the launch arguments.
     */
    private ArrayList selectedReelIds;
    /**
     * Reel ids whose list indexes become each group's position.
     */
    private ArrayList sourceReelIds;
    public boolean preloadSuccess;
    private boolean isSwipeGestureEnabled;
    private boolean showDashboard;
    /**
     * Launch time in ms from the arguments, 0 when absent; loadCurrentReel reports the time since
     * it only when it is positive.
     */
    public long launchStartTimestamp;
    private ReelOverlayController overlayEventController;
    /**
     * Starting item index for the first group, -1 for none; loadCurrentReel applies it once,
     * clamped to the last item, then sets it back to -1.
     */
    private int overrideStartingIndex;
    private String storyRankingToken;
    /**
     * Zoom controller for pinches on media; registered as a lifecycle listener in onCreate.
     */
    private MediaZoomController mediaZoomHolder;
    public int gridColumnCount;
    /**
     * Mirrors tap sides, the scrub direction and the seek direction for right-to-left layouts.
     */
    public boolean isRtlLayout;
    private boolean hasBeenVisible;
    /**
     * When set, clampRectToComposer replaces an exit rectangle with the composer's strip at the
     * bottom of the screen.
     */
    public boolean isComposerVisible;
    public int liveReelCount;
    public float mainFeedScrollPosition;
    public int newStoryReelCount;
    /**
     * Distance in pixels, converted from dp in onCreate, that onDragEnd and onSwipeEnd compare the
     * gesture against.
     */
    private float swipeThresholdPx;
    /**
     * Minimum swipe velocity in pixels for onSwipeEnd to act, converted from dp in onCreate.
     */
    private float flingThresholdPx;
    private float dragThresholdPx;
    public boolean hasExited;
    private float pagingTouchSlop;
    public ReelNavigationHandler reelNavigationHandler;
    private String lastVisibleReelId;
    /**
     * Horizontal split point in pixels between the back side and the forward side of a tap.
     */
    public float tapZoneWidth;
    /**
     * Index of the group to open first, from the arguments.
     */
    public int selectedReelIndex;
    private ReelGesturesController gesturesController;
    public int viewedReplayReelCount;
    public int viewedStoryReelCount;
    private ReelAnimator animator;
    /**
     * Page whose reactions layout onReelStateChanged hides; -1 once the spring is back at 0.
     */
    private int reactionsPageIndex;
    public final ReelViewerCallbacks viewerCallbacks = new ReelViewerCallbacks(this);
    /**
     * Reused rectangle that collectInboxToolbarRect fills and returns, so callers get the same
     * object each time.
     */
    private final RectF toolbarRect = new RectF();
    private ReelViewerComponent viewerComponent;
    public String selectedReelId;
    /**
     * Set once a prompt event has been logged in onResume, so later resumes skip the prompt.
     */
    private boolean mIsReplyComposing;
    public boolean isSwiping;
    /**
     * When set, onResume rebuilds the groups from the cache.
     */
    public boolean mIsDirty;
    public float swipeProgress;
    public int scrollOffset;
    private final ReelLoadListener mLoadListener = new ReelViewerLoadListener(this);

    /**
     * Passes the item's media id and the current page's screen rectangle to
     * HighlightPrefetcher.open with the stories source; the rectangle is null when the pager has
     * no current view, and the id is null for items that are neither media nor pending media.
     */
    private void shareReel(ReelItem item) {
        String mediaId = getItemMediaId(item);
        HighlightPrefetcher.INSTANCE.open(getActivity(), mediaId, getItemScreenRect(),
                false, userSession, MediaSourceType.STORIES);
    }

    /**
     * A text hashtag becomes a ReelMention tagged with the source "text"; playback pauses before
     * the interactive controller receives the tap at the ring's position. Nothing happens before
     * the controller exists.
     */
    @Override
    public final void onHashtagTapped(View view, View view1, String hashtag, ReelTapTarget ringState) {
        if (mReelInteractiveController != null) {
            Hashtag ht = new Hashtag(hashtag, hashtag);
            ReelMention mention = new ReelMention(ht);
            mention.tapSource = "text";
            pausePlayback(this, "tapped");
            mReelInteractiveController.handleTap(mention, ringState.x, ringState.y, ringState.width, (TextureView) view, (IgProgressImageView) view1);
        }
    }

    /**
     * Dismisses the adapter's group found under that reel id.
     */
    @Override
    public final void onItemDismissed(String reelId, boolean animate) {
        pagerAdapter.findById(reelId).dismiss();
    }

    /**
     * Copies the photo timer's duration into the item's controller in seconds: a 5000 ms timer
     * gives 5.0.
     */
    @Override
    public final void updatePhotoDuration(Object obj) {
        ReelItem item = (ReelItem) obj;
        ReelItemState controller = pagerAdapter.getController(item);
        double duration = mPhotoTimerController.durationMs;
        Double.isNaN(duration);
        controller.photoDurationSeconds = duration / 1000.0;
    }

    /**
     * Rebinds the pager's current view to the current index and restarts the CTA hint. An index
     * outside 0 to count-1 skips both, so an empty adapter does nothing. Moves within a group end
     * here so the page shows the new currentIndex.
     */
    public static void advanceToCurrentReel(ReelViewerFragment fragment) {
        if (getViewPagerIndex(fragment) < 0 || getViewPagerIndex(fragment) >= fragment.pagerAdapter.getCount()) {
            return;
        }
        fragment.pagerAdapter.bindView(fragment.mViewPager.currentView, getViewPagerIndex(fragment));
        fragment.updateCtaAnimation(CtaAnimationCommand.START);
    }

    /**
     * Updates the interstitial overlays when the page changes: the overlay of the page at position
     * is shown for an unviewed group and the current view's overlay fades out. Callers pass -1
     * when there is no other page to prepare.
     */
    private void updateOverlayAnimation(int position) {
        // The current view's tag must be a ReelViewerPageHolder, or the cast throws.
        ReelViewerPageHolder reelViewItemHolder = (ReelViewerPageHolder) mViewPager.currentView.getTag();
        ReelOverlayHolder currentDashboard = reelViewItemHolder.getOverlayHolder();
        // With the interstitial animation off, or while a dashboard is opening or the viewer is
        // finishing, the current overlay is hidden at once with no fade, and the
        // next page's overlay is left alone.
        if (!animateInterstitialOverlay || isDashboardOpening || isFinishing) {
            if (currentDashboard != null) {
                currentDashboard.view.setVisibility(View.GONE);
                currentDashboard.hidden = true;
            }
            return;
        }
        // A position of -1 or a page with no view attached skips the next overlay. It is shown at
        // full alpha only when its reel group has not been viewed.
        if (position > -1 && mViewPager.getPageView(position) != null) {
            ReelViewerPageHolder nextReelViewHolder = (ReelViewerPageHolder) mViewPager.getPageView(position).getTag();
            ReelOverlayHolder nextDashboard = nextReelViewHolder.getOverlayHolder();
            if (nextDashboard != null && !pagerAdapter.getReelGroup(position).isViewed()) {
                nextDashboard.view.setVisibility(View.VISIBLE);
                nextDashboard.view.setAlpha(1f);
                nextDashboard.hidden = false;
            }
        }
        // The fade is built once per holder and reused: from opaque to clear over 400 ms after a
        // 300 ms delay, with a ReelOverlayFadeListener on the holder.
        if (currentDashboard != null) {
            if (currentDashboard.fadeOutAnimation == null) {
                currentDashboard.fadeOutAnimation = new AlphaAnimation(1f, 0f);
                currentDashboard.fadeOutAnimation.setStartOffset(300);
                currentDashboard.fadeOutAnimation.setDuration(400);
                currentDashboard.fadeOutAnimation.setAnimationListener(new ReelOverlayFadeListener(currentDashboard));
            }
            currentDashboard.view.startAnimation(currentDashboard.fadeOutAnimation);
        }
    }

    /**
     * Called when a drag-to-dismiss gesture is released. The release either closes the viewer into
     * the tray, after recording SWIPE_DOWN as the item's dismiss reason, or springs the pager back
     * through animateDismissReturn with the release point and velocity.
     */
    @Override
    public final void onDragEnd(DragToDismissController controller, float startX, float startY, float endX, float endY, float velocity) {
        // A swipe counts as a dismiss only when the velocity is at least dismissThreshold and
        // startY is at least swipeThresholdPx. Comparisons with NaN are false, so a NaN value
        // passes these checks. An open suggested-highlights sheet makes the gesture fall through
        // to beginDragDismiss instead.
        if (!(velocity < dismissThreshold)
                && !(startY < swipeThresholdPx)) {
            ReelSuggestedHighlightsController coordinator = mSuggestedHighlightsController;
            if (coordinator == null || !coordinator.isShowing()) {
                pagerAdapter.getController(currentReel.getCurrentItem()).dismissReason = ReelDismissReason.SWIPE_DOWN;
                animateCloseToTray(currentReel);
                return;
            }
        }
        animateDismissReturn(controller, endY, velocity);
    }

    /**
     * Resets the progress bar to 0 on the current page when that page shows this item, for either
     * holder type; other pages are left alone. Media items are reported to the action handler as
     * shown first.
     */
    @Override
    public final void onItemUpdated(Object obj) {
        ReelItem item = (ReelItem) obj;
        if (canShowPhotoTimer(this, item)) {
            adapterHelper.onItemShown(getContext(), item.media);
        }
        if (mViewPager.currentView.getTag() instanceof ReelViewerHolder) {
            ReelViewerHolder itemHolder = (ReelViewerHolder) mViewPager.currentView.getTag();
            if (itemHolder != null && itemHolder.reelItem != null && itemHolder.reelItem.equals(item)) {
                itemHolder.progressBar.setProgress(0.0f);
            }
        } else if (mViewPager.currentView.getTag() instanceof ReelItemHolder) {
            ReelItemHolder reelItemHolder = (ReelItemHolder) mViewPager.currentView.getTag();
            if (reelItemHolder != null && reelItemHolder.item != null && reelItemHolder.item.equals(item)) {
                reelItemHolder.setProgress(0.0f);
            }
        }
    }

    /**
     * Returns whether the tap was consumed. Nothing is handled after the view is destroyed, while
     * playback is blocked, while the gestures controller is visible or while the keyboard is up. A
     * SOUND_ON target turns audio on and resumes; a QUESTION target resumes playback and then
     * still goes to the interactive controller.
     */
    @Override
    public final boolean onInteractiveTap(ReelMention mention, int x, int y, int width,
                                         TextureView texture, IgProgressImageView image) {
        if (hasRenderedFrame
                || isPlaybackBlocked(this)
                || mAudioController.isVisible()
                || isAutoAdvancing) {
            return false;
        }
        if (mention.type == ReelContextType.SOUND_ON) {
            ReelVideoPlayer.enableAudio(mVideoPlayer, 0);
            resumePlaybackIfVisible(this);
            return true;
        }
        if (mention.type == ReelContextType.QUESTION) {
            resumePlaybackIfVisible(this);
        }
        if (mReelInteractiveController != null
                && mReelInteractiveController.handleTap(mention, x, y, width, texture, image)) {
            return true;
        }
        return false;
    }

    /**
     * Binds one group's item into a ReelViewerHolder with tracking, passing the item's state,
     * whether the group is the viewer's own, the entry point and the interstitial flag;
     * refreshCurrentItem and onBindViewerHolder call it for the current group.
     */
    public static void bindReelItem(ReelViewerFragment fragment, ReelViewerHolder holder, ReelGroup group, ReelItem item) {
        // The item's index within its group is passed along with the group's item count, the progress bar's segments.
        int itemCount = group.getItemCount();
        int reelPosition = group.indexOf(item);
        ReelItemState controller = fragment.pagerAdapter.getController(item);
        ReelItemBinder.bindReelWithTracking(
                fragment.userSession,
                holder,
                group,
                item,
                controller,
                itemCount,
                reelPosition,
                group.isOwnReel(),
                fragment,
                fragment.entryPoint,
                fragment.animateInterstitialOverlay,
                fragment);
    }

    /**
     * Hides the keyboard when it is up; onEffectAttributionTapped calls it before opening the
     * profile.
     */
    private void maybeFinish() {
        if (isAutoAdvancing) {
            hideMessageComposerKeyboard(this);
            return;
        }
    }

    @Override
    public final void onPageSelected(Object obj, int index) {
        ReelItem item = (ReelItem) obj;
    }

    /**
     * Stops the ApiClient session stored under animatorHandle, when one exists.
     */
    public static void stopViewerSession(ReelViewerFragment fragment) {
        ControllerRegistry controller = ApiClient.INSTANCE.getSession(fragment.animatorHandle);
        if (controller != null) {
            controller.stop();
        }
    }

    /**
     * Builds the options dialog for the given group and item. Its PageRequestState carries the
     * reel id, the session id, the reel and the group's index and position; this fragment fills
     * the listener slots and activityResultRouter handles the dialog's results.
     */
    private ReelOptionsDialog createAdapter(ReelGroup reelBucket, ReelItem reel) {
        String currentReelId = this.reelId;
        return new ReelOptionsDialog(getHostActivity(),
                this,
                this,
                getResources(),
                reelBucket,
                reel,
                this,
                entryPoint,
                currentReelId,
                userSession,
                new PageRequestState(currentReelId, sessionId, reelBucket.reel, reelBucket.currentIndex,
                        reelBucket.position),
                this,
                FeedTextLayouts.get(getContext(), userSession),
                activityResultRouter);
    }

    /**
     * Only user-owned groups have favorites; other owners are logged as a warning and ignored. The
     * source tells the close-friends sheet whether the reel is the viewer's own, and playback
     * pauses while the sheet is open.
     */
    @Override
    public final void onFavoritesBadgeTapped(ReelGroup bucket, ReelItem reel) {
        if (bucket.getOwner().getOwnerType() != ReelHashtagType.USER) {
            Logger.warn("ReelViewerFragment#onFavoritesBadgeClick with non user media owner", "we only expect users to have favorites");
            return;
        }

        pausePlayback(this, "dialog");
        CloseFriendsSource source = bucket.isOwnReel() ? CloseFriendsSource.SELF_REEL : CloseFriendsSource.REEL;
        new CloseFriendsContext(getActivity(), userSession).show(
                this, new ReelFavoritesPayload(reel), this, source, new ReelOwnerActionListener(this));
    }

    /**
     * Ends a hold or scrub. For video or live replay, a scrub in progress seeks to its target and
     * the scrubber state is cleared. Playback then resumes when the hold spring was away from 0,
     * or otherwise when wasPlaying is false and the composer text has no focus.
     */
    @Override
    public final void onScrubEnd(boolean wasPlaying) {
        if (hasRenderedFrame || mFastNavigationController.isActive()) {
            return;
        }
        // A long press puts the pager into DISABLED mode; releasing restores normal page-by-page
        // scrolling.
        mViewPager.setScrollMode(ScrollMode.DISCRETE_PAGING);
        if (getCurrentItem() != null
                && (getCurrentItem().isVideo() || getCurrentItem().isLiveReplay())) {
            if (scrubber != null && scrubber.isScrubbing) {
                ReelScrubber scrubState = this.scrubber;
                ReelScrubHandler scrubHandler = scrubState.host;
                int seekTimeMs = scrubState.seekPosition;
                // The seek is relative: with the scrub target at 12000 ms and the player at 9000
                // ms, diffMs is 3000 and seekBy moves forward three seconds.
                int diffMs = seekTimeMs - scrubState.host.getCurrentPosition();
                scrubHandler.fragment.mReelViewerListenerManager.notifyScrubEnd();
                scrubHandler.fragment.mReelViewerListenerManager.notifySeek(seekTimeMs);
                scrubHandler.fragment.mVideoPlayer.seekBy(diffMs, "scrubber");
                ReelScrubber scrubState2 = this.scrubber;
                scrubState2.isScrubbing = false;
                scrubState2.seekPosition = 0;
                scrubState2.lastX = 0.0f;
                scrubState2.offset = 0.0f;
            }

            if (currentReelState.getValue() != 0.0) {
                currentReelState.setValue(0.0d);
                resumePlaybackIfVisible(this);
            } else if (!wasPlaying && !mMessageComposerText.hasFocus()) {
                resumePlaybackIfVisible(this);
            }
        }
        // This runs for every item type, photos included, once the early return is passed: a held
        // item is let go.
        pauseSpring.setEndValue(0.0);
        setLoading(false);
    }

    /**
     * Returns ApiClient's session for this activity and user; onBackPressed, onResume and
     * onDestroy use it to handle back, to activate and to log the exit.
     */
    public static ControllerRegistry getViewerSession(ReelViewerFragment fragment) {
        return ApiClient.INSTANCE.createSession(fragment.getActivity(), fragment.userSession);
    }

    /**
     * Moves forward one step, as a forward tap or item completion does. On the last item of a
     * group that can load more, it flags a pending load and rebinds; on the last item of the last
     * group the viewer closes; on the last item of another group it jumps to the next group;
     * otherwise it moves to the next item and resets the auto-advance timer.
     */
    private void advanceToNextReel() {
        boolean lastItem = isLastItem(this);
        int viewPagerIndex = getViewPagerIndex(this);
        boolean lastReel = viewPagerIndex == pagerAdapter.getCount() - 1;

        if (lastItem && currentReel.reel.hasMoreItems()) {
            currentReel.pendingLoad = true;
            advanceToCurrentReel(this);
        } else if (lastItem && lastReel) {
            // End of all content
            onLastReelReached(this);
        } else if (lastItem && !lastReel) {
            // Move to next reel
            ReelGroup nextReel = pagerAdapter.getReelGroup(viewPagerIndex + 1);
            jumpToReel(this, nextReel, true);
        } else {
            // Move to next item in current reel
            ReelGroup reel = currentReel;
            reel.setCurrentIndex(reel.currentIndex + 1);
            autoAdvanceTimer.reset();
            advanceToCurrentReel(this);
        }
    }

    @Override
    public final void onItemTapped(Object obj, int index) {
        ReelItem item = (ReelItem) obj;
    }

    /**
     * The header model stored under hideAnimationCoordinatorHandle, or an empty model so callers
     * can use the result without a null check.
     */
    public static ReelHeaderModel getReelHeaderModel(ReelViewerFragment fragment) {
        ReelHeaderModel model = (ReelHeaderModel) ReelModelRegistry.REGISTRY.get(fragment.hideAnimationCoordinatorHandle);
        return model != null ? model : new EmptyReelHeaderModel();
    }


    /**
     * Runs when an item becomes the shown one on a bound page. It moves the viewport impressions,
     * stops timers or video that belong to other items, starts the photo timer or video for this
     * item, tracks a pending upload, may show a NUX, updates the loading visualization and header,
     * and queues prefetches. It also runs on every rebind of the current page, so several steps
     * skip work already done for the same item.
     */
    private void onItemSelected(ReelPlaybackHolder holder, ReelItem item) {
        ReelViewerListenerManager listenerManager = this.mReelViewerListenerManager;
        if (listenerManager != null) {
            listenerManager.onItemSelected(holder, item);
        }
        // The item shown before leaves the viewport as this one enters it.
        if (item != shownItem) {
            if (shownItem != null) {
                setInViewport(shownItem, false);
            }
            setInViewport(shownItem = item, true);
        }

        // Only the first call records an id, so lastItemId is the item the viewer opened on.
        if (lastItemId == null) {
            lastItemId = item.getId();
        }

        // The photo timer stops when it belongs to another item, or when this item was tapped to
        // play, in which case the video player takes over below.
        if (!item.equals(mPhotoTimerController.currentItem) || pagerAdapter.getItemState(item).tappedToPlay) {
            mPhotoTimerController.stop();
        }

        // An empty group is logged as a playback error once per reel id; lastEmptyReelId skips
        // repeats for the same reel.
        if (currentReel.isEmpty() && !currentReel.getReelId().equals(lastEmptyReelId)) {
            lastEmptyReelId = currentReel.getReelId();
            ReelAnalyticsHelper helper = analytics;
            ReelModel reel = currentReel.reel;
            String emptyReelId = currentReel.getReelId();
            AnalyticsEventBuilder event = AnalyticsTracker.createEvent("reel_playback_error_state",
                    ReelAnalyticsHelper.getAnalyticsModule(helper, reel));
            event.reelId = emptyReelId;
            event.errorState = "reel_empty";
            AnalyticsTracker.log(event.build(), TrackingPriority.REGULAR);
        }

        // Video bound to any other holder or item is stopped before this item's playback starts.
        if (!this.mVideoPlayer.isPlaying(holder, item)) {
            this.mVideoPlayer.stop("scroll");
        }

        // Photos, and tap-to-play items not yet tapped, run on the 5000 ms photo timer; the timer
        // is only restarted when it is not already on this item, and its last argument is false
        // while the pager scrolls.
        if ((item.requiresTapToPlay(userSession) && !pagerAdapter.getItemState(item).tappedToPlay) || item.isPhoto()) {
            if (!item.equals(mPhotoTimerController.currentItem)) {
                IgProgressImageView igProgressImageView = holder.getImageView();
                mPhotoTimerController.start(item, igProgressImageView, 5000L, !mViewPager.isScrolling());
                gestureListener.onPhotoShown(item.media, igProgressImageView);
            }
        } else if (item.isVideo() && !item.isLive() && !this.mVideoPlayer.isPlaying(holder, item)) {
            boolean shouldPreload = !mViewPager.isScrolling();
            if (shouldPreload && holder instanceof ReelViewerHolder) {
                // Only preload when there is no poster photo or it has already loaded
                if (!TextUtils.isEmpty(item.getThumbnailUrl(getContext()))
                        && !((ReelViewerHolder) holder).thumbnail.isImageLoaded) {
                    shouldPreload = false;
                } else {
                    shouldPreload = true;
                }
            }
            String reason = item.requiresTapToPlay(userSession) ? "tapped" : "autoplay";
            mVideoPlayer.play(holder,
                    item,
                    this.mReelViewerListenerManager.isCobroadcastFinished() ? "cobroadcast_finish" : reason,
                    currentReel.currentIndex,
                    item.isPendingMedia(),
                    shouldPreload,
                    getItemDurationMs(item));
        }

        // The fragment listens to one pending upload at a time: the listener moves from the
        // previous pending media to this item's, or is dropped when this item is not a pending
        // upload.
        MediaItem previousPendingMedia = mPendingMedia;
        if (previousPendingMedia != null) {
            previousPendingMedia.removeListener(this);
        }

        if (item.isPendingMedia()) {
            mPendingMedia = item.pendingMedia;
            mPendingMedia.addListener(this);
            pendingMediaUploaded = mPendingMedia.isUploadComplete();
        } else {
            mPendingMedia = null;
        }

        // The gestures NUX is considered only for media items with no overlay open, before any NUX
        // has been shown by this fragment, and only when a later group exists.
        if (item.isMedia()) {
            if (!isOverlayVisible() && !hasShownNux) {
                boolean gesturesNuxStarted = false;
                if (getViewPagerIndex(this) < pagerAdapter.getCount() - 1) {
                    GesturesNuxController nux = this.gesturesNuxController;
                    DirectConstants source = entryPoint;
                    String firstItemId = lastItemId;
                    // Every condition must hold: the NUX is not already showing, the viewer was
                    // opened from the main feed tray or the in-feed tray, the item is not the
                    // first one shown and not the viewer's own, the item neither suppresses nor
                    // blocks the NUX, the session is eligible, and the stored impression count is
                    // 0.
                    if (!nux.isShowing
                            && (source == DirectConstants.MAIN_FEED_TRAY || source == DirectConstants.IN_FEED_STORIES_TRAY)
                            && !item.getId().equals(firstItemId)
                            && !item.owner.equals(nux.userSession.getCurrentUser())
                            && !item.suppressesNux
                            && !item.blocksNux()
                            && NuxEligibility.get(nux.userSession).eligible
                            && UserPreferences.get(nux.userSession).preferences
                                    .getInt("reel_viewer_gestures_nux_impression_count", 0) == 0) {
                        // Show the gestures nux over the current item
                        nux.isShowing = true;
                        // Setting it up records when it showed, takes its views from the stub,
                        // creates a clamped spring and gesture handlers, turns off pager swipes
                        // and posts its start onto the image view.
                        nux.shownAtMs = SystemClock.elapsedRealtime();
                        nux.itemHolder = holder;
                        nux.rootView = nux.viewStub.getView();
                        nux.backgroundView = nux.rootView.findViewById(info.greensoft.igplus.R.id.background);
                        nux.tipsView = nux.rootView.findViewById(info.greensoft.igplus.R.id.tips);
                        nux.blurredImageView = (IgImageView) nux.rootView.findViewById(info.greensoft.igplus.R.id.blurred_image_view);
                        nux.cornerRadius = ViewUtils.dpToPx(nux.context, 8);
                        nux.tipsView.setCameraDistance(nux.context.getResources()
                                .getDimensionPixelOffset(info.greensoft.igplus.R.dimen.reel_viewer_camera_distance));
                        nux.paint = new Paint();
                        Spring nuxSpring = SpringSystem.getInstance().createSpring();
                        nuxSpring.overshootClamping = true;
                        nux.spring = nuxSpring.addListener(new NuxSpringListener(nux));
                        nux.gestureDetector = new GestureDetector(nux.context, new NuxGestureListener(nux));
                        nux.rootView.setOnTouchListener(new NuxTouchListener(nux));
                        nux.state = NuxState.IN_PROGRESS;
                        ReelViewerFragment fragment = nux.fragment;
                        if (fragment != null) {
                            fragment.mViewPager.swipeEnabled = false;
                        }
                        nux.itemHolder.getImageView().post(new NuxPostRunnable(nux));
                        gesturesNuxStarted = true;
                    }
                }
                // When the gestures NUX did not start, the presenter may show another kind;
                // hasShownNux becomes true only when the presenter reports that it showed one.
                if (!gesturesNuxStarted && nuxPresenter.maybeShow(userSession, this, item, currentReel, holder)) {
                    hasShownNux = true;
                }
            }
            // The scrubber logs with the current media's tracking token when the scrubber
            // experiment is on.
            if (scrubber != null && Experiments.reelScrubberEnabled.get()) {
                scrubber.trackingToken = item.media.trackingToken;
            }
        }

        // The optional loading visualization redraws with the new current item id.
        ReelLoadingVisualization loadingVisualization = this.mReelLoadingVisualization;
        if (loadingVisualization != null) {
            loadingVisualization.currentItemId = item.getId();
            loadingVisualization.invalidateSelf();
        }

        if (hasReelHeader(this)) {
            getReelHeaderModel(this).onItemShown(currentReel.reel, item);
        }

        // Prefetching: with the current-item flag the current item itself is prefetched, then
        // either the smart budgeted pass or the fixed next-items and neighbour-groups pass runs.
        ReelPrefetcher prefetcher = this.prefetcher;
        ReelGroup model = currentReel;
        if (Experiments.prefetchCurrentItemEnabled.get() && !model.isEmpty()) {
            int index = model.currentIndex;
            ReelItem currentItem = model.reel.getItem(index);
            ReelMediaPrefetcher.getInstance(prefetcher.context).prefetch(currentItem.getId(), currentItem,
                    prefetcher.host.getModuleName());
        }
        // Smart pass: walks groups from the current one forward while budget remains and within
        // maxReelDistance, asking computePrefetchCount how many items each may take and
        // subtracting that from the budget. With a budget of 6 and a first grant of 4, the next
        // group is asked with a budget of 2. The current group's request starts at the item after
        // currentIndex; the others pass -1.
        if (Experiments.smartPrefetchEnabled.get()) {
            int budget = Experiments.smartPrefetchBudget.get();
            int maxReelDistance = Experiments.smartPrefetchMaxReelDistance.get();
            int position = prefetcher.adapter.getPosition(model);
            List requests = new ArrayList<>();
            for (int reelPosition = position; reelPosition >= 0 && budget > 0
                    && reelPosition < prefetcher.adapter.getCount() && reelPosition - position <= maxReelDistance; reelPosition++) {
                ReelGroup candidate = prefetcher.adapter.getReelModelAt(reelPosition);
                boolean isCurrent;
                if (position == reelPosition) {
                    isCurrent = true;
                } else {
                    isCurrent = false;
                }
                // A prefetchCount of 0 means the group has no value of its own: the default count
                // applies, or the post-live count for post-live reels.
                int itemCount = candidate.reel.prefetchCount;
                if (itemCount == 0) {
                    itemCount = Experiments.defaultPrefetchCount.get();
                    if (candidate.reel.isPostLive()) {
                        itemCount = Experiments.postLivePrefetchCount.get();
                    }
                }
                int toPrefetch = ReelPrefetcher.computePrefetchCount(candidate, itemCount, budget, isCurrent);
                if (toPrefetch > 0) {
                    requests.add(new PrefetchRequest(candidate.getReelId(), toPrefetch,
                            isCurrent ? model.currentIndex + 1 : -1, reelPosition));
                    budget -= toPrefetch;
                }
            }
            if (!requests.isEmpty()) {
                ReelPrefetchQueue.getInstance(prefetcher.context).enqueue(requests, null, prefetcher.host.getModuleName());
            }
        } else {
            // Fixed pass: first the next nextItemCount items after the current one, crossing into
            // following groups at their start index; consecutive items from the same group
            // collapse into one request with a count.
            int nextItemCount = Experiments.nextItemPrefetchCount.get();
            int forwardReelCount = Experiments.forwardReelPrefetchCount.get();
            int backwardReelCount = Experiments.backwardReelPrefetchCount.get();
            Map requestsByReel = new HashMap<>();
            if (nextItemCount > 0) {
                ReelGroup candidate = model;
                int itemIndex = model.currentIndex;
                int reelPosition = prefetcher.adapter.getPosition(model);
                ReelPrefetchCounter counter = null;
                String counterReelId = null;
                // Example with nextItemCount 3 and a current group of 5 items at index 3: the
                // steps visit index 4 of this group, then the start index and the one after it in
                // the next group, giving a request of count 1 and a request of count 2. A null
                // group ends the walk.
                for (int step = 0; step < nextItemCount; step++) {
                    itemIndex++;
                    if (itemIndex >= candidate.getItemCount()) {
                        reelPosition++;
                        candidate = prefetcher.adapter.getReelModelAt(reelPosition);
                        if (candidate == null) {
                            break;
                        }
                        itemIndex = candidate.getStartIndex();
                    }
                    if (itemIndex < candidate.getItemCount()) {
                        if (!candidate.getReelId().equals(counterReelId)) {
                            if (counter != null) {
                                requestsByReel.put(counter.reelId, new PrefetchRequest(counter.reelId, counter.count,
                                        counter.itemIndex, counter.reelPosition));
                            }
                            counterReelId = candidate.getReelId();
                            counter = new ReelPrefetchCounter(counterReelId, itemIndex, reelPosition);
                        }
                        counter.count++;
                    }
                }
                if (counter != null) {
                    requestsByReel.put(counter.reelId, new PrefetchRequest(counter.reelId, counter.count,
                            counter.itemIndex, counter.reelPosition));
                }
            }
            // Then one item each from the groups up to backwardReelCount before and
            // forwardReelCount after the current one, skipping negative positions and groups that
            // already have a request from the step above; the map is keyed by reel id, so each
            // group gets at most one request.
            if (forwardReelCount > 0 || backwardReelCount > 0) {
                for (int offset = -backwardReelCount; offset <= forwardReelCount; offset++) {
                    if (offset != 0) {
                        int reelPosition = prefetcher.adapter.getPosition(model) + offset;
                        ReelGroup candidate;
                        if (reelPosition >= 0) {
                            candidate = prefetcher.adapter.getReelModelAt(reelPosition);
                        } else {
                            candidate = null;
                        }
                        if (candidate != null && !requestsByReel.containsKey(candidate.getReelId())) {
                            String candidateReelId = candidate.getReelId();
                            requestsByReel.put(candidateReelId, new PrefetchRequest(candidateReelId, 1, -1, reelPosition));
                        }
                    }
                }
            }
            if (!requestsByReel.isEmpty()) {
                ArrayList requests = new ArrayList<>(requestsByReel.values());
                ReelPrefetchQueue.getInstance(prefetcher.context).enqueue(requests, null, prefetcher.host.getModuleName());
            }
        }
        // Finally the CTA link of the active item may be prefetched.
        prefetchCtaLink();
    }

    /**
     * Item action: media opens its options dialog. A pending upload that failed gets a navigation
     * target, a retry unless cancelled, and the pending store is saved; other pending uploads
     * retry until the retry limit, after which a retry dialog shows.
     */
    @Override
    public final void onItemAction(ReelItem item) {
        if (item.isMedia()) {
            new MediaOptionsDialog(
                    getContext(),
                    mFragmentManager,
                    getLoaderManager(),
                    item.media,
                    userSession)
                    .show(null);
        } else if (item.isPendingMedia()) {
            MediaItem pendingMedia = item.pendingMedia;

            if (pendingMedia.uploadFailed) {
                pendingMedia.setNavigationRequest(new NavigationRequest(StoryShareTarget.class));
                if (!pendingMedia.isCancelled()) {
                    MediaUploadManager.getInstance(getContext(), userSession).retry(pendingMedia, this);
                }
                PendingMediaStore.getInstance().persist();
            } else if (!pendingMedia.isRetryLimitReached()) {
                MediaUploadManager.getInstance(getContext(), userSession).retry(item.pendingMedia, this);
            } else {
                PendingMediaDialogs.INSTANCE.showRetryDialog(userSession, pendingMedia, this);
            }
        }
    }

    /**
     * A null user is reported and ignored; otherwise the user's profile opens with entryTrigger as
     * the link source.
     */
    public static void goToProfilePage(
            ReelViewerFragment fragment,
            ReelItem reelItem,
            ReelGroup reelItemModel,
            User user,
            String entryTrigger) {
        if (user == null) {
            ErrorLogger.softReport(
                    "ReelViewerFragment#goToProfilePage with null user",
                    "Not expecting to navigate to profile page without a user");
            return;
        }

        fragment.navigateToProfile(reelItem, reelItemModel, user.getId(), user.isPrivate(), entryTrigger);
    }

    // Animates the viewer back into the tray position of the given reel.
    private void animateCloseToTray(ReelGroup reelItemModel) {
        // Only one close animation runs: a second call while isAnimating returns at once. A null
        // group closes the activity without animating.
        if (isAnimating) {
            return;
        }

        if (reelItemModel == null) {
            dismiss(this);
            return;
        }

        if (isOverlayVisible()) {
            setLoading(true);
        }
        ReelModel reel = reelItemModel.reel;
        ReelItem item = reelItemModel.getCurrentItem();
        isAnimating = true;

        int position = pagerAdapter.getReelPosition(reelItemModel.reel);
        View currentChild = this.mViewPager.getPageView(position);

        // Closing on the last item of a business tutorial reel marks the tutorial as finished.
        if (DirectConstants.BUSINESS_TUTORIALS.equals(entryPoint)
                && reelItemModel.indexOf(item) == reel.getItems().size() - 1) {
            TutorialState.finishedLastTutorial = true;
        }

        // The header model's close config is filled before the animation: whether the tray is
        // shown, the reels seen, landscape mode, and for a sponsored item whose CTA goes to an app
        // store, the item's dismiss reason.
        ReelHeaderModel headerModel = getReelHeaderModel(this);
        boolean trayShown = isStoryTrayShown;
        headerModel.closeConfig.trayShown = trayShown;
        Set seenIds = seenReelIds;
        ReelCloseConfig closeConfig = headerModel.closeConfig;
        closeConfig.seenReelIds.clear();
        closeConfig.seenReelIds.addAll(seenIds);
        boolean isLandscape = mReelViewerListenerManager.isLandscape();
        headerModel.closeConfig.landscape = isLandscape;
        if (item.isSponsored() && !reelItemModel.suppressesCta) {
            CtaTextInfo ctaInfo = getFirstMediaModel(item, getContext());
            if (AdDestinationType.AD_DESTINATION_APP_STORE.equals(ctaInfo.destination)) {
                headerModel.closeConfig.showAppStoreCta = true;
                ReelDismissReason dismissReason = pagerAdapter.getItemState(item).dismissReason;
                headerModel.closeConfig.dismissReason = dismissReason;
            }
        } else {
            headerModel.closeConfig.showAppStoreCta = false;
        }

        View mReelItemViewPager = this.mViewPager;
        View mReelViewerBackgroundView = this.mViewerBackgroundView;
        IgImageView avatarAnimationView = this.mAvatarAnimationView;
        ReelCloseCallback closeCallback = new ReelCloseCallback(this);

        Context context = mReelItemViewPager.getContext();

        ReelViewerHolder reelViewerHolder;
        if (currentChild != null && currentChild.getTag() instanceof ReelViewerHolder) {
            reelViewerHolder = (ReelViewerHolder) currentChild.getTag();
        } else {
            reelViewerHolder = null;
        }

        // The header model supplies the source rectangle, the avatar's target rectangle and
        // whether to skip the avatar; both rectangles are copied before they are shifted below.
        ReelTransitionInfo transitionBounds = headerModel.getTransitionInfo(reel, item);

        RectF fromRect = new RectF(transitionBounds.fromBounds);
        RectF avatarBottom = new RectF(transitionBounds.avatarBounds);
        boolean skipAvatarAnimation = transitionBounds.skipAvatarAnimation;

        // Show a thumbnail in the header while the animation runs.
        if (headerModel.usesThumbnailTransition() && reelViewerHolder != null) {
            String thumbnailUrl = headerModel.getThumbnailUrl(reel);
            if (thumbnailUrl != null) {
                reelViewerHolder.transitionImageView.setVisibility(View.VISIBLE);
                reelViewerHolder.transitionImageView.setAlpha(0.0f);
                reelViewerHolder.transitionImageView.setUrl(thumbnailUrl);
            }
        }

        // Rectangles are shifted so that their coordinates are measured from the screen centre,
        // matching the pager's centre pivot. On a 1080x1920 screen, a tray tile with left 100 and
        // top 200 moves to left -440 and top -760.
        float viewWidthOffset = ViewUtils.getScreenWidth(context) / 2.0f;
        float viewHeightOffset = ViewUtils.getScreenHeight(context) / 2.0f;

        float originXOffset = mReelItemViewPager.getTranslationX();
        float originYOffset = mReelItemViewPager.getTranslationY();
        float originScale = mReelItemViewPager.getScaleY();

        mReelItemViewPager.setPivotX(mReelItemViewPager.getWidth() / 2);
        mReelItemViewPager.setPivotY(mReelItemViewPager.getHeight() / 2);

        float negativeWidthOffset = -viewWidthOffset;
        float negativeHeightOffset = -viewHeightOffset;
        fromRect.offset(negativeWidthOffset, negativeHeightOffset);

        // originWScale is the tile width over the pager width, the scale the pager shrinks to: a
        // 270 px tile over a 1080 px pager gives 0.25.
        float originWScale = fromRect.width() / mReelItemViewPager.getWidth();

        // The background starts from how far the pager is already dragged down: a translation of 0
        // gives alpha 1.0, half the pager height gives 0.5, and the full height or more gives 0.
        double pagerHeight = mReelItemViewPager.getHeight();
        float backgroundAlpha = (float) AnimationMath.mapRange((float) AnimationMath.clamp(originYOffset, 0.0, pagerHeight),
                0.0, pagerHeight, 1.0, 0.0);

        RectF originAvatarRect = new RectF();
        View avatarView;
        float avatarScale;
        // When the page has its profile picture and the avatar is not skipped, the real avatar is
        // hidden and the animation copy takes its place and size; otherwise the copy starts at
        // scale 0.
        if (currentChild != null && !skipAvatarAnimation
                && (avatarView = currentChild.findViewById(info.greensoft.igplus.R.id.reel_viewer_profile_picture)) != null) {
            avatarView.setVisibility(View.INVISIBLE);
            avatarAnimationView.setUrl(reel.getProfilePicUrl());
            avatarAnimationView.setVisibility(View.VISIBLE);
            originAvatarRect = ViewUtils.getViewBounds(avatarView);
            avatarScale = originAvatarRect.width() / avatarAnimationView.getWidth();
        } else {
            avatarScale = 0.0f;
        }

        // destAvatarScale is the avatar's width at the tray slot over the copy's width: 60 px over
        // 120 px gives 0.5.
        float destAvatarScale = avatarBottom.width() / avatarAnimationView.getWidth();
        avatarBottom.offset(negativeWidthOffset, negativeHeightOffset);

        avatarAnimationView.setScaleX(avatarScale);
        avatarAnimationView.setScaleY(avatarScale);
        avatarAnimationView.setTranslationX(originAvatarRect.centerX() - viewWidthOffset);
        avatarAnimationView.setTranslationY(originAvatarRect.centerY() - viewHeightOffset);

        float avatarOffsetX = avatarAnimationView.getTranslationX();
        float avatarOffsetY = avatarAnimationView.getTranslationY();
        float avatarDestOffsetX = avatarBottom.centerX();
        float avatarDestOffsetY = avatarBottom.centerY();

        headerModel.onCloseAnimationStart(reel, item);

        // A clamped spring from 0 to 1 drives the whole close; CloseAnimationListener receives
        // every captured start and end value and the ReelCloseCallback.
        Spring closeSpring = SpringSystem.getInstance().createSpring();
        closeSpring.overshootClamping = true;
        closeSpring.setCurrentValue(0.0)
                .addListener(new CloseAnimationListener(originYOffset, fromRect, originXOffset, originScale,
                        originWScale, avatarOffsetX, avatarDestOffsetX, avatarOffsetY, avatarDestOffsetY,
                        avatarScale, destAvatarScale, mReelItemViewPager, headerModel, reelViewerHolder,
                        transitionBounds, skipAvatarAnimation, avatarAnimationView, backgroundAlpha,
                        mReelViewerBackgroundView, reel, item, closeCallback))
                .setEndValue(1.0);
    }

    /**
     * Opens the inline add-to-highlight sheet for this item, seeded with the session user id, the
     * item's media id (null when the item is not MEDIA) and the image candidate's URL and size.
     * The composer hides, playback pauses, and AddHighlightDismissListener handles the sheet
     * closing.
     */
    @Override
    public final void onAddToHighlightClicked(ReelToolbarHolder toolbarHolder, ReelItem item) {
        String mediaId = item.mediaType == MediaType.MEDIA ? item.media.getId() : null;
        composerController.hide(this);
        ImageCandidate image = item.media.getImageCandidate();
        setLoading(false);
        BottomSheetNavigator navigator = BottomSheetNavigator.from(getActivity())
                .setOnDismissListener(new AddHighlightDismissListener(this, item));
        HighlightsPlugin.INSTANCE.getFragmentFactory();
        String userId = userSession.userId;
        String imageUrl = image.url;
        int imageWidth = image.width;
        int imageHeight = image.height;
        DirectConstants source = entryPoint;
        BaseFragment fragment = new InlineAddHighlightFragment();
        Bundle bundle = new Bundle();
        bundle.putString("IgSessionManager.USER_ID", userId);
        bundle.putString("current_reel_item_media_id", mediaId);
        bundle.putString("initial_selected_media_url", imageUrl);
        bundle.putInt("initial_selected_media_width", imageWidth);
        bundle.putInt("initial_selected_media_height", imageHeight);
        bundle.putSerializable("reel_viewer_source", source);
        fragment.setArguments(bundle);
        navigator.show(fragment);
        pausePlayback(this, "fragment_paused");
    }

    /**
     * Returns whether the swipe was consumed. With the keyboard up it only hides the keyboard. It
     * declines when an overlay dialog is up and the listener manager consumes downward swipes,
     * when a drag-to-dismiss is in progress, or when either delta is not above its threshold;
     * otherwise it records SWIPE_DOWN and closes without animation.
     */
    @Override
    public final boolean onSwipeDown(float deltaX, float deltaY) {
        if (isAutoAdvancing) {
            hideMessageComposerKeyboard(this);
            return true;
        }

        if (getActiveOverlay() != null && mReelViewerListenerManager.consumesSwipeDown()
                || isDragInDirection(ReelDragDirection.DOWN)
                || !(deltaX > swipeThresholdX) || !(deltaY > swipeThresholdY)) {
            return false;
        }

        pagerAdapter.getItemState(currentReel.getCurrentItem()).dismissReason = ReelDismissReason.SWIPE_DOWN;
        dismiss(this);
        return true;
    }

    /**
     * Runs when an item's page has settled. Interactive overlays go to the listener manager. On a
     * first bind, not a rebind, the item is marked viewed, watchers of the reel are notified,
     * playback pauses while the suggestion unit shows, and the id joins markedReelIds. Every call
     * then copies the player's state and position, converted from ms to seconds, into the item
     * state.
     */
    @Override
    public final void onItemReady(Object itemObject, Object holderObject, int position, boolean isRebind) {
        ReelItem reelItem = (ReelItem) itemObject;
        ReelPageHolder pageHolder = (ReelPageHolder) holderObject;
        if (reelItem != null && reelItem.hasInteractiveOverlay()) {
            mReelViewerListenerManager.onItemSettled(reelItem, pageHolder);
        }

        if (!isRebind) {
            pagerAdapter.getItemState(reelItem).setViewed(true);
            ReelStateNotifier.notifyChanged(currentReel.reel);
            if (isSuggestionUnitShowing(this)) {
                pausePlayback(this, "suggestion_unit_overlay_shown");
            }
            markItemViewed(this, reelItem);
        }

        pagerAdapter.getItemState(reelItem).playbackState = mVideoPlayer.playbackState;
        ReelItemState itemState = pagerAdapter.getItemState(reelItem);
        double positionMs = mVideoPlayer.positionMs;
        itemState.positionSeconds = positionMs / 1000.0;

        ReelLoadingVisualization loadingVisualization = this.mReelLoadingVisualization;
        if (loadingVisualization != null) {
            loadingVisualization.onItemLoaded(reelItem.reelId, reelItem.getId());
        }
    }

    /**
     * Only for live or post-live reels, which the state check enforces. Shows a show-less toast or
     * a thanks toast, then writes the hide key and hides the reel, unless the reel is live and
     * live hiding is deferred.
     */
    public static void showReportThanks(
            ReelViewerFragment fragment,
            ReelModel reel,
            String hideKey,
            FeedRefreshReason reason) {
        StateChecks.checkState(reel.isLive() || reel.isPostLive());
        if (reason == FeedRefreshReason.ORGANIC_SHOW_LESS) {
            Toast.makeText(
                fragment.getContext(), info.greensoft.igplus.R.string.stories_show_less_live_video_toast, Toast.LENGTH_LONG)
                    .show();
        } else {
            Toast.makeText(
                fragment.getContext(),
                reel.isLive()
                        ? info.greensoft.igplus.R.string.report_thanks_toast_msg_live_video
                        : info.greensoft.igplus.R.string.report_thanks_toast_msg,
                Toast.LENGTH_LONG)
            .show();
        }
        if (!reel.isLive() || !LiveReportConfig.INSTANCE.deferLiveHide) {
            PrefsProvider.getInstance().preferences.edit()
                    .putBoolean(hideKey, true)
                    .apply();
            reel.hide();
        }
    }

    /**
     * Moves back one step. On a group's first item it jumps to the previous group; otherwise it
     * steps back one item. Nothing happens when canGoBack is false.
     */
    private void goToPreviousItem() {
        if (canGoBack(this)) {
            if (currentReel.currentIndex == 0) {
                jumpToReel(this, pagerAdapter.getReelModelAt(getViewPagerIndex(this) - 1), true);
            } else {
                // The suggestion unit is shown after the last item; going back only hides it
                if (currentReel.showingSuggestionUnit && isLastItem(this)) {
                    currentReel.showingSuggestionUnit = false;
                    mPhotoTimerController.stop();
                    mVideoPlayer.stop("fragment_paused");
                } else {
                    ReelGroup reelItemModel = currentReel;
                    reelItemModel.setCurrentIndex(reelItemModel.currentIndex - 1);
                }
                autoAdvanceTimer.cancel();
                advanceToCurrentReel(this);
            }
        }
    }

    /**
     * Re-creates the drag-to-dismiss controller when the viewer becomes visible again.
     */
    @Override
    public final void onBecomeVisible() {
        startDragToDismiss(this);
    }

    /**
     * Marks the cached media hidden, tells the current reel that an item was hidden and posts a
     * ReelUpdatedEvent; the thanks toast shows only for ORGANIC_REPORT.
     */
    public static void hideReportedItem(
            ReelViewerFragment fragment, String mediaId, FeedRefreshReason reason) {
        Media feedItem = MediaCache.INSTANCE.get(mediaId);
        if (reason == FeedRefreshReason.ORGANIC_REPORT) {
            Toast.makeText(fragment.getContext(), info.greensoft.igplus.R.string.report_thanks_toast_msg, Toast.LENGTH_LONG)
                    .show();
        }
        FeedItemHider.getInstance().setHidden(feedItem, true);
        fragment.currentReel.reel.onItemHidden();
        AppEventBus.INSTANCE.post(new ReelUpdatedEvent(fragment.currentReel.reel));
    }

    /**
     * Forwards a value to the host activity when the host is a RootActivityHost; onStart sends 8
     * and onDestroyView sends 0.
     */
    private void notifyHostPosition(int position) {
        if (getHostActivity() instanceof RootActivityHost) {
            ((RootActivityHost) getHostActivity()).onViewerPositionChanged(position);
        }
    }

    /**
     * A text mention becomes a ReelSticker of kind "text"; playback pauses and the interactive
     * controller shows it at the tap point. Nothing happens before the controller exists.
     */
    @Override
    public final void onMentionTapped(View view, View view1, User user, TapPoint tapPoint) {
        if (mReelInteractiveController != null) {
            ReelSticker sticker = new ReelSticker(user);
            sticker.kind = "text";
            pausePlayback(this, "tapped");
            mReelInteractiveController.showSticker(sticker, tapPoint.x, tapPoint.y, tapPoint.mediaPosition,
                    (TextureView) view, (IgProgressImageView) view1);
        }
    }

    /**
     * Closes the viewer's transient overlays in turn: the interactive controller, the multi-author
     * NUX (dropping its dismiss listener first when clearListener is set, so it does not fire),
     * the chrome, and the sticker, question and generic tooltips. animate passes through to each.
     */
    public static void dismissOverlays(ReelViewerFragment fragment, boolean animate, boolean clearListener) {
        ReelInteractiveController mReelInteractiveController = fragment.mReelInteractiveController;
        if (mReelInteractiveController != null) {
            mReelInteractiveController.dismiss(animate, clearListener);
        }
        Tooltip mMultiAuthorStoryNuxBubble = fragment.mMultiAuthorStoryNuxBubble;
        if (mMultiAuthorStoryNuxBubble != null && mMultiAuthorStoryNuxBubble.isShowing()) {
            if (clearListener) {
                fragment.mMultiAuthorStoryNuxBubble.dismissListener = null;
            }
            fragment.mMultiAuthorStoryNuxBubble.dismiss(animate);
        }
        fragment.chromeController.hide(animate);
        TooltipWindow stickerTooltip = fragment.stickerTooltipController.tooltip;
        if (stickerTooltip != null) {
            stickerTooltip.dismiss(animate);
        }
        TooltipWindow questionTooltip = fragment.questionTooltipController.tooltip;
        if (questionTooltip != null) {
            questionTooltip.dismiss(animate);
        }
        TooltipHolder holder = fragment.tooltipHolder;
        if (holder.isShowing()) {
            holder.tooltip.dismiss(animate);
        }
    }

    /**
     * Marks the active page's media view active or inactive, for either the story holder or the
     * live holder.
     */
    private void setMediaActive(boolean active) {
        if (mediaActive != active) {
            mediaActive = active;
            View view = mViewPager.activeView;
            if (view != null) {
                if (view.getTag() instanceof ReelViewerHolder) {
                    MediaViewUtil.setActive(((ReelViewerHolder) view.getTag()).imageView, active);
                } else if (view.getTag() instanceof LiveItemViewHolder) {
                    MediaViewUtil.setActive(((LiveItemViewHolder) view.getTag()).mediaView, active);
                }
            }
        }
    }

    /**
     * CTA taps count only while the pager is idle, so a tap during a swipe is ignored.
     */
    @Override
    public final void onCtaTapped(ReelItem item) {
        if (mViewPager.scrollState == Slide.IDLE) {
            handleCtaTap(null, item, CtaSource.STORY_CTA_TAP);
        }
    }

    /**
     * Opens the light feedback tray for the reactable. Overlays close, the tray view is inflated
     * from its stub on first use, and child i of the tray gets the selected background when it
     * matches Reaction.ALL[i] and the shadow otherwise. The tray then shows on its next layout,
     * the item state records it, the toolbar updates and playback pauses.
     */
    @Override
    public final void onEmojiReactionButtonTapped(User user, ReactableItem reactable) {
        if (feedbackTrayController != null) {
            dismissOverlays(this, false, false);
            AnalyticsEvent.create("reel_open_light_feedback_tray", this).addString("entry_point", "emoji_button").log();
            feedbackTrayController.reactable = reactable;
            FeedbackTrayController trayController = feedbackTrayController;
            if (trayController.trayView == null) {
                (trayController.trayView = (FeedbackTrayView) ((ViewStub) trayController.rootView
                        .findViewById(info.greensoft.igplus.R.id.reel_feedback_tray_viewstub)).inflate())
                        .setOnClickListener(new FeedbackTrayClickListener(trayController));
                trayController.trayView.reactionSentListener = new ReactionSelectedListener(trayController);
            }
            FeedbackTrayView trayView = trayController.trayView;
            Reaction selectedReaction = trayController.reactable.selectedReaction;
            Reaction[] reactions = Reaction.ALL;
            for (int i = 0; i < reactions.length; i++) {
                Reaction reaction = reactions[i];
                ImageView reactionView = (ImageView) trayView.getChildAt(i);
                if (selectedReaction == reaction) {
                    reactionView.setBackgroundResource(info.greensoft.igplus.R.drawable.reaction_selected_circle);
                } else {
                    reactionView.setBackgroundResource(info.greensoft.igplus.R.drawable.reaction_background_shadow);
                }
            }
            trayController.trayView.setVisibility(View.VISIBLE);
            FeedbackTrayView shownTray = trayController.trayView;
            shownTray.showOnLayout = true;
            shownTray.requestLayout();
            ReelItemState state = pagerAdapter.getItemState(getCurrentItem());
            state.feedbackTrayShown = true;
            setItemState(this, state);
            pausePlayback(this, "tapped");
        }
    }

    /**
     * True when the context has a bottom sheet and it is showing.
     */
    public static boolean isBottomSheetShowing(ReelViewerFragment fragment) {
        return BottomSheet.from(fragment.getContext()) != null && BottomSheet.from(fragment.getContext()).isShowing;
    }

    /**
     * Drives the swipe-up CTA hint on the active page. Items that are not ready, have no CTA link
     * or app attribution, or belong to the viewer outside push or activity-feed entries get RESET
     * whatever the command.
     */
    private void updateCtaAnimation(CtaAnimationCommand command) {
        View view = mViewPager.activeView;
        if (view != null) {
            Object tag = view.getTag();
            if (tag instanceof CtaHolderProvider) {
                CtaHolder holder = ((CtaHolderProvider) tag).getCtaHolder();
                ReelGroup reel = currentReel;
                // The CTA hint only runs for items with a link; on the viewer's own items only when opened from a notification
                boolean showsCta = reel != null && reel.getCurrentItem() != null && currentReel.getCurrentItem().isReady()
                        && (currentReel.getCurrentItem().hasCtaLink() || currentReel.getCurrentItem().hasAppAttribution())
                        && (!ObjectUtil.equal(currentReel.getCurrentItem().owner, userSession.getUser())
                                || DirectConstants.PUSH_NOTIFICATION.equals(entryPoint)
                                || DirectConstants.ACTIVITY_FEED.equals(entryPoint));
                CtaAnimationCommand effectiveCommand = !showsCta ? CtaAnimationCommand.RESET : command;
                // START builds once per holder a 300 ms fade-in followed, after 2000 ms, by a 300
                // ms fade-out, cancelling a set that already exists, then resets the views and
                // starts it; a dismissed holder falls through to show(false). PAUSE pauses a
                // running set, RESUME and RESET go to the holder, and SHOW shows the hint at once.
                switch (effectiveCommand) {
                    case START:
                        if (!holder.state.dismissed) {
                            AnimatorSet set = holder.animatorSet;
                            if (set == null) {
                                List<Animator> animators = new ArrayList<>();
                                holder.animatorSet = new AnimatorSet();
                                ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0F, 1.0F);
                                fadeIn.setDuration(300L).addUpdateListener(new CtaFadeInListener(holder));
                                animators.add(fadeIn);
                                ValueAnimator fadeOut = ValueAnimator.ofFloat(0.0F, 1.0F);
                                fadeOut.setStartDelay(2000L);
                                fadeOut.setDuration(300L).addUpdateListener(new CtaFadeOutListener(holder));
                                animators.add(fadeOut);
                                holder.animatorSet.playSequentially(animators);
                                holder.animatorSet.addListener(new CtaAnimationEndListener(holder));
                            } else {
                                set.cancel();
                            }
                            holder.ctaLabel.setVisibility(View.VISIBLE);
                            holder.ctaLabel.setAlpha(0.0F);
                            holder.ctaLabel.setTranslationY(holder.labelOffset);
                            holder.arrowIcon.setVisibility(View.VISIBLE);
                            holder.arrowIcon.setAlpha(1.0F);
                            holder.ctaText.setVisibility(View.VISIBLE);
                            holder.ctaText.setAlpha(0.0F);
                            if (holder.hasSecondaryLabel) {
                                holder.labelContainer.setTranslationY(0.0F);
                                holder.secondaryLabel.setVisibility(View.VISIBLE);
                                holder.secondaryLabel.setAlpha(0.0F);
                            }
                            holder.animatorSet.start();
                            return;
                        }
                        break;
                    case RESUME:
                        holder.resume();
                        return;
                    case PAUSE:
                        {
                            AnimatorSet set = holder.animatorSet;
                            if (set != null && set.isRunning()) {
                                holder.animatorSet.pause();
                            }
                            return;
                        }
                    case SHOW:
                        break;
                    case RESET:
                        holder.reset();
                        return;
                    default:
                        return;
                }
                holder.show(false);
            }
        }
    }

    /**
     * Closes overlays, pauses and logs the sticker tap with its id, type and position.
     */
    @Override
    public final void onStickerTapped(ReelModel reel, ReelItem item, StickerTapInfo tapInfo) {
        dismissOverlays(this, true, false);
        pausePlayback(this, "tapped");
        reelLogger.logStickerTap(reel, item, tapInfo.stickerId, tapInfo.stickerType, tapInfo.x, tapInfo.y);
    }

    /**
     * Routes a header tap by owner type. Group reels with contributors open the contributors
     * dialog; other user reels open the profile with "name" or "icon" as the click target;
     * locations open the location feed; hashtags open the hashtag sheet.
     */
    @Override
    public final void onHeaderTapped(ReelGroup reel, ReelItem item, HeaderTapTarget target) {
        dismissOverlays(this, true, false);
        switch (reel.getOwner().getOwnerType()) {
            case USER:
                {
                    if (reel.isGroupReel() && reel.hasContributors()) {
                        pausePlayback(this, "tapped");
                        createContributorsDialog(reel, item).show(dialogDismissListener, multiAuthorActionListener,
                                multiAuthorDialogListener);
                        break;
                    }
                    String clickTarget = null;
                    switch (target) {
                        case TITLE:
                            clickTarget = "name";
                            break;
                        case IMAGE:
                            clickTarget = "icon";
                            break;
                        default:
                            break;
                    }
                    goToProfilePage(this, item, reel, reel.getOwner().getUser(), clickTarget);
                    break;
                }
            case LOCATION:
                {
                    String id = reel.getOwner().getId();
                    FragmentNavigator navigator = new FragmentNavigator(getActivity());
                    navigator.fragment = LocationPlugin.instance.getFragmentFactory().createLocationFeedFragment(id, false, null);
                    navigator.commit();
                    break;
                }
            case HASHTAG:
                showHashtagSheet(new Hashtag(reel.getOwner().getId()), "story_header_hashtag");
                break;
            default:
                break;
        }
    }

    /**
     * Handles a swipe past either end of the pager. A held item is released, and when navigation
     * in that direction is allowed the swipe exit action is recorded and the pager animates to the
     * first or last group.
     */
    @Override
    public final void onSwipeOutOfBounds(int fromPosition, int toPosition) {
        if (pauseSpring.getCurrentValue() != 0.0) {
            pauseSpring.setEndValue(0.0);
        }
        ReelGroup reel = currentReel;
        if (reel == null) {
            return;
        }
        ReelItemState state = pagerAdapter.getItemState(reel.getCurrentItem());
        if (toPosition < 0 && canNavigate(NavigationDirection.BACKWARD)) {
            state.exitAction = ReelNavigationAction.SWIPE_BACK;
            jumpToReel(this, pagerAdapter.getReelModelAt(0), true);
        } else if (toPosition >= pagerAdapter.getCount() && canNavigate(NavigationDirection.FORWARD)) {
            state.exitAction = ReelNavigationAction.SWIPE_FORWARD;
            ReelPagerAdapter pagerAdapter = this.pagerAdapter;
            jumpToReel(this, pagerAdapter.getReelModelAt(pagerAdapter.getCount() - 1), true);
        }
        PerfLogger.markEvent(currentReel.reel, PerfMarker.VIEWER_LOAD_OTHER_REEL.id);
    }

    /**
     * True while the current group exists and is loading.
     */
    public static boolean isCurrentReelLoading(ReelViewerFragment fragment) {
        ReelGroup reel = fragment.currentReel;
        return reel != null && reel.isLoading;
    }

    /**
     * Syncs currentReel with the pager's index, restarts an item flagged for reset and records the
     * reel as seen.
     */
    private static void updateCurrentReel(ReelViewerFragment fragment) {
        // The assignment happens inside the condition. The page item must be a non-null
        // ReelGroup, or this throws. openedNewReel is only ever set to true here, never
        // cleared.
        if ((fragment.currentReel = (ReelGroup) fragment.pagerAdapter.getItem(getViewPagerIndex(fragment))).isNewlyOpened) {
            fragment.openedNewReel = true;
        }
        fragment.pagerAdapter.setCurrentPosition(getViewPagerIndex(fragment));
        ReelItem item = fragment.getCurrentItem();
        if (item != null && fragment.pagerAdapter.getItemState(item).pendingReset) {
            fragment.pagerAdapter.getItemState(item).restart(true);
        }
        fragment.markCurrentReelSeen();
    }

    /**
     * Closes overlays, pauses and logs the link tap.
     */
    @Override
    public final void onLinkTapped(ReelModel reel, ReelItem item, String link) {
        dismissOverlays(this, true, false);
        pausePlayback(this, "tapped");
        reelLogger.logLinkTap(reel, item, link);
    }

    /**
     * Returns true when the swipe passed the distance check and either closed an open overlay or
     * prepared the header model and avatar copy for the close animation.
     */
    @Override
    public final boolean onSwipeEnd(SwipeGesture gesture, float offsetX, float offsetY, float velocity, boolean fling) {
        // A swipe slower than flingThresholdPx, or any swipe while gestures are blocked, returns
        // false with no side effects.
        if (!gesturesBlocked && !(velocity < flingThresholdPx)) {
            hideHints(this);
            // This counts only when offsetY is negative and its magnitude exceeds
            // swipeThresholdPx. With a distance of 100, an offsetY of -150 passes, while -80 or
            // +150 do not.
            boolean passedThreshold = swipeThresholdPx < Math.abs(offsetY) && offsetY < 0.0F;
            if (isOverlayVisible()) {
                dismissOverlays(this, true, false);
                return passedThreshold;
            }
            if (pauseSpring.endValue == 0.0 && passedThreshold && !swipeDownBlocked && currentReel != null) {
                getReelHeaderModel(this).onCloseAnimationStart(currentReel.reel, currentReel.getCurrentItem());
                pausePlayback(this, "scroll");
                if (currentReel.getAvatarUrl() != null) {
                    mAvatarAnimationView.setUrl(currentReel.getAvatarUrl());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * True when both a pending media id and a pending reel id are set.
     */
    public static boolean hasPendingMedia(ReelViewerFragment fragment) {
        return fragment.pendingMediaId != null && fragment.pendingReelId != null;
    }

    /**
     * seenReelIds is a set, so revisiting a reel adds nothing.
     */
    private void markCurrentReelSeen() {
        ReelGroup reel = currentReel;
        if (reel != null && reel.reel.id != null) {
            seenReelIds.add(currentReel.reel.id);
        }
    }

    @Override
    public final void onOverlayDismissed(boolean animate, boolean closeViewer) {
        // closeViewer dismisses the viewer. Otherwise a held pause is released. The overlays go in
        // both cases.
        if (closeViewer) {
            requestDismiss(animate);
        } else if (pauseSpring.getCurrentValue() != 0.0) {
            pauseSpring.setEndValue(0.0);
        }
        dismissOverlays(this, true, false);
    }

    /**
     * Only product stickers are logged, with the product id.
     */
    @Override
    public final void onStickerTap(ReelSticker sticker) {
        if (sticker.type == StickerType.PRODUCT) {
            reelLogger.logEvent("tap_product_sticker", currentReel, sticker.getProduct().getId());
        }
    }

    /**
     * Routes a swipe up. Nothing happens while the reel loads, while the progress controller
     * claims the swipe, for archived reels or for expired items. App attribution opens the app
     * link. Items without a CTA link, or the viewer's own items when CTAs are not allowed for
     * owners, go to the first of: own dashboard, tray sheet, reply composer, listener manager.
     * Other items need the CTA geometry check.
     */
    @Override
    public final boolean onSwipeUp(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
        if (!isCurrentReelLoading(this) && !overlayController.isHandlingSwipe() && !currentReel.reel.isArchived()) {
            ReelItem item = getCurrentItem();
            if (!item.isExpired()) {
                if (item.hasAppAttribution()) {
                    openAppAttachment(item);
                    return true;
                }
                if (!item.hasCtaLink() || !item.isCtaAllowedForOwner() && item.owner.equals(userSession.getUser())) {
                    if (item.owner.equals(userSession.getUser()) && entryPoint != DirectConstants.DIRECT_STORY_RESHARE) {
                        pagerAdapter.getItemState(item).exitAction = ReelNavigationAction.SWIPE_UP;
                        openReelDashboard(this);
                        return true;
                    }
                    // With the tray-in-viewer flag, the item records a context switch and the tray
                    // opens as a bottom sheet with the selected reel ids, the current reel id and
                    // the tab; the sheet also gets a back-reference to this fragment.
                    if (ExperimentFlags.swipeUpOpensTrayInViewer.get(userSession)) {
                        pausePlayback(this, "context_switch");
                        ReelItemState state = pagerAdapter.getItemState(getCurrentItem());
                        state.contextSwitched = true;
                        setItemState(this, state);
                        Bundle bundle = new Bundle();
                        bundle.putString("IgSessionManager.USER_ID", userSession.userId);
                        bundle.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS",
                                mArguments.getStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS"));
                        ReelGroup reel = currentReel;
                        if (reel != null) {
                            bundle.putString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_CURRENT_REEL_ID", reel.getReelId());
                        }
                        bundle.putString("ReelViewerFragment.ARGUMENTS_CURRENT_TRAY_IN_VIEWER_TAB", trayTab.name());
                        IgFragment trayFragment = new TrayInViewerFragment();
                        trayFragment.setArguments(bundle);
                        BottomSheet.from(getActivity()).setOnDismissListener(new TraySheetDismissListener(this, state)).show(trayFragment);
                        ((TrayInViewerFragment) trayFragment).reelViewerFragment = this;
                        return true;
                    }
                    if (!item.isAd() && !item.isReshared() && currentReel.canReply()) {
                        showMessageComposer(currentReel, item);
                        return true;
                    }
                    return mReelViewerListenerManager.onSwipeUp();
                }
                // A CTA swipe must be long enough and start in a centered band at the bottom of the screen
                float distance = Math.abs(upEvent.getRawY() - downEvent.getRawY());
                float minDistance = ViewUtils.dpToPx(getContext(), ExperimentFlags.ctaSwipeMinDistanceDp.get(userSession));
                int screenWidth = ViewUtils.getScreenWidth(getContext());
                double widthFraction = ExperimentFlags.ctaSwipeWidthFraction.get(userSession);
                // Example: on a 1080 px wide screen with a width fraction of 0.5 the band runs
                // from 270 to 810 px; with a height fraction of 0.2 on a 1920 px screen the swipe
                // must start at y 1536 or lower on screen.
                double center = screenWidth / 2;
                double halfBand = screenWidth * widthFraction / 2.0;
                double screenHeight = ViewUtils.getScreenHeight(getContext());
                double bottomFraction = 1.0 - ExperimentFlags.ctaSwipeHeightFraction.get(userSession);
                if (distance > minDistance && downEvent.getRawX() >= center - halfBand && downEvent.getRawX() <= center + halfBand
                        && downEvent.getRawY() >= screenHeight * bottomFraction) {
                    handleCtaTap(ExperimentFlags.ctaSwipeGeometryEnabled.get(userSession).booleanValue()
                            ? new SwipeGeometry(downEvent.getRawX(), downEvent.getRawY(), upEvent.getRawX(), upEvent.getRawY(),
                                    velocityX, velocityY)
                            : null, item, CtaSource.STORY_CTA_SWIPEUP);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the item's info text as a short toast.
     */
    public static void showInfoToast(ReelViewerFragment fragment, ReelItem item) {
        ReelVideoPlayer mVideoPlayer = fragment.mVideoPlayer;
        // A toast appears only while video is playing and the item has info text. The previous
        // toast is cancelled so they do not stack.
        if (mVideoPlayer != null && mVideoPlayer.isPlaying() && item != null && item.hasInfoText()) {
            String text = item.getInfoText();
            Toast toast = fragment.infoToast;
            if (toast != null) {
                toast.cancel();
            }
            (fragment.infoToast = Toast.makeText(fragment.getContext(), text, Toast.LENGTH_SHORT)).show();
        }
    }

    /**
     * Prefetches the current non-ad item's CTA link when the flag is on; with the flagged-only
     * flag, only links marked prefetchable are fetched.
     */
    private void prefetchCtaLink() {
        if (ExperimentFlags.ctaPrefetchEnabled.get(userSession)) {
            ReelItem item = pagerAdapter.getActiveItem(currentReel);
            if (item != null && item.hasCtaUrl() && !item.isAd() && item.getCtaLink() != null
                    && (item.getCtaLink().prefetchable || !ExperimentFlags.ctaPrefetchOnlyFlagged.get(userSession))) {
                LinkPrefetcher.prefetch(userSession, item.getCtaLink(), null, entryPoint.getModuleName(), 0);
            }
        }
    }

    @Override
    public final long getVideoPosition() {
        return mVideoPlayer.getCurrentPosition();
    }

    /**
     * A long press holds the item. The tap handler gets first refusal, a pause event is logged
     * from the item state, and overlays close. Ready or video items move the hold spring to 1 and
     * remember the page index; on video, scrubbing starts from the current position. Media views
     * are then marked inactive and paging is disabled unless the pager is already locked.
     */
    @Override
    public final void onLongPress(float x, float y) {
        if (!pauseDisabled && !tapHandler.handleTap(x, y)) {
            ReelGroup reel = currentReel;
            if (reel != null) {
                ReelItem item = reel.getCurrentItem();
                ReelItemState state = pagerAdapter.getItemState(item);
                String module = ReelLoggingUtil.getSourcePrefix(currentReel) + entryPoint.getModuleName();
                ReelLogger logger = reelLogger;
                ReelModel reelModel = currentReel.reel;
                ReelOwner owner = currentReel.getOwner();
                logger.logMediaEvent("reel_media_pause", reelModel, item, currentReel.reel.loggingToken, owner, state.exitAction,
                        userSession.getUser().equals(item.owner) ? ReelType.SELF_REEL : ReelType.REEL, module,
                        state.timeElapsedMs, state.mediaDurationMs, state.loopCount, state.loadTimeMs, state.pendingReset,
                        null, null, null, null, null, null);
            }
            dismissOverlays(this, true, false);
            ReelItem item = getCurrentItem();
            if (item != null && (item.isReady() || item.isVideo())) {
                pausedPosition = mViewPager.currentIndex;
                pauseSpring.setEndValue(1.0);
                if (item.isVideo() && this.scrubber != null) {
                    ReelScrubber scrubController = this.scrubber;
                    scrubController.seekPosition = scrubController.host.getCurrentPosition();
                    ScrubListener listener = scrubController.listener;
                    int position = scrubController.host.getCurrentPosition();
                    int duration = scrubController.host.fragment.mVideoPlayer.durationMs;
                    listener.fragment.mReelViewerListenerManager.onScrubStarted(position, duration);
                    scrubController.isScrubbing = true;
                    scrubController.lastX = 0.0F;
                    scrubController.offset = 0.0F;
                }
            }
            setMediaActive(false);
            if (!mViewPager.isScrollLocked()) {
                mViewPager.setScrollMode(ScrollMode.DISABLED);
            }
        }
    }

    @Override
    public final void onStickerOptionsRequested(ReelSticker sticker) {
        pausePlayback(this, "tapped");
    }

    /**
     * floor(progress * 10) is 3 only for progress from 0.3 up to 0.4: 0.35 gives 3, 0.29 gives 2
     * and 0.4 gives 4. The seen preference is written when the tooltip shows.
     */
    public static void maybeShowViewCountNux(ReelViewerFragment fragment, float progress, ReelItem item) {
        if (Math.floor(progress * 10.0F) == 3.0 && MultiAuthorNuxUtil.shouldShowViewCountNux(item, fragment.userSession)
                && fragment.entryPoint != DirectConstants.DIRECT_STORY_RESHARE) {
            View view = fragment.mViewPager.activeView;
            if (view != null && view.getTag() instanceof ReelViewerHolder) {
                ReelViewerHolder holder = (ReelViewerHolder) view.getTag();
                pausePlayback(fragment, "dialog");
                View mView = fragment.mView;
                TextView anchor = holder.toolbarHolder.toolbarText;
                NuxDismissListener dismissListener = new NuxDismissListener(fragment);
                TooltipBuilder builder = new TooltipBuilder(mView, "", TooltipEdge.INSET, TooltipEdge.CLIP, TooltipEdge.INSET,
                        TooltipEdge.CLIP, TooltipType.MULTI_AUTHOR);
                builder.backgroundColorRes = info.greensoft.igplus.R.color.grey_1;
                builder.arrowColorRes = info.greensoft.igplus.R.color.grey_1;
                builder.fitsContent = true;
                builder.dismissOnTouch = false;
                View nuxView = LayoutInflater.from(mView.getContext())
                        .inflate(info.greensoft.igplus.R.layout.layout_multi_author_story_view_count_nux, null);
                TextView textView = (TextView) nuxView.findViewById(info.greensoft.igplus.R.id.tooltip_text);
                textView.setText(MultiAuthorNuxUtil.getViewCountNuxText(mView.getContext(), item));
                textView.getPaint().setFakeBoldText(true);
                builder.style = TooltipStyle.WITH_CUSTOM_VIEW;
                builder.customView = nuxView;
                Tooltip popup = builder.build();
                popup.dismissListener = dismissListener;
                popup.show(anchor, false, 0,
                        mView.getContext().getResources()
                        .getDimensionPixelSize(info.greensoft.igplus.R.dimen.multi_author_reel_view_count_nux_popup_offset));
                UserPrefs.getInstance().prefs.edit().putBoolean("seen_multi_author_story_view_count_nux", true).apply();
                fragment.mMultiAuthorStoryNuxBubble = popup;
            }
        }
    }

    /**
     * Presses back on the activity only when the fragment manager can commit and the activity
     * exists.
     */
    public static void goBack(ReelViewerFragment fragment) {
        FragmentManager mFragmentManager = fragment.mFragmentManager;
        Activity activity = fragment.getActivity();
        if (mFragmentManager != null && FragmentUtil.canCommit(mFragmentManager) && activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Video completion goes through the same path as the photo timer.
     */
    @Override
    public final void onPlaybackComplete(ReelItem item) {
        onItemCompleted(item);
    }

    /**
     * Clears the dialog flag and resumes when nothing else blocks playback.
     */
    @Override
    public final void onDialogDismissed() {
        isDialogShowing = false;
        if (!isPlaybackBlocked(this)) {
            resumePlaybackIfVisible(this);
        }
    }

    /**
     * With cohosts, a chooser lists the owner first and then each cobroadcaster, and
     * ProfileOptionClickListener receives the same users list; without them, the owner's profile
     * opens directly.
     */
    @Override
    public final void onLiveHeaderTapped(ReelGroup reelGroup, ReelItem item, HeaderTapTarget target) {
        String clickPoint;
        switch (target) {
            case TITLE:
                clickPoint = "name";
                break;
            case IMAGE:
                clickPoint = "icon";
                break;
            default:
                clickPoint = null;
                break;
        }
        if (item.hasCohosts() && item.broadcast.getCobroadcasters().size() > 0) {
            List users = new ArrayList<>();
            users.add(item.owner);
            users.addAll(item.broadcast.getCobroadcasters());
            List options = new ArrayList<>();
            Iterator iterator = users.iterator();
            while (iterator.hasNext()) {
                options.add(getString(info.greensoft.igplus.R.string.view_profile_option, ((User) iterator.next()).getUsername()));
            }
            new DialogBuilder(getContext())
                    .setItems((CharSequence[]) options.toArray(new CharSequence[options.size()]), new ProfileOptionClickListener(this, item, reelGroup, users, clickPoint))
                    .setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        } else {
            goToProfilePage(this, item, reelGroup, item.owner, clickPoint);
        }
    }

    /**
     * Opens the reel dashboard. It refuses when a private account's interstitial shows, when the
     * fragment is not resumed, when the activity is gone or while a dismiss is under way. The exit
     * is logged, isDashboardOpening makes overlays hide at once, and the dashboard gets type 1 for
     * highlights and 0 otherwise, with this fragment as its target.
     */
    public static void openReelDashboard(ReelViewerFragment fragment) {
        if (fragment.userSession.getCurrentUser().isPrivate() && InterstitialHelper.maybeShow(fragment.getContext(), null) || !fragment.isResumed()
                || fragment.getActivity() == null || fragment.isDismissing) {
            return;
        }
        ReelAnalyticsHelper logger = fragment.analytics;
        ReelGroup reelGroup = fragment.currentReel;
        logger.logItemExit(reelGroup, reelGroup.getCurrentItem(), fragment.seenReelIds, fragment.entryPoint, 0.0F, 0.0F, 0.0F, 1.0F, false);
        int dashboardType = fragment.currentReel.reel.isHighlight() ? 1 : 0;
        HashMap filters = fragment.reelFilters;
        // With no filter map an empty set is sent; with a map that lacks this reel, the value is
        // null.
        HashSet itemsFilter = filters != null ? (HashSet) filters.get(fragment.currentReel.getId()) : new HashSet<>();
        fragment.isDashboardOpening = true;
        DashboardPlugin.instance.onDashboardOpened();
        int startingIndex = fragment.currentReel.currentIndex;
        String reelId = fragment.currentReel.getId();
        ContentFragment dashboard = new ReelDashboardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_STARTING_INDEX", startingIndex);
        bundle.putInt("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_DASHBOARD_TYPE", dashboardType);
        bundle.putString("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_REEL_ID", reelId);
        bundle.putSerializable("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_REEL_ITEMS_FILTER", itemsFilter);
        dashboard.setArguments(bundle);
        dashboard.setTargetFragment(fragment, 0);
        FragmentNavigator navigator = new FragmentNavigator(fragment.getActivity());
        navigator.fragment = dashboard;
        navigator.replace();
    }

    @Override
    public final void onPhotoTimerComplete(ReelItem item) {
        onItemCompleted(item);
    }

    /**
     * A change of the display's enabled state posts the scroll runnable.
     */
    @Override
    public final void onDisplayStateChanged(DisplayState state) {
        if (displayEnabled != state.isEnabled()) {
            displayEnabled = state.isEnabled();
            mViewPager.post(mScrollRunnable);
        }
    }

    /**
     * Refreshes the current group from the cache under the fragment's lock, only while resumed. A
     * reel still worth showing is refreshed in place and the tray told; otherwise the group is
     * removed from the adapter and the tray and the viewer moves on or closes.
     */
    public static void advanceReel(ReelViewerFragment fragment) {
        synchronized (fragment) {
            if (fragment.isResumed() && fragment.currentReel != null) {
                ReelModel reel = BroadcastCache.getInstance(fragment.userSession).getReel(fragment.currentReel.getId());
                if (reel != null) {
                    reel.refreshItems();
                    if (!reel.hasMedia()) {
                        fragment.currentReel.setCurrentIndex(fragment.currentReel.currentIndex);
                    }
                }
                ReelSeenStore seenStore = ReelSeenStore.getInstance();
                String ownerId = fragment.currentReel.reel.getId();
                boolean isMarked = seenStore.preferences.getBoolean(ownerId, false);
                if (!fragment.currentReel.isExhausted() && !isMarked && reel != null && !reel.isExpired()) {
                    if (!fragment.mReelViewerListenerManager.isShowingOverlay()) {
                        fragment.transitionTracker.reset();
                        updateCurrentReel(fragment);
                        fragment.mReelViewerListenerManager.onReelRefreshed(reel);
                    }
                    if (hasTrayController(fragment)) {
                        TrayController trayController = getTrayController(fragment);
                        ReelModel currentReelModel = fragment.currentReel.reel;
                        TrayListener trayListener = trayController.listener;
                        if (trayListener != null) {
                            trayListener.onReelUpdated(currentReelModel);
                        }
                    }
                } else {
                    // lastReel is 1 when the group was the last page. Removing the last page, or
                    // leaving the adapter empty, closes the viewer instead of rebinding.
                    int index = fragment.pagerAdapter.indexOf(fragment.currentReel);
                    int count = fragment.pagerAdapter.getCount();
                    int lastReel = 1;
                    if (index != count - 1) {
                        lastReel = 0;
                    }
                    ReelGroup removed;
                    if (index >= 0) {
                        ReelPagerAdapter adapter = fragment.pagerAdapter;
                        removed = adapter.reelGroups.remove(index);
                        if (removed != null) {
                            adapter.reelGroupsById.remove(removed.getId());
                        }
                    } else {
                        removed = null;
                    }
                    fragment.removedReel = removed;
                    if (hasTrayController(fragment)) {
                        getTrayController(fragment).removeReel(fragment.currentReel.reel);
                    }
                    if (!fragment.pagerAdapter.isEmpty() && lastReel == 0) {
                        AdapterRefresher.notifyDataSetChanged(fragment.pagerAdapter, -1436035897);
                        fragment.transitionTracker.reset();
                        refreshViewerState(fragment);
                        updateCurrentReel(fragment);
                        resetViewerState(fragment);
                        fragment.updateOverlayAnimation(-1);
                    } else {
                        dismiss(fragment);
                    }
                }
                fragment.isAdvancing = false;
            }
        }
    }

    /**
     * A type-selector choice either swaps the group's reel in place or animates to the page
     * holding that reel; the item records the tap source, page count is refreshed and the adapter
     * is notified.
     */
    @Override
    public final void onReelSelected(ReelGroup reelGroup, ReelModel reel, ReelItem item, boolean replace) {
        setSwitchingReels(true);
        if (replace) {
            pagerAdapter.replaceReel(reelGroup, reel);
        } else {
            mViewPager.animateToPage(pagerAdapter.indexOfReel(reel), 0.0F);
        }
        pagerAdapter.getItemState(item).navigationSource = NavigationSource.TYPE_SELECTOR_TAP;
        transitionTracker.reset();
        refreshViewerState(this);
        AdapterRefresher.notifyDataSetChanged(pagerAdapter, 413265895);
    }

    /**
     * Records TAP_BACK, and the tap point when the log flag is on and both coordinates are given,
     * steps back, then marks a load start on whichever reel is current afterwards.
     */
    public static void handleTapBack(ReelViewerFragment fragment, Float tapX, Float tapY) {
        ItemViewState state = fragment.pagerAdapter.getItemState(fragment.currentReel.getCurrentItem());
        state.navigationSource = NavigationSource.TAP_BACK;
        if (tapX != null && tapY != null && ExperimentFlags.LOG_TAP_POSITION.getValue()) {
            state.tapX = tapX;
            state.tapY = tapY;
        }
        fragment.goToPreviousItem();
        ItemUpdater.markReelLoadStart(fragment.currentReel.reel, ReelLoadReason.VIEWER_LOAD_OTHER_REEL.analyticsName);
    }

    /**
     * Logs a delivery for the group's first item and the action on its current item.
     */
    @Override
    public final void onSponsoredItemAction(ReelGroup reelGroup, String action) {
        AnalyticsUploader.logEvent("delivery", this, reelGroup.getInitialItem().getLoggingInfo(), new PageRequestState(sessionId, traySessionId, reelGroup.reel, reelGroup.currentIndex, reelGroup.position), null);
        AnalyticsUploader.logAction(this, reelGroup.getCurrentItem().getLoggingInfo(), action, new PageRequestState(sessionId, traySessionId, reelGroup.reel, reelGroup.currentIndex, reelGroup.position));
    }

    @Override
    public final void onDashboardRequested() {
        openReelDashboard(this);
    }

    /**
     * Records TAP_FORWARD, and the tap point when the log flag is on and both coordinates are
     * given, steps forward, then marks a load start on whichever reel is current afterwards.
     */
    public static void handleTapForward(ReelViewerFragment fragment, Float tapX, Float tapY) {
        ItemViewState state = fragment.pagerAdapter.getItemState(fragment.currentReel.getCurrentItem());
        state.navigationSource = NavigationSource.TAP_FORWARD;
        if (tapX != null && tapY != null && ExperimentFlags.LOG_TAP_POSITION.getValue()) {
            state.tapX = tapX;
            state.tapY = tapY;
        }
        fragment.advanceToNextReel();
        ItemUpdater.markReelLoadStart(fragment.currentReel.reel, ReelLoadReason.VIEWER_LOAD_OTHER_REEL.analyticsName);
    }

    @Override
    public final void onAdInserted(ReelGroup reelGroup, boolean isNew) {
        AdInsertionTracker adTracker = this.adTracker;
        int position = reelGroup.position;
        String mediaId = reelGroup.reel.getItem(0).getMediaId();
        // The organic position discounts ads already placed: position 7 with 3 inserted and 1
        // removed gives 5. A negative result fails the precondition.
        int organicPosition = position - (adTracker.insertedCount - adTracker.removedCount);
        Preconditions.checkArgument(organicPosition >= 0, "Ad inserted at an invalid position: %s", organicPosition);
        if (isNew) {
            adTracker.seenAdIds.add(mediaId);
        }
        adTracker.adPositions.put(mediaId, organicPosition);
        // New ads are also logged as an impression and a delivery, with insertion info holding the
        // current page index, the viewed count and the last ad count (viewedReelCount when
        // lastAdReelCount is -1).
        if (isNew) {
            ReelImpressionTracker.getInstance(userSession).recordImpression(reelGroup.getId(), 3, reelGroup.getMediaIds(), null, getModuleName());
            PageRequestState requestState = new PageRequestState(sessionId, traySessionId, reelGroup.reel, reelGroup.currentIndex, reelGroup.position);
            ReelGroup current;
            AdInsertionInfo insertionInfo = requestState.insertionInfo = new AdInsertionInfo((current = currentReel) != null ? pagerAdapter.indexOf(current) : -1, viewedReelCount, this.adTracker.lastAdReelCount == -1 ? viewedReelCount : this.adTracker.lastAdReelCount);
            ReelAnalyticsHelper analyticsHelper = analytics;
            String reelId = reelGroup.getId();
            analyticsHelper.adInsertions.put(reelId, insertionInfo);
            AnalyticsUploader.logEvent("delivery", this, reelGroup.getInitialItem().getLoggingInfo(), requestState, null);
        }
    }

    /**
     * Ignored while the suggestion unit shows. Otherwise sets the voted preference, pauses, caches
     * the vote under the option id, schedules the vote request whose callback gets the same
     * payload, and tells the poll controller with hideOverlayTask.
     */
    @Override
    public final void onPollVote(PollVoteController controller, PollOption option, Media media, int vote) {
        if (isSuggestionUnitShowing(this)) {
            return;
        }
        UserPrefs.forSession(this.userSession).preferences.edit().putBoolean("has_ever_voted_on_story_poll", true).apply();
        pausePlayback(this, "tapped");
        Context context = getContext();
        UserSession userSession = this.userSession;
        String connectionType = NetworkInfo.getConnectionType(context);
        PollVoteCache voteCache = CommentStore.getInstance(userSession);
        CommentPayload payload = new CommentPayload(media.getId(), option.id, vote, connectionType);
        voteCache.putVote(option.id, payload);
        ApiRequest request = StoryRequestFactory.createPollVoteRequest(userSession, media.getId(), option.id, vote, connectionType);
        request.callback = new PollVoteCallback(userSession, payload);
        RequestExecutor.schedule(request);
        controller.onVoted(this.userSession, hideOverlayTask);
    }

    @Override
    public final void onVideoPrepared(Object o) {
        handleItemUpdate((ReelItem) o);
    }

    @Override
    public final void onMediaLoaded(ReelItem item, ReelItemState state) {
        handleItemUpdate(item);
    }

    /**
     * Pauses the video player and the photo timer and tells the listener manager; only the video
     * player receives the reason.
     */
    public static void pausePlayback(ReelViewerFragment fragment, String reason) {
        fragment.mVideoPlayer.pause(reason);
        fragment.mPhotoTimerController.pause();
        fragment.mReelViewerListenerManager.onPlaybackPaused();
    }

    /**
     * Rebuilds reelLoadResult from selectedReelIds. Cached reels become groups, filtered when
     * reelFilters names them; uncached ones, or all of them when forceFetch is set, become missing
     * ids. Profile entries share the list of loaded reels with each group. The adapter itself is
     * not touched.
     */
    public static void processReelIdArgs(ReelViewerFragment fragment, boolean forceFetch) {
        ReelLoadResult result = new ReelLoadResult();
        Map positions = new HashMap<>();
        // Maps each reel id to its index in sourceReelIds. That index becomes the ReelGroup
        // position.
        for (int i = 0; i < fragment.sourceReelIds.size(); i++) {
            positions.put(fragment.sourceReelIds.get(i), i);
        }
        for (int i = 0; i < fragment.selectedReelIds.size(); i++) {
            String reelId = (String) fragment.selectedReelIds.get(i);
            ReelModel reel = BroadcastCache.getInstance(fragment.userSession).getReel(reelId);
            if (reel != null && !forceFetch) {
                // An id absent from sourceReelIds has no position, so it is soft-reported and
                // skipped.
                if (positions.get(reelId) == null) {
                    ErrorReporter.softReport("ReelViewerFragment#processReelIdArgs", "unexpected state populating reels");
                    continue;
                }
                HashMap filters = fragment.reelFilters;
                ReelGroup reelGroup = filters != null && filters.containsKey(reelId)
                        ? new ReelGroup(reel, ((Integer) positions.get(reelId)).intValue(), false, (Set) fragment.reelFilters.get(reelId))
                        : new ReelGroup(reel, ((Integer) positions.get(reelId)).intValue());
                result.loadedReels.add(reelGroup);
            } else {
                result.missingReelIds.add(reelId);
            }
        }
        if (fragment.entryPoint == DirectConstants.PROFILE || fragment.entryPoint == DirectConstants.PROFILE_HIGHLIGHTS_TRAY) {
            List reels = new ArrayList<>();
            for (ReelGroup reelGroup : (List<ReelGroup>) result.loadedReels) {
                reels.add(reelGroup.reel);
            }
            Iterator iterator = result.loadedReels.iterator();
            while (iterator.hasNext()) {
                ((ReelGroup) iterator.next()).relatedReels = reels;
            }
        }
        fragment.reelLoadResult = result;
    }

    @Override
    public final void onAudienceUserTapped(User user) {
        userActionHandler.onUserSelected(new ReelOverlayController(getContext(), getLoaderManager()), user, this, UserActionSource.AUDIENCE_DIALOG);
    }

    /**
     * After the pager settles: fetches the reels not yet fetched from position to position +
     * prefetchCount, subscribes to each, refreshes pageCount, prefetches canvas assets for a
     * canvas ad and scrolls the tray to the current reel.
     */
    @Override
    public final void onPageSettled(int position, int previousPosition) {
        // Fetch the reels that follow the current one
        int prefetchCount = ExperimentFlags.REEL_PREFETCH_COUNT.getValue();
        Set reelIdsToFetch = new HashSet<>();
        // With position 2 and a prefetch count of 3, indexes 2 to 5 are checked; index 0 is
        // excluded.
        for (int i = position; i < position + prefetchCount + 1; i++) {
            if (i > 0 && i < pagerAdapter.getCount()) {
                ReelGroup reelGroup = pagerAdapter.getReelGroup(i);
                if (!reelGroup.reel.isFetched() && !reelGroup.reel.isLoading && !reelGroup.prefetchDisabled) {
                    reelIdsToFetch.add(reelGroup.getId());
                }
            }
        }
        if (!reelIdsToFetch.isEmpty()) {
            ReelFetcher.getInstance().fetchReels(reelIdsToFetch, userSession, getModuleName());
            for (String reelId : (Set<String>) reelIdsToFetch) {
                ReelFetcher.getInstance().addListener(reelId, userSession, this);
            }
        }
        refreshViewerState(this);
        if (currentReel.getCurrentItem() != null && currentReel.getCurrentItem().isCanvasAd() && !TextUtils.isEmpty(currentReel.getCurrentItem().media.getCanvasJson())) {
            // Prefetch the assets of the first canvas components; failures are ignored
            try {
                CanvasDocument document = (CanvasDocument) canvasParser.parseFromJson(currentReel.getCurrentItem().media.getCanvasJson());
                CanvasPrefetcher prefetcher = canvasPrefetcher;
                List elements = document.root.container.elements;
                int prefetched = 0;
                // At most 3 components are prefetched; components skipped by continue do not count
                // toward that limit.
                for (int i = 0; i < elements.size() && prefetched < 3; i++) {
                    CanvasComponent component = ((CanvasElement) elements.get(i)).component;
                    if (component != null) {
                        CanvasComponentType type = component.type;
                        if (type == CanvasComponentType.SLIDESHOW) {
                            SlideshowComponent slideshow = new SlideshowComponent(component);
                            CanvasPrefetcher.prefetchImage(prefetcher, ((PhotoViewModel) new SlideshowViewModel(slideshow).photos.getItem(0)).image.getUrl(prefetcher.imageSize));
                        } else if (type == CanvasComponentType.HEADER) {
                            HeaderComponent header = new HeaderComponent(component);
                            HeaderViewModel headerModel = new HeaderViewModel(header);
                            if (headerModel.image == null) {
                                continue;
                            }
                            CanvasPrefetcher.prefetchImage(prefetcher, headerModel.image.getUrl(prefetcher.imageSize));
                        } else if (type == CanvasComponentType.VIDEO) {
                            VideoComponent video = new VideoComponent(component);
                            VideoViewModel videoModel = new VideoViewModel(video);
                            if (videoModel.thumbnail != null) {
                                ImageLoader.instance.prefetch(videoModel.thumbnail.getUrl(prefetcher.imageSize), prefetcher.analyticsModule.getModuleName());
                            }
                            VideoPrefetchRequest request = new VideoPrefetchRequest(videoModel.videoUrl);
                            request.moduleName = prefetcher.analyticsModule.getModuleName();
                            VideoPrefetcher.prefetch(request, prefetcher.prefetchContext);
                        } else {
                            if (type != CanvasComponentType.PHOTO) {
                                continue;
                            }
                            PhotoViewModel photo = new PhotoComponent(component, 100).toViewModel();
                            if (photo.image == null) {
                                continue;
                            }
                            CanvasPrefetcher.prefetchImage(prefetcher, photo.image.getUrl(prefetcher.imageSize));
                        }
                        prefetched++;
                    }
                }
            } catch (Exception e) {}
        }
        if (hasTrayController(this)) {
            getTrayController(this).scrollToReel(currentReel.reel);
        }
    }

    /**
     * Preloads the rendered video while the pager is idle, resets its progress, tells the loading
     * visualization, marks the reel loaded and pauses when the suggestion unit shows.
     */
    @Override
    public final void onVideoRendered(Object o) {
        ReelItem item = (ReelItem) o;
        if (shouldPreloadVideo(this, item)) {
            videoPreloader.preload(item.media, 0);
        }
        pagerAdapter.getItemState(item).setProgress(0.0F);
        ReelLoadingVisualization mReelLoadingVisualization = this.mReelLoadingVisualization;
        if (mReelLoadingVisualization != null) {
            mReelLoadingVisualization.onItemLoaded(item.reelId, item.getId());
        }
        ItemUpdater.markReelLoaded(currentReel.reel);
        if (isSuggestionUnitShowing(this)) {
            pausePlayback(this, "suggestion_unit_overlay_shown");
        }
    }

    /**
     * Empty or null text sends nothing. Live replays reply with the player position in whole
     * seconds (9500 ms gives 9); other items reply with the media and the metadata when it is
     * non-empty. The composer is cleared and closed after sending.
     */
    public static void sendReplyMessage(ReelViewerFragment fragment, ReelItem item, ReplyMessage message, ReelGroup reelGroup) {
        String text = message.text;
        if (text != null && !text.isEmpty()) {
            ReelAnalyticsHelper analyticsHelper = fragment.analytics;
            ReelItem currentItem = reelGroup.getCurrentItem();
            float progress = fragment.pagerAdapter.getItemState(currentItem).progress;
            ReelItem itemForDuration = reelGroup.getCurrentItem();
            ReelAnalyticsHelper.logEvent(analyticsHelper, "reel_send_message", reelGroup, progress, fragment.pagerAdapter.getItemState(itemForDuration).duration);
            boolean isLiveReplay = item.isLiveReplay();
            PendingRecipient recipient = new PendingRecipient(item.owner);
            String noMetadata = null;
            DirectShareTarget target = new DirectShareTarget(Collections.singletonList(recipient), null, recipient.getUsername(),
                    true);
            String replySource;
            if (isLiveReplay) {
                replySource = "live_replay_reel";
            } else {
                replySource = "reel";
            }
            DirectShareHelper shareHelper = DirectShareHelper.instance;
            if (isLiveReplay) {
                shareHelper.sendLiveReplayReply(fragment.userSession, target, item.reelId, item.broadcast, (int) (fragment.mVideoPlayer.getCurrentPosition() / 1000L), text, replySource);
            } else {
                shareHelper.sendReelReply(fragment.userSession, target, item.owner.getId(), item.reelId, item.media, text, !TextUtils.isEmpty(message.metadata) ? message.metadata : noMetadata, replySource);
            }
            onMessageSent(fragment);
            return;
        }
    }

    /**
     * Updates the volume indicator and turns sound on for the item.
     */
    @Override
    public final void onVolumeChanged(Object o, int volume, int maxVolume) {
        ReelItem item = (ReelItem) o;
        VolumeIndicator mVolumeIndicator = this.mVolumeIndicator;
        if (mVolumeIndicator != null) {
            mVolumeIndicator.setVolume(volume, maxVolume);
        }
        updateAudioState(this, item);
    }

    /**
     * Active only while a scrub is in progress; right-to-left layouts mirror x so the drag
     * direction matches the layout.
     */
    @Override
    public final boolean onScrub(float x, float y) {
        setOverlayVisible(false);
        if (this.scrubber != null && this.scrubber.isScrubbing) {
            ReelScrubber scrubber = this.scrubber;
            if (isRtlLayout) {
                x = -x;
            }
            float delta = x - scrubber.lastX;
            scrubber.lastX = x;
            int duration = scrubber.host.fragment.mVideoPlayer.duration;
            int currentPosition = scrubber.host.getCurrentPosition();
            float scrubWidth = scrubber.host.fragment.mReelViewerListenerManager.getScrubWidth();
            float durationFloat = duration;
            // Example: duration 60000 ms, position 15000 ms, scrub width 1000 px give a
            // startOffset of 250, so the offset is clamped to -250..750; an offset of 100 px gives
            // 15000 + 6000 = 21000 ms.
            float startOffset = currentPosition / durationFloat * scrubWidth;
            // Map the accumulated drag distance to a position inside the video
            scrubber.seekPosition = Math.min(duration, Math.max(0, currentPosition + (int) ((scrubber.offset = Math.max(-startOffset, Math.min(scrubWidth - startOffset, scrubber.offset + delta))) / scrubWidth * durationFloat)));
            ScrubListener listener = scrubber.listener;
            int seekPosition = scrubber.seekPosition;
            listener.fragment.mReelViewerListenerManager.onScrubPositionChanged(seekPosition, duration);
            return true;
        }
        return false;
    }

    /**
     * Logs a mention, hashtag or location tag attempt with its source.
     */
    @Override
    public final void onTagAttempt(ReelInteractive interactive) {
        switch (interactive.type) {
            case MENTION:
                analytics.logUserTagEvent("tag_attempt", currentReel, interactive.mentionedUserId, interactive.source);
                break;
            case HASHTAG:
                {
                    Hashtag hashtag = interactive.hashtag;
                    analytics.logEntityEvent("hashtag_attempt", currentReel, hashtag.name, interactive.source);
                    break;
                }
            case LOCATION:
                analytics.logEntityEvent("location_attempt", currentReel, interactive.location.id, interactive.source);
                break;
            default:
                break;
        }
    }

    /**
     * Showing posts the overlay onto the media container; hiding resumes playback.
     */
    @Override
    public final void onOverlayToggled(boolean show, ReelViewHolder holder) {
        if (show) {
            OverlayPresenter presenter = overlayPresenter;
            holder.mediaContainer.post(new ShowOverlayRunnable(presenter, holder));
        } else {
            resumePlaybackIfVisible(this);
        }
    }

    /**
     * Clears the pending seek flags and auto-advance, then moves the pager to the group's index.
     * An animated move relies on the page callbacks to update currentReel, while an instant move
     * updates it here.
     */
    public static void jumpToReel(ReelViewerFragment fragment, ReelGroup reelGroup, boolean animate) {
        resetViewerState(fragment);
        int index = fragment.pagerAdapter.indexOf(reelGroup);
        if (animate) {
            fragment.mViewPager.animateToPage(index, 0.0F);
        } else {
            fragment.mViewPager.setCurrentPage(index);
            updateCurrentReel(fragment);
        }
    }

    /**
     * For video items, clears the pending advance and restarts selection of the item.
     */
    @Override
    public final void onAudioStateChanged(int state) {
        ReelItem item = getCurrentItem();
        if (item != null && item.isVideo()) {
            currentReel.pendingAdvance = false;
            startItemPlayback(item, false);
        }
    }

    /**
     * Counts the tap per id in the item's state (1 on the first tap, then one more each time) and
     * opens the matching screen. Music overlays are not counted, and products without an id or
     * media open nothing. Unknown types throw.
     */
    @Override
    public final void onInteractiveStickerTapped(ReelMention interactive) {
        setLoading(false);
        ReelItemState itemController = pagerAdapter.getItemController(currentReel.getCurrentItem());
        int position = interactive.position;
        switch (interactive.type) {
            case MENTION:
                String userId = interactive.owner.getId();
                if (!itemController.mentionTapCounts.containsKey(userId)) {
                    itemController.mentionTapCounts.put(userId, 1);
                } else {
                    itemController.mentionTapCounts.put(userId, Integer.valueOf(itemController.mentionTapCounts.get(userId).intValue() + 1));
                }
                analytics.logMentionTap("tag", currentReel, interactive.owner, position);
                ProfileLinkBuilder profileLink = ProfileLinkBuilder.create(userSession, userId, "reel_viewer_mention_popup");
                FragmentNavigator mentionNavigator = new FragmentNavigator(getActivity());
                mentionNavigator.fragment = BaseTagProvider.instance.getFactory().createProfileFragment(profileLink.toBundle());
                mentionNavigator.commit();
                break;
            case HASHTAG:
                Hashtag hashtag = interactive.hashtag;
                String tag = hashtag.name;
                if (!itemController.hashtagTapCounts.containsKey(tag)) {
                    itemController.hashtagTapCounts.put(tag, 1);
                } else {
                    itemController.hashtagTapCounts.put(tag, Integer.valueOf(itemController.hashtagTapCounts.get(tag).intValue() + 1));
                }
                analytics.logHashtagTap("hashtag", currentReel, hashtag.id, position);
                showHashtagSheet(hashtag, "story_hashtag");
                break;
            case LOCATION:
                String locationId = interactive.place.id;
                if (!itemController.locationTapCounts.containsKey(locationId)) {
                    itemController.locationTapCounts.put(locationId, 1);
                } else {
                    itemController.locationTapCounts.put(locationId, Integer.valueOf(itemController.locationTapCounts.get(locationId).intValue() + 1));
                }
                analytics.logLocationTap("location", currentReel, locationId, position);
                BaseFragment locationFragment = FragmentHelper.instance.getFactory().createLocationFragment(locationId, false, null);
                FragmentNavigator locationNavigator = new FragmentNavigator(getActivity());
                locationNavigator.fragment = locationFragment;
                locationNavigator.commit();
                break;
            case MUSIC_OVERLAY:
                String artistId = interactive.owner.getId();
                ProfileLinkBuilder artistLink = ProfileLinkBuilder.create(userSession, artistId, "music_overlay_sticker_artist");
                FragmentNavigator musicNavigator = new FragmentNavigator(getActivity());
                musicNavigator.fragment = BaseTagProvider.instance.getFactory().createProfileFragment(artistLink.toBundle());
                musicNavigator.moduleName = "music_sticker";
                musicNavigator.commit();
                break;
            case PRODUCT:
                Product product = interactive.getProduct();
                if (product.getId() != null) {
                    Media media = currentReel.getCurrentItem().media;
                    if (media != null) {
                        String productId = product.getId();
                        if (!itemController.productTapCounts.containsKey(productId)) {
                            itemController.productTapCounts.put(productId, 1);
                        } else {
                            itemController.productTapCounts.put(productId, Integer.valueOf(itemController.productTapCounts.get(productId).intValue() + 1));
                        }
                        analytics.logProductTap("tap_product_sticker_details", currentReel, product.getId());
                        CatalogSession.getPreferences(userSession).edit().putBoolean("has_entered_pdp_via_product_sticker", true).apply();
                        BaseProductProvider.instance.openProductDetails(product, media, getActivity(), getContext(), this, userSession, this.dismissListener, this);
                        break;
                    }
                }
                break;
            case MEDIA:
                FragmentNavigator mediaNavigator = new FragmentNavigator(getActivity());
                mediaNavigator.fragment = FeedManager.getInstance().createBuilder(interactive.mediaId).setModuleName("story_sticker").build();
                mediaNavigator.commit();
                break;
            // A highlight sticker opens that highlight in a nested viewer from a zero-size
            // rectangle at the bottom centre of the screen.
            case HIGHLIGHT:
                HighlightStickerContext highlightStickerContext = new HighlightStickerContext(getActivity(), this, userSession);
                String highlightReelId = interactive.highlightReelId;
                String ownerId = interactive.highlightOwnerId;
                User owner = SessionHelper.instance.getUser(ownerId);
                BroadcastCache broadcastCache = BroadcastCache.getInstance(highlightStickerContext.userSession);
                ReelTargetWrapper target = new ReelTargetWrapper(owner);
                boolean isOwnHighlight = highlightStickerContext.userSession.getCurrentUser().equals(owner);
                ReelModel highlightReel = broadcastCache.getOrCreateReel(highlightReelId, target, isOwnHighlight);
                List<ReelModel> highlightReels = Collections.singletonList(highlightReel);
                ArrayList highlightReelIds = new ArrayList();
                highlightReelIds.add(highlightReel.getId());
                ControllerRegistry reelController = ApiClient.instance.getReelController(highlightStickerContext.activity, highlightStickerContext.userSession);
                float width = ViewUtils.getScreenWidth(highlightStickerContext.activity) / 2.0F;
                float height = ViewUtils.getScreenHeight(highlightStickerContext.activity);
                reelController.openReel(highlightReel, 0, null, new RectF(width, height, width, height), new HighlightStickerCallback(highlightStickerContext, highlightReels, highlightReelIds, highlightReel, reelController), false, FeedSettings.HIGHLIGHT_STICKER);
                break;
            default:
                throw new UnsupportedOperationException("Unknown interactive type");
        }
    }

    /**
     * A tap on the background pauses playback.
     */
    @Override
    public final void onBackgroundTapped() {
        pausePlayback(this, "tapped");
    }

    /**
     * Only when downward swipes are allowed: builds a new drag controller starting from the root's
     * translation and attaches it to the root.
     */
    public static void startDragToDismiss(ReelViewerFragment reelViewerFragment) {
        if (reelViewerFragment.isSwipeEnabled(ReelDragDirection.DOWN)) {
            reelViewerFragment.mDragToDismissController = new DragToDismissController(reelViewerFragment.getContext(), reelViewerFragment);
            DragToDismissController dragToDismissController = reelViewerFragment.mDragToDismissController;
            dragToDismissController.start(reelViewerFragment.mViewRoot.getTranslationX(), reelViewerFragment.mViewRoot.getTranslationY());
            DragToDismissAttacher.attach(dragToDismissController, reelViewerFragment.mViewRoot);
        }
    }

    /**
     * Only sponsored items: the group remembers that autoplay was requested, so later selections
     * also mark the item tapped-to-play.
     */
    @Override
    public final void onVideoPlaybackRequested(int index) {
        ReelItem currentItem = getCurrentItem();
        if (currentItem != null && currentItem.isSponsored()) {
            currentReel.autoPlayRequested = true;
            startItemPlayback(currentItem, true);
        }
    }

    /**
     * Caches the slider model, schedules the vote request, sets the voted preference and posts the
     * tooltip runnable on the slider view.
     */
    @Override
    public final void onSliderVoted(StorySliderModel sliderModel, ReelStickerHolder holder) {
        StorySliderPrefs itemCache = StorySliderPrefs.getInstance(userSession);
        itemCache.putSlider(sliderModel.id, sliderModel);
        ApiRequest request = SliderRequestFactory.createVoteRequest(sliderModel, userSession);
        request.callback = new ReelSliderVoteListener(this, itemCache, sliderModel);
        schedule(request);
        UserPrefs.getInstance(userSession).preferences.edit().putBoolean("has_ever_voted_on_story_slider", true).apply();
        SliderTooltipHolder tooltipHolder = headerHelper;
        holder.sliderView.post(new SliderTooltipRunnable(tooltipHolder, holder));
    }

    /**
     * Marks the media as sharing, rebinds so the page shows that state, and schedules the share
     * request with dismissReceiver as its callback.
     */
    public static void shareReel(ReelViewerFragment reelViewerFragment, ReelItem reelItem) {
        ReelSharingState sharingState = ReelSharingState.SHARING;
        reelItem.media.sharingState = sharingState;
        advanceToCurrentReel(reelViewerFragment);
        reelViewerFragment.schedule(FacebookShareHelper.createShareRequest(reelItem, reelViewerFragment.userSession, reelViewerFragment.getContext(), reelViewerFragment, reelViewerFragment.dismissReceiver));
    }

    @Override
    public final void onSuggestedHighlightsChanged() {
        mSuggestedHighlightsController.onSuggestedHighlightsChanged();
    }

    @Override
    public final void onMediaTapped() {
        pausePlayback(this, "tapped");
    }

    /**
     * True for a non-null media item once the photo timer exists.
     */
    public static boolean canShowPhotoTimer(ReelViewerFragment reelViewerFragment, ReelItem reelItem) {
        return (reelViewerFragment.mPhotoTimerController == null || reelItem == null || !reelItem.isMedia()) ? false : true;
    }

    /**
     * Main tap navigation: closes the composer, dismisses overlays, hands taps to stickers, pages
     * between items or seeks within long videos.
     */
    @Override
    public final void onNavigationTap(float xCoord, float yCoord) {
        // Taps do nothing while hasRenderedFrame is set.
        if (!hasRenderedFrame) {
            boolean isGroup = currentReel.reel.isGroup();
            boolean isLongForm = currentReel.reel.isLongForm();
            // With the keyboard up on a non-group reel, a tap closes the composer when its text is
            // blank and the progress controller had nothing to dismiss; the tap does not page.
            if (isAutoAdvancing && !isGroup) {
                if (TextUtils.isEmpty(mMessageComposerText.getText().toString().trim()) && !overlayController.dismiss(true)) {
                    closeComposer(this);
                }
                return;
            }
            ReboundViewPager viewPager = mViewPager;
            if (viewPager != null) {
                if (viewPager.isScrolling()) {
                    return;
                }
            }
            if (mAudioController.isVisible()) {
                return;
            }
            if (isOverlayVisible()) {
                dismissOverlays(this, true, false);
            } else if (!mReelViewerListenerManager.isHandlingTap() && !tapHandler.handleTap(xCoord, yCoord)) {
                // A tap on a sticker goes to the sticker (the tap handler); any other tap pages.
                // Long-form reels that are showing a video seek within the video instead of
                // paging. Group reels ignore paging taps entirely.
                if (!isLongForm || !getCurrentItem().isVideo()) {
                    if (isGroup) {
                        return;
                    }
                    // tapZoneWidth is the horizontal split point for the tap. On the side for
                    // going back, the viewer moves to the previous reel when one exists and
                    // otherwise just resumes playback. The other side advances unless playback is
                    // blocked.
                    if (isRtlLayout ? Math.round(xCoord) > tapZoneWidth : Math.round(xCoord) < tapZoneWidth) {
                        if (canGoBack(this)) {
                            handleTapBack(this, xCoord, yCoord);
                        } else {
                            resumePlaybackIfVisible(this);
                        }
                    } else if (!isPlaybackBlocked(this)) {
                        handleTapForward(this, xCoord, yCoord);
                    }
                } else {
                    ReelVideoPlayer videoPlayer = mVideoPlayer;
                    int durationMs = videoPlayer.durationMs;
                    // Long videos seek by a fraction of their length, shorter ones by a fixed step.
                    int seekStepMs;
                    // Example: with a 10-minute threshold and 20 steps, a 30-minute video seeks 90
                    // seconds per tap, while a 5-minute video seeks 15 seconds.
                    if (durationMs >= ExperimentFlags.LONG_VIDEO_THRESHOLD_MINUTES.get().intValue() * 60000L) {
                        seekStepMs = durationMs / ExperimentFlags.LONG_VIDEO_SEEK_STEPS.get().intValue();
                    } else {
                        seekStepMs = 15000;
                    }
                    // A tap at or left of tapZoneWidth seeks backward, and a tap to its right seeks
                    // forward.
                    if (!(xCoord > tapZoneWidth)) {
                        seekStepMs = -seekStepMs;
                    }
                    // When isRtlLayout is set, the direction chosen above is mirrored, just as
                    // the previous/next split is mirrored for paging taps.
                    if (isRtlLayout) {
                        seekStepMs = -seekStepMs;
                    }
                    // A target before 0 goes to the previous item and one past the end goes to the
                    // next, without tap coordinates.
                    int targetPositionMs = videoPlayer.getCurrentPositionMs() + seekStepMs;
                    if (targetPositionMs < 0) {
                        handleTapBack(this, null, null);
                    } else if (targetPositionMs > durationMs) {
                        handleTapForward(this, null, null);
                    } else {
                        videoPlayer.seekBy(seekStepMs, "tap");
                        mReelViewerListenerManager.onSeek(targetPositionMs);
                    }
                }
            }
        }
    }

    /**
     * Records TAP_DASHBOARD as the dismiss reason before opening the dashboard.
     */
    @Override
    public final void onDashboardTapped() {
        ReelItemState itemController = pagerAdapter.getItemController(currentReel.getCurrentItem());
        itemController.dismissReason = ReelDismissReason.TAP_DASHBOARD;
        openReelDashboard(this);
    }

    /**
     * Attaches the adapter to the pager and starts the current group.
     */
    public static void loadCurrentReel(ReelViewerFragment fragment) {
        // The current reel is resolved only once. If selectedReelIndex is not below the adapter
        // count, it stays null and the launch-failure path below runs.
        if (fragment.currentReel == null) {
            int count = fragment.pagerAdapter.getCount();
            int initialReelIndex = fragment.selectedReelIndex;
            if (count > initialReelIndex) {
                fragment.currentReel = (ReelGroup) fragment.pagerAdapter.getItem(initialReelIndex);
                int pendingItemIndex = fragment.overrideStartingIndex;
                // The override index is clamped to the group's last item, unless the group's
                // position is locked, and then consumed.
                if (pendingItemIndex != -1) {
                    ReelGroup currentReel = fragment.currentReel;
                    if (!currentReel.positionLocked) {
                        currentReel.setCurrentIndex(Math.min(pendingItemIndex, currentReel.getItemCount() - 1));
                    }
                    fragment.overrideStartingIndex = -1;
                }
                advanceToCurrentReel(fragment);
                PlaybackMetrics playbackMetrics = fragment.currentReel.getPlaybackMetrics();
                PlaybackEntryMarker.markEntry("reel_playback_entry", fragment.userSession);
                // timeToEntryMs stays 0 when no launch timestamp was given.
                long entryTimeMs = fragment.launchStartTimestamp;
                long timeToEntryMs = 0L;
                if (entryTimeMs > 0L) {
                    timeToEntryMs = System.currentTimeMillis() - fragment.launchStartTimestamp;
                }
                ReelModel reel = fragment.currentReel.reel;
                fragment._currentReelIndex = fragment.selectedReelIndex;
                boolean isGroup = reel.isGroup();
                String groupName = null;
                String groupMemberId;
                if (isGroup && !reel.contributors.isEmpty()) {
                    groupMemberId = reel.contributors.iterator().next().getId();
                    groupName = reel.title;
                } else {
                    groupMemberId = null;
                }
                ReelAnalyticsHelper analytics = fragment.analytics;
                int reelPosition = fragment.currentReel.position;
                boolean isAutoOpened = fragment._isAutoOpened;
                boolean isGroupReel = reel.isGroup();
                int unseenCount = fragment.newStoryReelCount;
                int seenReplayReelCount = fragment.viewedReplayReelCount;
                int sourcePosition = fragment._sourcePosition;
                int viewedCount = fragment.viewedStoryReelCount;
                int newReplayReelCount = fragment.newReplayReelCount;
                String sourceType = reel.getSourceType();
                String entryId = fragment._entryId;
                float rankingScore = fragment._rankingScore;
                boolean hasPreviousEntry = fragment._hasPreviousEntry;
                int reelCount = fragment._reelCount;
                String rankingToken = reel.rankingToken;
                ItemAnalyticsEvent event = AnalyticsUploader.createEvent("reel_playback_entry", ReelAnalyticsHelper.getAnalyticsModule(analytics, reel));
                event.sessionId = analytics.sessionId;
                event.reelPosition = reelPosition;
                event.traySessionId = analytics.traySessionId;
                event.playbackMetrics = playbackMetrics;
                event.autoOpened = isAutoOpened;
                event.unseenCount = unseenCount;
                event.viewerSessionId = analytics.viewerSessionId;
                event.rankingScore = rankingScore;
                event.seenReplayCount = seenReplayReelCount;
                event.isGroup = isGroupReel;
                event.sourcePosition = sourcePosition;
                event.viewedCount = viewedCount;
                event.newReplayCount = newReplayReelCount;
                event.moduleName = ReelAnalyticsHelper.getAnalyticsModule(analytics, reel).getModuleName();
                event.sourceType = sourceType;
                event.entryId = entryId;
                event.entrySource = analytics.entrySource;
                event.timeToEntryMs = timeToEntryMs;
                event.hasPreviousEntry = hasPreviousEntry;
                event.rankingToken = rankingToken;
                if (reelCount > 1) {
                    event.positionLabel = ReelAnalyticsHelper.formatPosition(reelPosition, reelCount);
                }
                if (groupMemberId != null) {
                    event.groupName = groupName;
                    event.groupMemberId = groupMemberId;
                }
                AnalyticsUploader.upload(event.build(), AnalyticsPriority.REGULAR);
                if (!fragment._hasPreviousEntry) {
                    ReelModel entryReel = fragment.currentReel.reel;
                    PerfMarkerLogger.instance.markerEnd(android.R.drawable.alert_light_frame, ItemUpdater.getInstanceKey(entryReel), (short) 3);
                }
            }
            fragment.pagerAdapter.setCurrentPosition(fragment.selectedReelIndex);
        }
        // The pager is attached only with groups and a current group, and for a push entry only
        // when the group is not empty; otherwise a push entry shows a failure toast and a
        // ReelLaunchFailureTask is posted.
        if (fragment.pagerAdapter.getCount() != 0 && fragment.currentReel != null && (!fragment.isPushNotificationEntry() || !fragment.currentReel.isEmpty())) {
            ReelGroup currentReel = fragment.currentReel;
            int position = currentReel != null ? fragment.pagerAdapter.getPosition(currentReel) : 0;
            fragment.mViewPager.setAdapter(fragment.pagerAdapter, position);
            // The page was bound before the pager had a current view, so its item starts now.
            fragment.startItemPlayback(currentReel.getCurrentItem(), false);
            ReelCaptionHelper captionHelper = fragment.mPageChangeListener;
            if (captionHelper != null) {
                fragment.mViewPager.addPageListener(captionHelper);
            }
            fragment.mViewPager.addPageListener(fragment.autoAdvanceTimer);
            fragment.updateCtaAnimation(CtaAnimationCommand.START);
            if (fragment._pendingResume) {
                fragment._pendingResume = false;
                MainThreadHelper.post(new ReelResumeTask(fragment));
            }
            fragment.updateOverlayAnimation(-1);
            fragment._isLoadPending = false;
            fragment.isFirstLoad = false;
            // Push-notification entries schedule the auto-advance.
            if (fragment.entryPoint == DirectConstants.PUSH_NOTIFICATION) {
                fragment.autoAdvanceTimer.scheduleAdvance();
            }
            return;
        }
        if (fragment.isPushNotificationEntry()) {
            ToastHelper.show(fragment.getContext(), info.greensoft.igplus.R.string.story_push_notification_launch_failure);
        }
        MainThreadHelper.post(new ReelLaunchFailureTask(fragment));
    }

    /**
     * Picks the options menu for the item. Sponsored media on own-story entries, own highlights,
     * own suggested reels and others' media each get their own menu. Complete pending uploads get
     * save; others get delete plus save photo or video, or delete only when unavailable. Live
     * items and others' live replays get broadcast options. Other non-media items that are not
     * live replays return with no menu, and the rest get reshare options.
     */
    @Override
    public final void showItemOptions(ReelGroup currentReel, ReelItem itemModel) {
        setLoading(true);
        pausePlayback(this, "tapped");
        ReelOptionsDialog optionsDialog = createAdapter(currentReel, itemModel);
        if (itemModel.isMedia()) {
            if (itemModel.isSponsored() && entryPoint.isOwnStoryEntry()) {
                ReelDeleteDialogCallback deleteDialogCallback = new ReelDeleteDialogCallback(this, itemModel);
                DialogInterface.OnDismissListener listener = this.dismissListener;
                ReelOptionsDialog.showOptionsDialog(optionsDialog, ReelOptionsDialog.buildDeleteSaveShareOptions(optionsDialog), new DeleteAction(optionsDialog, deleteDialogCallback), listener).show();
                return;
            }
            if (currentReel.reel.isHighlight() && currentReel.isOwnedByViewer()) {
                optionsDialog.showHighlightOptions(this.dismissListener, this.interactionListener, this.actionCallback);
                return;
            }
            if (currentReel.isSuggested() && currentReel.isOwnedByViewer()) {
                DialogInterface.OnDismissListener listener = this.dismissListener;
                ReelActionListener actionListener = this.deleteCallback;
                ReelOptionsDialog.showOptionsDialog(optionsDialog, ReelOptionsDialog.getSuggestedOptions(optionsDialog), new ReelUndoAction(optionsDialog, actionListener), listener).show();
                return;
            }
            if (!itemModel.owner.equals(this.userSession.getCurrentUser())) {
                optionsDialog.showBroadcastOptions(new ShowLessListener(this, itemModel), this.dismissListener, this.actionCallback, false);
                return;
            }
        } else {
            if (itemModel.isPendingUpload()) {
                if (itemModel.pendingMedia.isComplete()) {
                    DialogInterface.OnDismissListener listener = this.dismissListener;
                    ReelOptionsDialog.showOptionsDialog(optionsDialog, new CharSequence[]{optionsDialog.resources.getString(info.greensoft.igplus.R.string.save)},
                            new SaveAction(optionsDialog), listener).show();
                    return;
                }
                DialogInterface.OnDismissListener listener = this.dismissListener;
                boolean canSave = !itemModel.isUnavailable();
                UserSession userSession = this.userSession;
                ReelActionListener actionListener = this.deleteCallback;
                CharSequence[] options;
                if (canSave) {
                    options = new CharSequence[2];
                    options[0] = optionsDialog.resources.getString(info.greensoft.igplus.R.string.delete);
                    options[1] = optionsDialog.resources.getString(optionsDialog.reelItem.isVideo() ? info.greensoft.igplus.R.string.save_video
                            : info.greensoft.igplus.R.string.save_photo);
                } else {
                    options = new CharSequence[]{optionsDialog.resources.getString(info.greensoft.igplus.R.string.delete)};
                }
                ReelOptionsDialog.showOptionsDialog(optionsDialog, options, new ReelOptionsAction(optionsDialog, userSession, actionListener), listener).show();
                return;
            }
            if (itemModel.isLive()) {
                ReelModel reel = currentReel.reel;
                BroadcastState broadcastState = itemModel.broadcast;
                optionsDialog.showBroadcastOptions(new ReelMentionDialogCallback(this, reel, broadcastState), this.dismissListener, this.actionCallback, true);
                return;
            }
            if (!itemModel.isLiveReplay()) {
                return;
            }
            if (!itemModel.owner.equals(this.userSession.getCurrentUser())) {
                ReelModel reel = currentReel.reel;
                BroadcastState broadcastState = itemModel.broadcast;
                optionsDialog.showBroadcastOptions(new ReelMentionDialogCallback(this, reel, broadcastState), this.dismissListener, this.actionCallback, true);
                return;
            }
        }
        optionsDialog.showReshareOptions(this.dismissListener, this.deleteCallback, this.interactionListener, this.entryPoint);
    }

    /**
     * Progress from the playing item. Sponsored items with a fixed duration measure progress as
     * elapsed ms over that duration unless progress is held: 2500 ms of a 5-second duration gives
     * 0.5. At 1.0, with the pager idle and progress not held, the item completes.
     */
    @Override
    public final void onSliderProgress(Object obj, float progress) {
        ReelItem itemModel = (ReelItem) obj;
        ReelItemState itemController = pagerAdapter.getItemController(itemModel);
        float progressBarProgress = progress;
        if (itemModel.isSponsored()) {
            double doubleValue = ExperimentFlags.PHOTO_DURATION_SECONDS.getForSession(userSession);
            if (SponsoredUtil.hasFixedDuration(itemModel, doubleValue) && (!SponsoredUtil.hasFixedDuration(itemModel, doubleValue) || !itemController.progressHeld)) {
                progressBarProgress = mVideoPlayer.getElapsedMs() * 1.0f / (float) (doubleValue * 1000.0d);
            }
            itemController.setProgress(progressBarProgress);
            if (progressBarProgress >= 1.0f && !mViewPager.isScrolling() && !itemController.progressHeld) {
                onItemCompleted(itemModel);
            }
        } else {
            itemController.setProgress(progressBarProgress);
        }
        // Listeners get the raw progress value, not the duration-based value computed for
        // sponsored items.
        updateProgress(this, progress, itemModel);
    }

    /**
     * Starts a pinch zoom on the current media when the reel supports zoom, the flag is on, no
     * zoom is running and the media's parent can zoom; the pinch focus must lie vertically within
     * the media view. Returns whether the zoom started.
     */
    @Override
    public final boolean onMediaPinch(MotionPoint motionPoint) {
        boolean handled = false;
        if (currentReel.reel.supportsZoom() && ExperimentFlags.MEDIA_ZOOM_ENABLED.get()) {
            View currentView = mViewPager.currentView;
            // Only pages whose view tag is a story page's holder can be zoomed.
            if (currentView.getTag() instanceof ReelPlaybackHolder) {
                View mediaView = ((ReelPlaybackHolder) currentView.getTag()).getImageView();
                MediaZoomController zoomController = mediaZoomHolder;
                if (zoomController != null && !zoomController.isZooming() && (mediaView.getParent() instanceof ZoomableMediaParent)) {
                    Float focusY = motionPoint.getFocusY();
                    if (focusY > mediaView.getY() && focusY < mediaView.getY() + mediaView.getHeight()) {
                        pausePlayback(this, "media_zoom");
                        ZoomableMediaParent zoomableMediaParent = (ZoomableMediaParent) mediaView.getParent();
                        Media media = getCurrentItem().media;
                        mediaZoomHolder.startZoom(zoomableMediaParent, mediaView, motionPoint, media, -1, pagerAdapter.getPosition(currentReel));
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    /**
     * Restarts selection of the item, marking it tapped-to-play when the group asked for autoplay.
     */
    @Override
    public final void onItemSelected(ReelItem reelItem) {
        startItemPlayback(reelItem, this.currentReel.autoPlayRequested);
    }

    public static void resumePlaybackIfVisible(ReelViewerFragment reelViewerFragment) {
        ReelItem currentItem = reelViewerFragment.getCurrentItem();
        // Resuming requires all of these: the fragment is resumed, there is a current item, the
        // pager is idle, no drag-to-dismiss is active, playback is not auto-advancing (unless the
        // item is live), playback is not blocked, hasNextReel is clear, and the audio controller
        // is inactive.
        if ((reelViewerFragment.isResumed()) && currentItem != null && !reelViewerFragment.mViewPager.isScrolling() && ((reelViewerFragment.mDragToDismissController == null || !reelViewerFragment.mDragToDismissController.isDragging) && ((!reelViewerFragment.isAutoAdvancing || currentItem.isLive()) && !isPlaybackBlocked(reelViewerFragment) && !reelViewerFragment.hasNextReel && !reelViewerFragment.mAudioController.isVisible()))) {
            // An item paused in its own state stays paused.
            if (reelViewerFragment.pagerAdapter.getItemController(currentItem).isPaused) {
                return;
            }
            reelViewerFragment.mReelViewerListenerManager.onPlaybackResumed();
            // Video resumes when the item does not use the photo timer or its timer has started,
            // and it is not timed; otherwise the photo timer starts.
            if ((!currentItem.usesPhotoTimer(reelViewerFragment.userSession) || reelViewerFragment.pagerAdapter.getItemController(currentItem).timerStarted) && !currentItem.isTimed()) {
                if (!currentItem.isUnavailable()) {
                    if (currentItem.isVideo()) {
                        reelViewerFragment.mVideoPlayer.resume("resume");
                    }
                }
            } else {
                reelViewerFragment.mPhotoTimerController.start();
            }
        }
    }

    /**
     * When not yet shared: the share helper's dialog, a simpler share dialog, or a direct share.
     * When already shared: a reshare dialog or a toast saying so. The dialogs pause playback
     * first.
     */
    @Override
    public final void onShareToFacebookClicked(ReelGroup currentReel, ReelItem itemModel) {
        boolean isSharedToFacebook = itemModel.media.isSharedToFacebook();
        AnalyticsEventBuilder.create("ig_reel_one_tap_fb_sharing", this).addBoolean("media_is_currently_shared_to_fb", isSharedToFacebook).log();
        if (!(itemModel.media.isSharedToFacebook())) {
            if (FacebookShareHelper.isShareDialogEnabled(this.userSession)) {
                pausePlayback(this, "dialog");
                if (!AccountHelper.hasLinkedFacebook(this.userSession)) {
                    // Setting hasNextReel makes resumePlaybackIfVisible refuse to resume, so
                    // playback stays paused while the account has no linked Facebook account.
                    this.hasNextReel = true;
                }
                FacebookShareHelper.showShareDialog(itemModel, this.userSession, this, getActivity(), this.onProfileListener, this.menuDismissListener, this.dismissReceiver, ReelViewerSource.REEL_VIEWER_SELF_STORY);
            } else if (ExperimentFlags.FACEBOOK_SHARE_DIALOG_ENABLED.get()) {
                pausePlayback(this, "dialog");
                ReelOptionsDialog.showShareToFacebookDialog(itemModel, getActivity(), this.dismissListener, this.onProfileListener);
            } else {
                shareReel(this, itemModel);
            }
        } else if (ExperimentFlags.FACEBOOK_RESHARE_DIALOG_ENABLED.get()) {
            pausePlayback(this, "dialog");
            if (!AccountHelper.hasLinkedFacebook(this.userSession)) {
                // Same as the share path: with no linked account, hasNextReel keeps playback from
                // resuming while the reshare dialog is up.
                this.hasNextReel = true;
            }
            FacebookShareHelper.showReshareDialog(itemModel, this.userSession, this, getActivity(), this.onProfileListener, this.menuDismissListener, this.dismissReceiver, ReelViewerSource.REEL_VIEWER_SELF_STORY);
        } else {
            Toast.makeText(getContext(), info.greensoft.igplus.R.string.previously_shared_to_facebook_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keyboard changes drive the reply composer. Items that handle the keyboard only toggle
     * paging, and an open question composer is left alone. Otherwise the composer slides with the
     * keyboard, the dimmer fades, and opening logs a compose event.
     */
    @Override
    public final void onKeyboardHeightChanged(int keyboardHeight, boolean animated) {
        boolean wasKeyboardVisible = isAutoAdvancing;
        isAutoAdvancing = keyboardHeight > KeyboardUtil.getVisibleThreshold(getContext());
        mReelViewerListenerManager.onKeyboardHeightChanged(keyboardHeight);
        if (getCurrentItem() != null && getCurrentItem().handlesKeyboard()) {
            mViewPager.swipeEnabled = isAutoAdvancing ^ true;
            return;
        }
        QuestionResponseComposer composer = mQuestionResponseController;
        boolean questionComposerVisible = QuestionResponseComposer.hasComposerView(composer)
                && composer.containerView.getVisibility() == View.VISIBLE;
        if (questionComposerVisible) {
            return;
        }
        ReelScrubber scrubber = this.scrubber;
        if (scrubber != null && isAutoAdvancing) {
            scrubber.rootView.getViewTreeObserver().addOnPreDrawListener(new ScrubberPreDrawListener(
                    scrubber,
                    keyboardHeight));
        }
        if (isAutoAdvancing) {
            mMessageComposerContainer.setVisibility(View.VISIBLE);
        } else {
            overlayController.setVisible(true);
        }
        // With an 800 px keyboard the container moves to -800 at alpha 1; when the height becomes
        // 0 it moves down by its own height at alpha 0.
        ViewAnimator animator = ViewAnimator.of(mMessageComposerContainer).translationYTo(
                        keyboardHeight == 0 ? mMessageComposerContainer.getHeight()
                                : -keyboardHeight)
                .alphaTo(keyboardHeight == 0 ? 0f : 1f)
                .cancelRunning(true);
        animator.listener = new ReplyTooltipListener(this);
        animator.start();
        if (mVisualReplyComposerButtonContainer != null) {
            mVisualReplyComposerButtonContainer.setVisibility(
                    getCurrentItem() != null && getCurrentItem().isSponsored() ? View.GONE
                            : View.VISIBLE);
        }

        if (!isAutoAdvancing) {
            // Keyboard was hidden, resume playing
            if (!isPaused2 && !isPlaybackBlocked(this) && !isActive) {
                resumePlaybackIfVisible(this);
            }
            // Both hold flags are cleared once the keyboard hides, whether or not they stopped the
            // resume.
            isPaused2 = false;
            isActive = false;
            mViewPager.swipeEnabled = true;

            if (wasKeyboardVisible) {
                // Keyboard is hidden, fade the dimmer out
                animateBackgroundDimmer(false);
            }
        } else {
            if (wasKeyboardVisible) {
                // Keyboard was already visible
                return;
            }

            if (mViewPager.scrollState != Slide.IDLE) {
                // The pager is still moving
                hideMessageComposerKeyboard(this);
                return;
            }

            // Keyboard is visible, fade the dimmer in
            animateBackgroundDimmer(true);

            // clear previous if any
            mMessageComposerText.setText("");
            // Paging stays off while composing; the compose event logs the item's progress and
            // position, and a missing group is soft-reported with its index.
            mViewPager.swipeEnabled = false;
            ReelGroup reel = currentReel != null ? currentReel
                    : pagerAdapter.getGroup(currentIndex2);
            if (reel != null) {
                ReelAnalyticsHelper.logComposeEvent(analytics,
                        "reel_compose_message",
                        reel, pagerAdapter.getItemState(reel.getCurrentItem()).progress,
                        pagerAdapter.getItemState(reel.getCurrentItem()).position);
            } else {
                Logger.softReport("reel_viewer_compose_message_error",
                        "item not found in reel view model at index "
                                + currentIndex2
                                + " in module " + getModuleName());
            }
        }
    }

    /**
     * The composer opens only while the pager is idle.
     */
    @Override
    public final void onMessageComposerRequested(ReelGroup reel, ReelItem item) {
        if (mViewPager.scrollState == Slide.IDLE) {
            showMessageComposer(reel, item);
        }
    }

    /**
     * Page bind for the story holder. Chrome opacity is restored unless this is the held page. Any
     * earlier image request is cancelled, and a reel not yet fetched starts a fetch with a
     * listener kept in loadedReelIds, plus a prefetch. The current group's item is bound and
     * selected, then the feedback balloons are moved to this page when eligible.
     */
    @Override
    public final void onBindViewerHolder(ReelViewerHolder holder, ReelGroup reel, ReelItem item) {
        if (currentReel != reel || pausedPosition != pagerAdapter.indexOf(reel)) {
            holder.setChromeAlpha(1.0F);
        }
        if (holder.imageRequest != null) {
            StoryConfig.getInstance().cancelRequest(holder.reelGroup.getReelId(), holder.imageRequest);
            holder.imageRequest = null;
        }
        if (!reel.reel.isFetched()) {
            ReelViewerHolderImageListener listener = new ReelViewerHolderImageListener(this, reel, holder);
            loadedReelIds.add(listener);
            holder.imageRequest = StoryConfig.getInstance().fetchReel(reel.getReelId(), this.userSession, listener);
            StoryConfig.getInstance().prefetch(reel.getReelId(), this.userSession, getModuleName());
        }
        if (currentReel == reel) {
            bindReelItem(this, holder, reel, item);
            onItemSelected(holder, item);
        }
        if (mStickerFeedbackController != null) {
            if (reel.isViewable() && !reel.isAd() && !reel.isOwnReel() && holder.getShareView() != null
                    && holder.getShareView().getVisibility() == View.VISIBLE && mStickerFeedbackController.enabled) {
                ReelScrollHelper helper = mStickerFeedbackController;
                // Reset the balloons that are still shown on the previous anchor
                if (helper.anchorView != null) {
                    FeedbackBalloonDrawable drawable = helper.drawable;
                    if (drawable != null && drawable.animating) {
                        FeedbackBalloonDrawable current = helper.drawable;
                        current.animating = false;
                        current.balloons.clear();
                        helper.anchorView.setVisibility(View.GONE);
                    }
                }
                ReelScrollHelper target = mStickerFeedbackController;
                View container = holder.balloonContainer;
                int cornerRadius = holder.getCornerRadius();
                target.anchorView = container;
                target.drawable = new FeedbackBalloonDrawable(container.getContext(), cornerRadius);
                target.anchorView.setBackground(target.drawable);
                ReelScrollHelper balloons = mStickerFeedbackController;
                if (balloons.anchorView != null && balloons.drawable != null && item.media != null
                        && item.media.balloonInfo != null && item.media.balloonInfo.items != null
                        && !item.media.balloonInfo.items.isEmpty()) {
                    BalloonInfo info = item.media.balloonInfo;
                    String mediaKey = item.media.getCacheKey();
                    // forceShow shows the balloons regardless; otherwise they show when their
                    // update time is newer than the last time this media's balloons were seen, and
                    // shown balloons hide when it is not.
                    if (balloons.forceShow) {
                        ReelScrollHelper.showBalloons(balloons, info.items, mediaKey, balloons.isShowing);
                    } else {
                        long lastSeen = balloons.seenStore.getLastSeen(mediaKey);
                        if (info.updatedAt > lastSeen) {
                            ReelScrollHelper.showBalloons(balloons, info.items, mediaKey, true);
                        } else if (balloons.isShowing) {
                            balloons.hideBalloons(mediaKey);
                        }
                    }
                } else if (balloons.isShowing && item.media != null) {
                    balloons.hideBalloons(item.media.getCacheKey());
                }
            } else if (mStickerFeedbackController.isShowing && item.media != null) {
                mStickerFeedbackController.hideBalloons(item.media.getCacheKey());
            }
        }
    }

    /**
     * Updates the toolbar's visibility for the current group from the state; only ReelViewerHolder
     * pages have a toolbar.
     */
    public static void setItemState(ReelViewerFragment fragment, ReelItemState state) {
        ReelViewerPageHolder tag = (ReelViewerPageHolder) fragment.mViewPager.currentView.getTag();
        if (tag instanceof ReelViewerHolder) {
            ((ReelViewerHolder) tag).toolbarHolder.updateVisibility(fragment.currentReel, state);
        }
    }

    /**
     * Decides whether a ReelUpdateEvent matters. A reel already in the adapter triggers a refresh.
     * A new reel triggers one when it belongs to the same user as the current group, or when it
     * has media and is not expired; others are skipped. An empty list returns false.
     */
    public final boolean shouldRefresh(ReelUpdateEvent event) {
        for (ReelModel model : (List<ReelModel>) event.reels) {
            if (pagerAdapter.findById(model.getId()) == null) {
                ReelGroup current = currentReel;
                if (current != null) {
                    ReelModel currentOwner = current.reel;
                    boolean sameUser;
                    if (currentOwner != null && model.hasOwner() && currentOwner.hasOwner()) {
                        ReelHashtagType ownerType = model.owner.getOwnerType();
                        ReelHashtagType userType = ReelHashtagType.USER;
                        sameUser = ownerType == userType && currentOwner.owner.getOwnerType() == userType
                                && model.owner.getId().equals(currentOwner.owner.getId());
                    } else {
                        sameUser = false;
                    }
                    if (sameUser) {
                        return true;
                    }
                }
                if (!model.hasMedia() || model.isExpired()) {
                    continue;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Opens the story camera through an intent whose data selects live mode, logging the back
     * stack depth as the entry.
     */
    @Override
    public final void onLiveEndScreenCameraTapped() {
        Intent intent = IntentFactory.instance.createIntent(getActivity(), 268533760);
        intent.setData(Uri.parse("instagram://story-camera").buildUpon()
                .appendQueryParameter("mode", ReplyMode.LIVE.toString()).build());
        CreationLogger.instance.logEntry(this, mFragmentManager.getBackStackEntryCount(), "live_end_screen_pivot");
        ActivityLauncher.launch(intent, getActivity());
    }

    /**
     * Opens the share sheet for the item's media with the tray ids and tracking token; its request
     * code 2 makes a later OK result resume playback.
     */
    @Override
    public final void onShareTapped(ReelItem item) {
        setLoading(true);
        pausePlayback(this, "context_switch");
        BaseFragment shareSheet = DirectPlugin.instance.getShareSheetFactory()
                .create(userSession, item.media.getId(), MessageType.STORY_SHARE, this).setModule(this)
                .setOffset(0).setTrackingToken(item.trackingToken).setTraySessionId(traySessionId)
                .setTraySource(traySource).build();
        shareSheet.setTargetFragment(this, 2);
        BottomSheetPresenter.from(getContext()).show(shareSheet);
        AccessibilityAnnouncer.logShareSheetOpened(this, item.media, traySessionId);
    }

    // An archived item's share: the story's "Send to" picker sends it and answers request 1010 with whom it went to.
    @Override
    public final void onArchiveShareTapped(ReelItem item) {
        pausePlayback(this, "context_switch");
        Bundle arguments = new Bundle();
        arguments.putSerializable(DirectPrivateStoryRecipientController.USER_STORY_TARGET, MediaAudience.NONE);
        arguments.putString(DirectPrivateStoryRecipientController.ARCHIVED_MEDIA_ID, item.media.getId());
        new ModalLauncher(ModalActivity.class, DirectStoryAudiencePicker.class.getName(), arguments, getActivity(), userSession.getUserId()).launch(this, 1010);
    }

    /**
     * A visible video not yet preloaded is flagged as preloaded once and its state notified; the
     * current item's state becomes active.
     */
    @Override
    public final void onItemVisibilityChanged(boolean visible, ReelItem item, ReelItemState state) {
        if (visible) {
            if (item.isVideo() && ExperimentFlags.preloadVisibleVideos.getGlobal() && !state.preloaded
                    && !state.preloaded) {
                state.preloaded = true;
                ReelItemState.notifyChanged(state, 6);
            }
            if (item == getCurrentItem()) {
                state.setActive(true);
            }
        }
    }

    /**
     * Null before any group is current.
     */
    public final ReelItem getCurrentItem() {
        ReelGroup reel = currentReel;
        if (reel == null) {
            return null;
        }
        return reel.getCurrentItem();
    }

    /**
     * Reports the items seen to the backend, or while GhostMode is enabled keeps them back. With no
     * helper or no pending impressions it does nothing.
     */
    public static void flushImpressions(ReelViewerFragment fragment) {
        ReelAnalyticsHelper helper = fragment.analytics;
        if (!GhostMode.isEnabled()) {
            if (helper != null && !helper.impressionState.viewDurations.isEmpty()) {
                // Each item that left the viewport, with its time in view: the backend marks them seen.
                RequestExecutor.schedule(new ApiRequestBuilder(fragment.userSession).configurePost().path("media/seen/")
                        .addParam("reels", new JSONObject(helper.impressionState.viewDurations).toString()).build());
                helper.impressionState.viewDurations.clear();
                helper.impressionState.mediaImpressions.clear();
            }
            return;
        }
        if (helper != null && !helper.impressionState.isEmpty()) {
            // Hand a copy of the pending impressions to the store and reset the live ones
            ImpressionState state = fragment.analytics.impressionState;
            ImpressionState copy = new ImpressionState();
            copy.viewStartTimes = new HashMap<>(state.viewStartTimes);
            copy.viewDurations = new HashMap<>(state.viewDurations);
            copy.sessionId = state.sessionId;
            copy.startTime = state.startTime;
            // Entry lists are copied item by item so the copy survives the clears below; the entry
            // objects themselves are shared.
            Iterator iterator = state.mediaImpressions.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                ImpressionList entries = (ImpressionList) state.mediaImpressions.get(key);
                ImpressionList entriesCopy = new ImpressionList();
                for (int i = 0; i < entries.items.size(); i++) {
                    ImpressionEntry entry = (ImpressionEntry) entries.items.get(i);
                    entriesCopy.items.add(entry);
                }
                copy.mediaImpressions.put(key, entriesCopy);
            }
            for (String key : (Set<String>) state.reelImpressions.keySet()) {
                ImpressionList entries = (ImpressionList) state.reelImpressions.get(key);
                ImpressionList entriesCopy = new ImpressionList();
                for (int i = 0; i < entries.items.size(); i++) {
                    ImpressionEntry entry = (ImpressionEntry) entries.items.get(i);
                    entriesCopy.items.add(entry);
                }
                copy.reelImpressions.put(key, entriesCopy);
            }
            for (String key : (Set<String>) state.mediaExtras.keySet()) {
                copy.mediaExtras.put(key, state.mediaExtras.get(key));
            }
            for (String key : (Set<String>) state.reelExtras.keySet()) {
                copy.reelExtras.put(key, state.reelExtras.get(key));
            }
            state.viewStartTimes.clear();
            state.viewDurations.clear();
            state.mediaImpressions.clear();
            state.reelImpressions.clear();
            state.mediaExtras.clear();
            ImpressionStore.save(ImpressionStore.getInstance(fragment.userSession), copy);
        }
    }

    /**
     * Hides the keyboard when up, then counts the tap and opens the profile of the given id with
     * the click point effect_attribution_name.
     */
    @Override
    public final void onEffectAttributionTapped(ReelGroup reel, ReelItem item, String effectId) {
        maybeFinish();
        synchronized (this) {
            trackProfileTap(item, reel, effectId, false, "effect_attribution_name");
        }
    }

    /**
     * The end of a touch motion resumes playback when allowed.
     */
    @Override
    public final void onMotionEnded(MotionPoint point) {
        resumePlaybackIfVisible(this);
    }

    /**
     * When the current group's image loads, playback resumes if the player already shows this item
     * or the item needs playback and has not played yet.
     */
    @Override
    public final void onImageLoaded(ReelViewerHolder holder, ReelGroup reel, ReelItem item, Bitmap bitmap) {
        if (currentReel == reel) {
            ReelVideoPlayer player = this.mVideoPlayer;
            if (player != null && (player.isShowingItem(holder, item)
                    || item.requiresPlayback(userSession) && !pagerAdapter.getItemState(item).hasPlayed)) {
                resumePlaybackIfVisible(this);
            }
        }
    }

    /**
     * Completion: interactive items notify the listener manager; only auto-advancing or sponsored
     * items move on, with AUTOMATIC_FORWARD as the advance reason.
     */
    public final void onItemCompleted(ReelItem item) {
        if (item.isInteractive()) {
            mReelViewerListenerManager.onInteractiveItemFinished();
        }
        if (item.shouldAutoAdvance() || item.isSponsored()) {
            pagerAdapter.getItemState(item).advanceReason = ReelDismissReason.AUTOMATIC_FORWARD;
            advanceToNextReel();
        }
    }

    /**
     * False only on the first item of the first page.
     */
    private static boolean canGoBack(ReelViewerFragment fragment) {
        boolean atFirstItem = fragment.currentReel.currentIndex == 0;
        return getViewPagerIndex(fragment) != 0 || !atFirstItem;
    }

    /**
     * Opens the ad owner's profile with the click point sponsor_in_header.
     */
    @Override
    public final void onSponsorHeaderTapped(ReelGroup reel, ReelItem item) {
        goToProfilePage(this, item, reel, item.getAdOwner(), "sponsor_in_header");
    }

    /**
     * Logs the display only when asked to.
     */
    @Override
    public final void onItemDisplayed(ReelGroup reel, ReelItem item, boolean shouldLog) {
        if (shouldLog) {
            analytics.logItemDisplayed(reel, item);
        }
    }

    /**
     * Shows the chosen reaction's icon with padding, or the default icon without padding when the
     * reaction is null.
     */
    public final void updateReactionButton(ReactionEmoji reaction) {
        ReelViewerPageHolder tag = (ReelViewerPageHolder) mViewPager.currentView.getTag();
        if (tag instanceof ReelViewerHolder) {
            ReelToolbarHolder toolbar = ((ReelViewerHolder) tag).toolbarHolder;
            View reactionButton = toolbar.shareView;
            if (reactionButton != null) {
                ((ColorFilterAlphaImageView) reactionButton)
                        .setImageResource(reaction == null ? info.greensoft.igplus.R.drawable.reaction_icon
                                : reaction.getIconResource());
                int padding;
                if (reaction != null) {
                    padding = toolbar.resources.getDimensionPixelOffset(
                            info.greensoft.igplus.R.dimen.feedback_entry_point_icon_padding);
                } else {
                    padding = 0;
                }
                toolbar.shareView.setPadding(padding, padding, padding, padding);
            }
        }
    }

    /**
     * Swipes need a resumed viewer with a group and the global disable flag off. DOWN is then
     * allowed; other directions also need the reel not to block swipes, and BACKWARD and FORWARD
     * each check their own flag.
     */
    private boolean isSwipeEnabled(ReelDragDirection direction) {
        boolean inReels = isViewerActive(this);
        if (inReels && !ExperimentFlags.disableReelSwipes.get(userSession)) {
            if (direction == ReelDragDirection.DOWN || currentReel == null
                    || !currentReel.reel.blocksSwipe()) {
                if (direction == ReelDragDirection.BACKWARD) {
                    return !ExperimentFlags.disableBackwardSwipe.get(userSession);
                } else if (direction == ReelDragDirection.FORWARD) {
                    return !ExperimentFlags.disableForwardSwipe.get(userSession);
                } else {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The module name comes from the auto-advance helper for the current group, or the group at
     * currentIndex2 when there is none.
     */
    @Override
    public final String getModuleName() {
        ReelGroup reel = this.currentReel != null ? this.currentReel : this.pagerAdapter.getGroup(this.currentIndex2);
        return autoAdvanceTimer.getModuleName(reel);
    }

    @Override
    public final void onSuggestedHighlightsAction() {
        mSuggestedHighlightsController.onAction();
    }

    /**
     * Reloads the current group and rebinds only when the current page still belongs to it and it
     * is not empty.
     */
    public final void refreshCurrentItem() {
        ReelViewerHolder holder = (ReelViewerHolder) mViewPager.currentView.getTag();
        currentReel.reload();
        ReelGroup holderReel = holder.reelGroup;
        ReelGroup current = currentReel;
        if (holderReel == current && !current.isEmpty()) {
            bindReelItem(this, holder, currentReel, getCurrentItem());
        }
    }

    /**
     * Resumes and springs the drag controller back to its origin with springConfig.
     */
    private void animateDismissReturn(DragToDismissController controller, float delta, float pastTearThreshold) {
        resumePlaybackIfVisible(this);
        controller.animateTo(0f, 0f, delta, pastTearThreshold, springConfig, true);
    }

    @Override
    public final long getPlaybackPosition() {
        return mVideoPlayer.getCurrentPosition();
    }

    /**
     * Order matters: currentReel is updated before the rebind reads it, then the impressions
     * collected so far are flushed and the overlays updated for the new page.
     */
    @Override
    public final void onPageChanged(int previousPage, int currentPage) {
        updateCurrentReel(this);
        advanceToCurrentReel(this);
        flushImpressions(this);
        updateOverlayAnimation(currentPage);
    }

    /**
     * Same as onBindViewerHolder for the item holder: restores alpha unless held, restarts the
     * fetch for an unfetched reel with the item's media id as a prefetch parameter, and selects
     * the current group's item.
     */
    @Override
    public final void onBindItemHolder(ReelItemHolder holder, ReelGroup reel, ReelItem item) {
        if (currentReel != reel || pausedPosition != pagerAdapter.indexOf(reel)) {
            holder.setAlpha(1.0F);
        }
        if (holder.imageRequest != null) {
            StoryConfig.getInstance().cancelRequest(holder.reelGroup.getReelId(), holder.imageRequest);
            holder.imageRequest = null;
        }
        if (!reel.reel.isFetched()) {
            ReelItemHolderImageListener listener = new ReelItemHolderImageListener(this, reel, holder);
            loadedReelIds.add(listener);
            holder.imageRequest = StoryConfig.getInstance().fetchReel(reel.getReelId(), userSession, listener);
            Map params = new HashMap<>();
            params.put("media_id", item.getId());
            StoryConfig.getInstance().prefetchWithParams(reel.getReelId(), userSession, params, getModuleName());
        }
        if (currentReel == reel) {
            onItemSelected(holder, item);
        }
    }

    /**
     * A null join is shown as [] in the launch error report.
     */
    private static String joinIds(List ids) {
        String joined = StringFormatter.join(",", ids);
        return joined == null ? "[]" : joined;
    }

    /**
     * Removes each mention of the user from the current item and rebinds the mentions, only when
     * the current page shows the current non-empty group.
     */
    public final void removeMention(String userId) {
        ReelViewerHolder holder = (ReelViewerHolder) this.mViewPager.currentView.getTag();
        ReelGroup holderReel = holder.reelGroup;
        ReelGroup current = this.currentReel;
        if (holderReel == current && !current.isEmpty()) {
            ReelItem currentItem = this.getCurrentItem();
            List<ReelMention> mentions = currentItem.media.mentions;
            if (mentions != null) {
                for (Iterator<ReelMention> it = mentions.iterator(); it.hasNext(); ) {
                    ReelMention mention = it.next();
                    if (mention.owner.getId().equals(userId)) {
                        it.remove();
                    }
                }
            }

            MentionBinder.bind(holder.mentionController, currentItem, false);
        }
    }

    /**
     * A back-side tap steps back, or replays the first item when there is nothing earlier. In
     * left-to-right layouts it also needs the interactive controller to exist and be idle, the
     * keyboard down and a non-sponsored item.
     */
    @Override
    public final void onTap(float x) {
        // Taps left of tapZoneWidth go back, or right of it under RTL. Every accepted tap pauses
        // playback, whichever side was hit.
        if (!tapsDisabled && !getCurrentItem().handlesKeyboard()) {
            if (isRtlLayout) {
                if (Math.round(x) > tapZoneWidth) {
                    goToPrevious(canGoBack(this));
                }
            } else if (Math.round(x) < tapZoneWidth) {
                ReelInteractiveController controller = this.mReelInteractiveController;
                if (controller != null && !controller.isInteracting() && !isAutoAdvancing
                        && !getCurrentItem().isSponsored()) {
                    goToPrevious(canGoBack(this));
                }
            }
            pausePlayback(this, "tapped");
        }
    }

    /**
     * Sponsored content needs an entry point that allows it and sound not muted.
     */
    @Override
    public final boolean isSponsoredEligible() {
        return entryPoint.isSponsoredAllowed() && !isMuted;
    }

    /**
     * The viewport tracker records the item entering or leaving the viewport.
     */
    public final void setInViewport(ReelItem item, boolean inViewport) {
        if (inViewport) {
            this.analytics.viewportTracker.onEnter(item, "viewport");
        } else {
            this.analytics.viewportTracker.onExit(item, "viewport");
        }
    }

    /**
     * Fading in makes the dimmer visible at the start; fading out makes it invisible at the end.
     */
    private void animateBackgroundDimmer(boolean show) {
        if (show) {
            ViewAnimator animator = ViewAnimator.of(mBackgroundDimmer).reset().cancelRunning(true);
            animator.startTag = View.VISIBLE;
            animator.alphaFromTo(0f, 1f).start();
        } else {
            ViewAnimator animator = ViewAnimator.of(mBackgroundDimmer).reset().cancelRunning(true);
            animator.endTag = View.INVISIBLE;
            animator.alphaFromTo(1f, 0f).start();
        }
    }

    /**
     * Opens the branded content policy page in the ad web launcher.
     */
    @Override
    public final void onBrandedContentLearnMore() {
        new AdWebLauncher(getActivity(), userSession, "https://www.facebook.com/policies/brandedcontent/",
                AdRequestInfo.BRANDED_CONTENT_VIOLATION_CTA).launch();
    }

    @Override
    public final boolean shouldStartDismissDrag(DragToDismissController controller, float x, float y) {
        return controller.isDismissEnabled();
    }

    /**
     * Prepares the question composer for the item's owner and the question, anchors it to the
     * video or media container, inflates it on first use, gives it a blurred rounded background
     * (corner 12 or 30 by flag, blur 15), focuses the answer field and pauses.
     */
    @Override
    public final void onQuestionStickerTapped(String questionId, QuestionModel question) {
        QuestionResponseComposer composer = this.mQuestionResponseController;
        composer.author = getCurrentItem().owner;
        QuestionResponseComposer.applyStickerColors(composer);
        QuestionResponseComposer.updateSendButton(composer);
        this.mQuestionResponseController.questionId = questionId;
        QuestionResponseComposer questionComposer = this.mQuestionResponseController;
        questionComposer.question = question;
        QuestionResponseComposer.updateSendButton(questionComposer);
        if (getCurrentItem().isInteractive()) {
            this.mQuestionResponseController.anchorView = ((ReelViewerPageHolder) mViewPager.currentView.getTag())
                    .getVideoContainer();
        } else {
            this.mQuestionResponseController.anchorView = ((ReelViewerPageHolder) mViewPager.currentView.getTag())
                    .getMediaContainer();
        }
        QuestionResponseComposer sticker = this.mQuestionResponseController;
        // Inflate the question sticker composer on first use
        if (!QuestionResponseComposer.hasComposerView(sticker)) {
            (sticker.containerView = sticker.rootView = sticker.stub.inflate())
                    .setOnClickListener(new QuestionComposerClickListener(sticker));
            sticker.layoutAnchor = sticker.containerView.findViewById(info.greensoft.igplus.R.id.question_sticker);
            sticker.avatarView = (AvatarView) sticker.rootView
                    .findViewById(info.greensoft.igplus.R.id.question_sticker_avatar);
            sticker.inputBorder = sticker.containerView.findViewById(info.greensoft.igplus.R.id.question_sticker_card);
            TextStyler.applyBoldFont(sticker.promptText = (TextView) sticker.containerView
                    .findViewById(info.greensoft.igplus.R.id.question_sticker_question));
            sticker.inputBackground = sticker.containerView
                    .findViewById(info.greensoft.igplus.R.id.question_sticker_answer_card);
            TextStyler.applyBoldFont(sticker.inputField = (EditText) sticker.containerView
                    .findViewById(info.greensoft.igplus.R.id.question_sticker_answer));
            sticker.inputField.addTextChangedListener(sticker);
            sticker.inputField.setOnFocusChangeListener(sticker);
            sticker.cancelButton = (TextView) sticker.containerView.findViewById(info.greensoft.igplus.R.id.cancel_button);
            AvatarViewBuilder cancelPress = new AvatarViewBuilder(sticker.cancelButton).addTarget(sticker.cancelButton);
            cancelPress.listener = sticker;
            cancelPress.scaleOnPress = true;
            cancelPress.build();
            sticker.sendArea = sticker.containerView.findViewById(info.greensoft.igplus.R.id.divider_line);
            sticker.sendButton = (TextView) sticker.rootView
                    .findViewById(info.greensoft.igplus.R.id.question_sticker_send_button);
            AvatarViewBuilder sendPress = new AvatarViewBuilder(sticker.sendButton).addTarget(sticker.layoutAnchor);
            sendPress.listener = sticker;
            sendPress.fadeOnPress = true;
            sendPress.scaleOnPress = true;
            sendPress.build();
            sticker.privacyNuxText = (TextView) sticker.rootView
                    .findViewById(info.greensoft.igplus.R.id.question_response_privacy_nux);
            QuestionResponseComposer.applyStickerColors(sticker);
            QuestionResponseComposer.updatePrivacyNux(sticker);
            QuestionResponseComposer.updateSendButton(sticker);
        }
        View view = sticker.containerView;
        RoundedBackgroundBuilder background = new RoundedBackgroundBuilder(view, sticker.anchorView);
        background.cornerRadius = ExperimentFlags.smallQuestionStickerCorners.get(sticker.userSession)
                .booleanValue() ? 12 : 30;
        background.blurRadius = 15;
        background.overlayColor = ColorResolver.getColor(sticker.context,
                info.greensoft.igplus.R.color.black_20_transparent);
        view.setBackground(background.build());
        sticker.containerView.setVisibility(View.VISIBLE);
        sticker.inputField.requestFocus();
        pausePlayback(sticker.viewerFragment, "tapped");
    }

    /**
     * goToPrevious(false) replays the current item instead of stepping back.
     */
    @Override
    public final void onBackTapped() {
        goToPrevious(false);
    }

    /**
     * Returns the reused toolbarRect with the live action button's bounds, or the toolbar
     * container's bounds when a primary view exists; null when there is no active page or the
     * holder type does not match.
     */
    private RectF collectInboxToolbarRect() {
        View morphedView = mViewPager.activeView;
        if (morphedView != null) {
            Object morphedViewholder = morphedView.getTag();
            if (currentReel.isLive()) {
                if (morphedViewholder instanceof ReelViewerHolder) {
                    ReelToolbarHolder toolbarHolder = ((ReelViewerHolder) morphedViewholder).toolbarHolder;
                    RectF frameRect = toolbarRect;
                    ViewUtils.getViewRect(toolbarHolder.actionButton, frameRect);
                    return toolbarRect;
                }
            } else if (morphedViewholder instanceof ReelToolbarStateListener) {
                CtaAnimationController toolbarState = ((ReelToolbarStateListener) morphedViewholder).getToolbarState();
                RectF frameRect = toolbarRect;
                if (toolbarState.primaryView != null) {
                    ViewUtils.getViewRect(toolbarState.container, frameRect);
                }
                return toolbarRect;
            }
        }
        return null;
    }

    /**
     * Pauses only when the player is bound to this holder and item.
     */
    public final void pauseVideoIfBound(String reason, ReelMediaViewHolder viewHolder, ReelItem item) {
        ReelVideoPlayer mVideoPlayer = this.mVideoPlayer;
        if (mVideoPlayer != null && mVideoPlayer.isBoundTo(viewHolder, item)) {
            this.mVideoPlayer.pause(reason);
        }
    }

    /**
     * Starts uploading media before the share completes: stamps an upload id from the current
     * time, listens for PendingMediaEvent, prepares the media in the tray state, targets UPLOADED
     * from NOT_UPLOADED, updates its store, then enqueues and starts the upload.
     */
    @Override
    public final void onSharePreUpload(MediaItem item) {
        item.setUploadId(Long.toString(System.currentTimeMillis()));
        EventBus.instructionBus.register(PendingMediaEvent.class, new PendingMediaEventListener(this, item));
        ReelTrayState tray = this.reelTrayState;
        MediaShareType shareType = MediaShareType.UNKNOWN;
        ReelTrayState.prepareMedia(tray, item);
        item.targetUploadStatus = MediaStatus.UPLOADED;
        item.setUploadStatus(MediaStatus.NOT_UPLOADED);
        item.setShareType(shareType);
        tray.getMediaStore(item).onMediaUpdated(item);
        ReelTrayState.enqueue(tray, ReelTrayState.createUploadTask(tray, 0, item, "pre-upload"));
        this.reelTrayState.startUpload(item);
    }

    private static int getViewPagerIndex(ReelViewerFragment fragment) {
        return fragment.mViewPager.currentIndex;
    }

    /**
     * Logs a redirect from the current item to another live reel, swaps that reel into the
     * adapter, updates currentReel and refreshes.
     */
    public final void onLiveBroadcastRedirect(ReelModel reel) {
        if (getCurrentItem() == null) {
            return;
        }
        String viewerId = ReelAnalyticsHelper.getMediaId(currentReel);
        String authorId = getCurrentItem().owner.getId();
        String itemId = getCurrentItem().getId();
        String targetId = reel.getId();
        AnalyticsEventBuilder.create("ig_live_broadcast_redirect", this).addString("a_pk", authorId).addString("m_pk", viewerId).addString("src", itemId).addString("dest", targetId).log();
        pagerAdapter.replaceReel(getCurrentItem().getId(), reel.getId());
        updateCurrentReel(this);
        AdapterRefresher.notifyDataSetChanged(pagerAdapter, -1355262677);
    }

    @Override
    public final TouchInterceptorFrameLayout getViewRoot() {
        return mViewRoot;
    }

    @Override
    public final void onViewerRefreshRequested() {
        processReelIdArgs(this, true);
    }

    /**
     * Example: screen height 1920 and composer height 120 give a strip from 1800 to 1920 that
     * keeps the rectangle's left and right.
     */
    private RectF clampRectToComposer(RectF rect) {
        if (!(isComposerVisible && rect != null)) {
            return rect;
        }
        int contentHeight = ViewUtils.getScreenHeight(getContext());
        int composerHeight = mMessageComposerContainer.getHeight();
        return new RectF(rect.left, contentHeight - composerHeight, rect.right, (float) contentHeight);
    }

    /**
     * Only media items are handed on, keyed by the row's key.
     */
    @Override
    public final void onReelItemReady(ReelMediaRow mediaRow, ReelItem item) {
        if (item.isMedia()) {
            mPlaybackController.onMediaReady(mediaRow.key, item.media);
        }
    }

    /**
     * At spring value 0 the reactions page is forgotten by setting the index to -1. At any other
     * value the reactions layout on that page is hidden.
     */
    @Override
    public final void onReelStateChanged(SheetAnimator reelState) {
        if (reelState.getCurrentValue() == 0.0) {
            reactionsPageIndex = -1;
        } else {
            View mediaView = mViewPager.getPageView(reactionsPageIndex);
            if (mediaView != null && mediaView.getTag() instanceof ReelReactionsHolder) {
                ((ReelReactionsHolder) mediaView.getTag()).reactionsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the video start position in ms for the player. DIRECT entries with an initial
     * position use seconds times 1000 (12 gives 12000); otherwise saved progress times duration
     * (0.25 of 20000 gives 5000). Non-video items give 0.
     */
    private int getItemDurationMs(ReelItem item) {
        if (!item.isVideo()) {
            return 0;
        }
        if (entryPoint == DirectConstants.DIRECT && initialPlaybackPositions.containsKey(item.getId())) {
            return (int) (((Integer) initialPlaybackPositions.get(item.getId())).intValue() * 1000L);
        }
        return (int) (pagerAdapter.getItemState(item).progress * pagerAdapter.getItemState(item).durationMs);
    }

    /**
     * A refresh of the feed steps back one item.
     */
    @Override
    public final void onReelFeedRefreshed() {
        handleTapBack(this, null, null);
    }

    /**
     * State is written on the current item's state. Element 0 sets isDirty to its visibility; a
     * later element is visible-later only when it is visible while element 0 was not.
     */
    @Override
    public final void onItemVisibilityChanged(Object item, boolean isVisible, int indexInPost) {
        ReelItem reelItem = (ReelItem) item;
        boolean visibleLater = true;
        ReelItemState itemState = pagerAdapter.getItemState(currentReel.getCurrentItem());
        itemState.isVisible = isVisible;
        if (indexInPost == 0) {
            isDirty = isVisible;
        } else {
            if (!(isVisible && !isDirty)) visibleLater = false;
            itemState.becameVisibleLater = visibleLater;
        }
    }

    /**
     * Media id for media and pending media, null for other types.
     */
    private static String getItemMediaId(ReelItem item) {
        switch (item.type) {
            case MEDIA:
                return item.media.getMediaId();
            case PENDING_MEDIA:
                return item.pendingMedia.getMediaId();
            default:
                return null;
        }
    }

    /**
     * A settled feed steps forward one item.
     */
    @Override
    public final void onReelFeedSettled() {
        handleTapForward(this, null, null);
    }

    /**
     * The listener manager sees each result first. 5150 OK and the ReelRequestCodes code OK
     * rebuild the groups with a forced fetch; 2 OK resumes; 1010 OK stores a share notifier for
     * the next resume; 64206 cancelled clears isDismissed and resumes; the rest go to
     * activityResultRouter.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mReelViewerListenerManager != null) {
            mReelViewerListenerManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 5150 && resultCode == Activity.RESULT_OK) {
            processReelIdArgs(this, true);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            resumePlaybackIfVisible(this);
        } else if (requestCode != ReelRequestCodes.REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
                MediaAudience audience = (MediaAudience) data.getSerializableExtra("ArchiveReelShareFragment.ARGUMENTS_ARCHIVE_REEL_SHARE_STORY_TARGET");
                ArrayList selectedDMRecipients = data.getParcelableArrayListExtra("ArchiveReelShareFragment.ARGUMENTS_ARCHIVE_REEL_SHARE_DIRECT_TARGETS");
                pendingRunnable = new ReelShareNotifier(this, audience, selectedDMRecipients);
            } else if (requestCode == 64206 && resultCode == Activity.RESULT_CANCELED) {
                isDismissed = false;
                resumePlaybackIfVisible(this);
            } else {
                activityResultRouter.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            processReelIdArgs(this, true);
        }
    }

    /**
     * Returns true when the back press was consumed. In order: a shown overlay hides; the
     * suggested-highlights controller, the gestures controller and the viewer session may take it;
     * with a header model the close animation runs. Otherwise the exit is logged and false lets
     * the host handle it. With no current group it returns false at once.
     */
    @Override
    public final boolean onBackPressed() {
        if (currentReel != null) {
            if (backPressHandler != null && pagerAdapter.getItemState(getCurrentItem()).isOverlayShown) {
                backPressHandler.setShown(false);
                return true;
            }
            if (!(mSuggestedHighlightsController != null && mSuggestedHighlightsController.handleBackPressed())) {
                if (mAudioController.isVisible()) {
                    mAudioController.dismiss(ReelDismissReason.TAP_EXIT);
                    return true;
                }
                if (!getViewerSession(this).onBackPressed()) {
                    if (hasReelHeader(this) && !isAnimating) {
                        ReelGroup reelGroup;
                        if (pendingExitItem == null) {
                            reelGroup = currentReel;
                        } else {
                            reelGroup = pendingExitItem;
                        }
                        animateCloseToTray(reelGroup);
                        return true;
                    }
                    if (currentReel != null) {
                        String reason;
                        ReelItem item = currentReel.getCurrentItem();
                        ReelItemState itemState = pagerAdapter.getItemState(item);
                        // The module prefix is added unless the item was dismissed by swipe-down
                        // or tap-exit.
                        boolean isStoryViewExit = !(itemState.dismissReason == ReelDismissReason.SWIPE_DOWN || itemState.dismissReason == ReelDismissReason.TAP_EXIT);
                        if (isStoryViewExit) {
                            reason = ReelModulePrefix.getPrefix(currentReel) + entryPoint.getModuleName();
                        } else {
                            reason = entryPoint.getModuleName();
                        }
                        analytics.logEvent("reel_playback_exit", currentReel.reel, item, currentReel.reel.trayPosition, currentReel.currentIndex, itemState.dismissReason,
                                userSession.getCurrentUser().equals(item.owner) ? ReelType.SELF_REEL : ReelType.REEL, reason, itemState.progress, itemState.durationMs,
                                itemState.timeSpentMs, itemState.bufferingCount, itemState.loadTimeMs,
                                Collections.unmodifiableMap(itemState.impressionCounts), Collections.unmodifiableMap(itemState.tapCounts),
                                Collections.unmodifiableMap(itemState.stickerInteractions), Collections.unmodifiableMap(itemState.extraLoggingParams), null, null);
                    }
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the launch arguments, converts thresholds from dp, builds the analytics helper and
     * adapter, builds the groups from the cache and wires helpers and event subscriptions. No
     * views exist yet; onViewCreated builds them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceToken = PerfTracer.logFragmentStart(this, 488999150);
        super.onCreate(savedInstanceState);
        swipeThresholdPx = ViewUtils.dpToPx(getContext(), ExperimentFlags.reelViewerSwipeThresholdDp.get());
        flingThresholdPx = ViewUtils.dpToPx(getContext(), ExperimentFlags.reelViewerFlingThresholdDp.get());
        dragThresholdPx = ViewUtils.dpToPx(getContext(), ExperimentFlags.reelViewerDragThresholdDp.get());
        isSwipeGestureEnabled = ExperimentFlags.reelViewerSwipeGestureEnabled.get();
        ActiveSessionHolder.getInstance().initialize();
        Bundle mArguments = this.mArguments;
        this.selectedReelIds = mArguments.getStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS");
        this.sourceReelIds = mArguments.getStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_REEL_IDS");
        this.launchStartTimestamp = mArguments.getLong("ReelViewerFragment.ARGUMENTS_REEL_VIEWER_LAUNCH_START_TIMESTAMP", 0L);
        this.preloadSuccess = mArguments.getBoolean("ReelViewerFragment.ARGUMENTS_REEL_VIEWER_LAUNCH_PRELOAD_SUCCESS", false);
        this.animatorHandle = mArguments.getString("ReelViewerFragment.ARGUMENTS_KEY_REEL_VIEWER_ANIMATOR_HANDLE");
        this.hideAnimationCoordinatorHandle = mArguments.getString("ReelViewerFragment.ARGUMENTS_KEY_REEL_VIEWER_HIDE_ANIMATION_COORDINATOR_HANDLE");
        this.cutFilteringTag = mArguments.getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_DATA_CUT_FILTERING_TAG");
        this.userSession = SessionFactory.fromBundle(mArguments);
        this.entryPoint = (DirectConstants) mArguments.getSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_MODULE");
        if (this.entryPoint == null) {
            this.entryPoint = DirectConstants.UNKNOWN;
            Logger.reportSampled("missing ReelViewerSource", "a ReelViewerSource was not provided", 1);
        }
        this.pushNotifType = mArguments.getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_PUSH_NOTIF_TYPE");
        this.traySessionId = mArguments.getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_TRAY_SESSION_ID");
        this.mainFeedScrollPosition = mArguments.getFloat("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_MAIN_FEED_SCROLL_POSITION");
        this.gridColumnCount = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_GRID_COLUMN_COUNT");
        this.storyRankingToken = mArguments.getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_STORY_RANKING_TOKEN");
        this.selectedReelIndex = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_SELECTED_REEL_INDEX");
        this.forceLoadReels = mArguments.getBoolean("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_FORCE_LOAD_REELS");
        mArguments.getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LAUNCHED_REEL_ID");
        this.overrideStartingIndex = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_OVERRIDE_STARTING_INDEX_IN_FIRST_REEL", -1);
        this.hasOwnStoryReel = mArguments.getBoolean("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_HAS_OWN_STORY_REEL");
        this.viewedStoryReelCount = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_VIEWED_STORY_REEL_COUNT");
        this.newStoryReelCount = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_NEW_STORY_REEL_COUNT");
        this.liveReelCount = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LIVE_REEL_COUNT");
        this.newReplayReelCount = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_NEW_REPLAY_REEL_COUNT");
        this.viewedReplayReelCount = mArguments.getInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_VIEWED_REPLAY_REEL_COUNT");
        this.initialPlaybackPositions = (HashMap) mArguments.getSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_INITIAL_REEL_ITEM_PLAYBACK_POSITIONS");
        this.showDashboard = mArguments.getBoolean("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SHOW_DASHBOARD");
        this.animateInterstitialOverlay = mArguments.getBoolean("ReelViewerFragment.ARGUMENTS_KEY_ANIMATE_INTERSTITIAL_OVERLAY");
        this.extraData = (HashMap) mArguments.getSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_MEDIA_REQUEST_PARAMS");
        this.reelFilters = (HashMap) mArguments.getSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_REEL_TO_REEL_ITEM_IDS_FILTER");
        if (this.initialPlaybackPositions == null) {
            this.initialPlaybackPositions = new HashMap<>();
        }
        this.sessionId = UUID.randomUUID().toString();
        this.analytics = new ReelAnalyticsHelper(this.userSession, this, this.entryPoint, this.traySessionId, this.sessionId, this.pushNotifType, this.storyRankingToken);
        this.highlightCoordinator = new FocusCallbacks();
        this.isRtlLayout = LayoutDirectionUtils.isRtl(getContext());
        this.displayHeightPx = DisplayUtils.getDisplayHeight(getContext());
        Context context = getContext();
        // The tap zone covers 80% of the screen width in RTL layouts and 20% otherwise.
        this.tapZoneWidth = ViewUtils.getScreenWidth(context) * (LayoutDirectionUtils.isRtl(context) ? 0.8F : 0.2F);
        this.pagingTouchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
        this.lastVisibleReelId = "";
        this.mViewHolderBinder = new CanvasItemBinder(getContext(), this, this.userSession);
        // A sponsored item's canvas is parsed ahead and its first media fetched at the screen's width.
        this.canvasParser = new CanvasDocumentParser();
        this.canvasPrefetcher = new CanvasPrefetcher(getContext(), this, ViewUtils.getScreenWidth(context));
        this.pagerAdapter = new ReelPagerAdapter(getContext(), this.userSession, this, this, this, this, this, this.entryPoint, this, this.animateInterstitialOverlay);
        processReelIdArgs(this, this.forceLoadReels);
        // An empty load is reported with the selected, source and tray reel ids; the viewer
        // carries on with an empty adapter.
        if (this.reelLoadResult.loadedReels.isEmpty()) {
            List<ReelModel> rs = BroadcastCache.getInstance(this.userSession).getTrayReels(true);
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < rs.size(); i++) {
                ids.add(rs.get(i).getId());
            }
            Logger.report("ReelViewerFragment#onCreate launched with no reels", "sourceModule: " + this.entryPoint + " mArgSelectedReelIds: " + joinIds(this.selectedReelIds) + " mSourceReelIds: " + joinIds(this.sourceReelIds) + " mMainFeedTrayReels: " + joinIds(ids));
        }
        this.pagerAdapter.setReels(this.reelLoadResult.loadedReels);
        this.reelCreationController = new ReelLoadTracker(this.userSession, this.pagerAdapter, this);
        this.pagerAdapter.setSelectedIndex(this.selectedReelIndex);
        this.reelActionHandler = new CloseFriendsSettings(getActivity(), this.userSession);
        this.userActionHandler = new ReelUserActionHandler();
        this.chromeController = new ChromeController();
        this.overlayController = new ReelProgressController(getContext());
        this.animator = new ReelAnimator(this.userSession, this);
        this.headerHelper = new SliderTooltipHolder(getContext());
        this.reelLogger = new ReelLogger(this);
        this.transitionTracker = new ReelTransitionTracker();
        this.stickerTooltipController = new StickerTooltipController();
        this.questionTooltipController = new QuestionTooltipController();
        this.tooltipHolder = new TooltipHolder();
        this.overlayPresenter = new OverlayPresenter();
        this.videoPreloader = new VideoPreloader();
        this.mPlaybackController = new ReelInteractionHelper(getActivity(), this);
        this.autoAdvanceTimer = new ReelAdvancer(this, this, this.pagerAdapter, this.analytics, this.userSession, this.entryPoint, this.pushNotifType, this.gridColumnCount, this.traySessionId, this.sessionId);
        this.mPageChangeListener = new ReelCaptionHelper(this.pagerAdapter);
        this.reelTrayState = ReelTrayState.getInstance(getContext(), this.userSession, getClass().getName());
        this.adapterHelper = new ActionHandler(this, false, getContext());
        LifecycleListenerSet configPagerListener = new LifecycleListenerSet();
        configPagerListener.add(this.debouncer);
        configPagerListener.add(this.analytics);
        configPagerListener.add(this.autoAdvanceTimer);
        configPagerListener.add(this.adapterHelper);
        // The selected group, when in range, sets isStoryTrayShown and marks the viewer's
        // appearance.
        if (this.pagerAdapter.getCount() > this.selectedReelIndex) {
            ReelGroup selectedReel = (ReelGroup) this.pagerAdapter.getItem(this.selectedReelIndex);
            this.isStoryTrayShown = selectedReel.reel.isShownInTray;
            ReelModel reel = selectedReel.reel;
            PerfMarkerLogger.instance.markerPoint(android.R.drawable.alert_light_frame, ItemUpdater.getInstanceKey(reel), "STORY_VIEWER_APPEAR");
        }
        if (isSponsoredEligible()) {
            this.adState = new ReelHeaderController(this.entryPoint, getContext(), this.traySessionId, this.sessionId, this.userSession, this.pagerAdapter, getLoaderManager(), this, this.selectedReelIndex);
            configPagerListener.add(this.adState);
        }
        registerLifecycleListenerSet(configPagerListener);
        EventBus.instructionBus.register(ReelUpdatedEvent.class, this.storyEventListener);
        EventBus.instructionBus.register(DirectUpdateEvent.class, this.directEventListener);
        this.overlayEventController = new ReelOverlayController(ReelOverlayEvent.class);
        ReelOptionsCallback optionsCallback = new ReelOptionsCallback(this, getActivity());
        this.activityResultRouter = CreationFragmentFactory.instance.create(getActivity(), optionsCallback, this.userSession.getCurrentUser());
        this.reelNavigationHandler = new ReelNavigationHandler(new ReelNavigationBackCallback(this), new ReelNavigationForwardCallback(this));
        if (this.isExperimentEnabled) {
            this.mAnalyticsListener = new DefaultReelOverlayManager(this.userSession, this.pagerAdapter, ExperimentFlags.reelOverlayManagerLimit.get(), ExperimentFlags.reelOverlayManagerOption.get());
        }
        this.mSuggestedHighlightsController = new ReelSuggestedHighlightsController(new SuggestedHighlightsListener(this), new SuggestedHighlightsDismissListener(this), this, this.userSession, this);
        this.mediaZoomHolder = new MediaZoomController(getActivity(), this.pagerAdapter, this);
        this.mediaZoomHolder.viewerFragment = this;
        registerLifecycleListener(this.mediaZoomHolder);
        PerfTracer.logFragmentEnd(this, -1147733966, traceToken);
    }

    /**
     * Registers for ReelViewerEvent and rage shake; the view takes focus and key events, so keys
     * reach the video player through onKey.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int traceToken = PerfTracer.logFragmentStart(this, -1242815054);
        SheetAnimator reelState = new SheetAnimator(SpringSystem.getInstance());
        reelState.clamped = true;
        currentReelState = reelState;
        // The hold's spring is this one: the fragment listens to it while resumed.
        pauseSpring = reelState;
        this.hasRenderedFrame = false;
        EventBus.instructionBus.register(ReelViewerEvent.class, this);
        RageShakeHandler.getInstance(getContext(), this.userSession).fragments.add(this);
        View view = inflater.inflate(info.greensoft.igplus.R.layout.layout_reel_viewer, container, false);
        view.requestFocus();
        view.setOnKeyListener(this);
        PerfTracer.logFragmentEnd(this, 1737154279, traceToken);
        return view;
    }

    /**
     * Logs the exit through the viewer session when a group was shown, no exit was logged and no
     * header model closes it, then drops the subscriptions made in onCreate.
     */
    @Override
    public final void onDestroy() {
        int traceToken = PerfTracer.logFragmentStart(this, -771279659);
        super.onDestroy();
        if (currentReel != null && !this.hasExited && !hasReelHeader(this)) {
            getViewerSession(this).logExit(currentReel, getCurrentItem(), seenReelIds, entryPoint, dragStartX, dragStartY, dragOffset, currentScale, this.hasBeenVisible);
        }
        EventBus.instructionBus.unregister(ReelUpdatedEvent.class, this.storyEventListener);
        EventBus.instructionBus.unregister(DirectUpdateEvent.class, this.directEventListener);
        PerfTracer.logFragmentEnd(this, 99885655, traceToken);
    }

    /**
     * Undoes onViewCreated: restores the status bar, sets hasRenderedFrame so input is ignored,
     * destroys drag and bitmap hooks, removes image listeners, resets animations, stops the
     * players, removes pager listeners, detaches pending media and text listeners and clears
     * references.
     */
    @Override
    public final void onDestroyView() {
        int sb = PerfTracer.beginTrace(this, -1301293015);
        super.onDestroyView();
        notifyHostPosition(0);
        WindowStatusBarHelper.applyStatusBar(getHostActivity().getWindow(),
                getHostActivity().getWindow().getDecorView(), isLoadingNextReel);
        hasRenderedFrame = true;
        DragToDismissController mDragToDismissController = this.mDragToDismissController;
        if (mDragToDismissController != null) {
            mDragToDismissController.destroy();
        }
        getContext().unregisterComponentCallbacks(mBitmapReferenceManager);
        StoryConfig.getInstance().removeListener(this);
        StoryConfig.getInstance().removeAll(loadedReelIds);
        ViewAnimator.of(mMessageComposerContainer).reset();
        ViewAnimator.of(mBackgroundDimmer).reset();
        releaseViewer(this);
        EventBus.instructionBus.unregister(ReelViewerEvent.class, this);
        mViewPager.removeCallbacks(mScrollRunnable);
        ReelCaptionHelper mPageChangeListener = this.mPageChangeListener;
        if (mPageChangeListener != null) {
            mViewPager.removePageListener(mPageChangeListener);
        }
        mViewPager.removePageListener(autoAdvanceTimer);
        mViewPager.removePageListener(this);
        this.highlightCoordinator.unregister(this);
        MediaItem pendingRequest = mPendingMedia;
        if (pendingRequest != null) {
            pendingRequest.removeListener(this);
            mPendingMedia = null;
        }
        mPhotoTimerController.release();
        mReelViewerListenerManager.clearAll();
        mReelViewerListenerManager.listeners.clear();
        RageShakeHandler.getInstance(getContext(), userSession).fragments.remove(this);
        ReelVideoPlayer reelVideoPlayer = mVideoPlayer;
        // The player is paused while holding its own lock.
        synchronized (reelVideoPlayer) {
            reelVideoPlayer.internalPause("fragment_paused");
        }
        mMessageComposerText.removeTextChangedListener(mMessageComposerTextWatcher);
        mMessageComposerText.setOnKeyListener(null);

        if (mReelLoadingVisualization != null) {
            InsightsStore.getInstance(userSession).unregister(mReelLoadingVisualization);
            pagerAdapter.unregisterDataSetObserver(mReelLoadingVisualizationAdapterObserver);
        }

        EventBus.instructionBus.unregister(FollowEvent.class, mEventListener);
        ReelViewerFragmentLifecycleUtil.cleanupReferences(this);
        PerfTracer.endTrace(this, -2074719966, sb);
    }

    @Override
    public final void onEvent(Event event) {
        // Only ReelViewerEvent is registered for this listener, and the cast throws for any other
        // type. The event's contents are not read, because any refresh rebuilds the whole list.
        ReelViewerEvent reelViewerEvent = (ReelViewerEvent) event;
        processReelIdArgs(this, false);
    }

    /**
     * Key events from the viewer's root view go to the video player.
     */
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return mVideoPlayer.onKey(view, keyCode, keyEvent);
    }

    /**
     * Flushes impressions, drops listeners added in onResume, pauses playback and the CTA hint,
     * and clears helper back-references that onResume sets again.
     */
    @Override
    public final void onPause() {
        int sb = PerfTracer.beginTrace(this, -762309074);
        super.onPause();
        // The viewer closes or another screen covers it: the item shown leaves the viewport.
        if (shownItem != null) {
            setInViewport(shownItem, false);
            shownItem = null;
        }
        flushImpressions(this);
        DirectActionQueue.getInstance(userSession).removeShareListener(directShareListener);
        currentReelState.removeListener(this);
        this.highlightCoordinator.pause();
        setLoading(false);
        pausePlayback(this, "fragment_paused");
        animator.viewerFragment = null;
        headerHelper.viewerFragment = null;
        mAudioController.viewerFragment = null;
        mPlaybackController.viewerFragment = null;
        updateCtaAnimation(CtaAnimationCommand.PAUSE);
        ReelGroup reelItemModel = currentReel;
        if (reelItemModel != null) {
            ItemUpdater.update(reelItemModel.reelId, ReelLoadReason.VIEWER_PAUSE.value);
        }
        if (isExperimentEnabled) {
            ReelSessionCache sessionCache = ReelSessionCache.getInstance(userSession);
            String moduleName = getModuleName();
            sessionCache.entries.remove(ReelSessionCache.keyFor(moduleName));
            ReelSessionCache.getInstance(userSession).clearModule(getModuleName());
            ReelSessionCache.getInstance(userSession).flush();
        }
        PerfTracer.endTrace(this, 2051542235, sb);
    }

    /**
     * Adds the share listener, may defer interactive setup, then loads the current group or starts
     * one loader for missing reels. It then resolves a pending report, resumes playback, activates
     * the viewer session, restores helper back-references and runs pendingRunnable.
     */
    @Override
    public final void onResume() {
        int sb = PerfTracer.beginTrace(this, -173548833);
        super.onResume();
        DirectActionQueue.getInstance(userSession).addShareListener(directShareListener);
        this.highlightCoordinator.resume(getActivity());
        if (isInteractiveEnabled) {
            MainThreadHelper.schedule(new ReelDeferredTask(this));
        }
        // The group loads at once when nothing is missing, or when the entry is not a push,
        // activity feed or highlight sticker entry and the gate flag is off; otherwise the missing
        // reels load first, with isDismissing guarding against a second loader.
        if (!isPushNotificationEntry() && !ExperimentFlags.pushEntryGateFlag.get()
                && entryPoint != DirectConstants.ACTIVITY_FEED
                && entryPoint != DirectConstants.HIGHLIGHT_STICKER || reelLoadResult.missingReelIds.isEmpty()) {
            loadCurrentReel(this);
        } else {
            mLoadingOverlay.setVisibility(View.VISIBLE);
            mLoadingOverlaySpinner.markUnseen();
            mLoadingOverlaySpinner.startSpinning();
            if (!isDismissing) {
                isDismissing = true;
                ReelLoaderRequest loaderRequest = new ReelLoaderRequest(reelLoadResult.missingReelIds,
                        new ReelLoaderCallback(this), extraData, userSession, getModuleName());
                CommentLoaderManager.load(getContext(), getLoaderManager(), loaderRequest.loaderArgs);
            }
        }
        currentReelState.addListener(this);
        ReelItem resumedItem = getCurrentItem();
        if (resumedItem != null) {
            MainThreadHelper.schedule(new HighlightsNuxDialogRunnable(this, resumedItem));
        }
        // A report left pending by another screen is resolved here once: live or replay reels take
        // the thanks path, anything else hides the reported media.
        if (ReportState.instance.pending) {
            ReelModel reelModel = BroadcastCache.getInstance(userSession).findRing(ReportState.instance.reelId);
            if (reelModel == null) {
                reelModel = BroadcastCache.getInstance(userSession).loadRing(ReportState.instance.reelId);
            }
            if (reelModel != null && (reelModel.isLive() || reelModel.isReplay())) {
                showReportThanks(this, reelModel, ReportState.instance.reelId, FeedRefreshReason.ORGANIC_REPORT);
            } else {
                hideReportedItem(this, ReportState.instance.reelId, FeedRefreshReason.ORGANIC_REPORT);
            }
            ReportState.instance.clearPending();
        }
        WindowStatusBarHelper.applyStatusBar(getHostActivity().getWindow(),
                getHostActivity().getWindow().getDecorView(), false);
        if (!isPlaybackBlocked(this)) {
            resumePlaybackIfVisible(this);
        }
        if (getCurrentItem() != null && getCurrentItem().isAdMedia()) {
            ContextPreparer.prepare(getContext());
        }
        ControllerRegistry controllerRegistry = getViewerSession(this);
        DirectConstants swipeDirection = controllerRegistry.settings;
        // Highlight sticker entries wait for a global layout before the session goes on; others
        // activate at once.
        if (controllerRegistry.isReady() && swipeDirection == DirectConstants.HIGHLIGHT_STICKER) {
            ControllerRegistry snapshot = getViewerSession(this);
            View viewRoot = this.mView;
            FragmentActivity snapHost = getActivity();
            viewRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ReelLayoutWaiter(this, viewRoot, snapHost, snapshot));
        } else {
            controllerRegistry.activate();
        }
        if (isTranslucentMode(this)) {
            this.mView.postDelayed(new ReelDelayedTask(this), 500L);
        }
        if (mIsDirty) {
            processReelIdArgs(this, false);
        }
        ActiveSessionHolder.getInstance().scheduleDismiss();
        animator.viewerFragment = this;
        headerHelper.viewerFragment = this;
        mAudioController.viewerFragment = this;
        mPlaybackController.viewerFragment = this;
        updateCtaAnimation(CtaAnimationCommand.RESUME);
        Runnable pendingRunnable = this.pendingRunnable;
        if (pendingRunnable != null) {
            pendingRunnable.run();
        }
        // A prompt-eligible group logs one prompt event per fragment, and the pending prompt is
        // consumed.
        ReelGroup reelItemModel = currentReel;
        if (reelItemModel != null && reelItemModel.promptEligible && !mIsReplyComposing) {
            if (currentReel.pendingPrompt) {
                FacebookInitializer.logFacebookEvent(getActivity(), userSession, "<SURVEY_ID_1>");
                mIsReplyComposing = true;
                currentReel.pendingPrompt = false;
            } else if (currentReel.secondaryPrompt) {
                FacebookInitializer.logFacebookEvent(getActivity(), userSession, "<SURVEY_ID_2>");
                mIsReplyComposing = true;
            }
        }
        if (isExperimentEnabled) {
            ReelSessionCache.getInstance(userSession).register(getModuleName(), mAnalyticsListener);
            ReelSessionCache.getInstance(userSession).restore(getContext());
        }
        EventBus.instructionBus.post(new ReelPlaybackEvent());
        PerfTracer.endTrace(this, -208152019, sb);
    }

    /**
     * Tells the host the viewer started.
     */
    @Override
    public final void onStart() {
        int sb = PerfTracer.beginTrace(this, 1370700239);
        super.onStart();
        notifyHostPosition(8);
        PerfTracer.endTrace(this, -2137445985, sb);
    }

    /**
     * Builds views and helpers in dependency order: the listener manager before the live launcher
     * and video player, the root before drag-to-dismiss, the pager before the interactive
     * controller, the gestures controller before its NUX.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.highlightCoordinator.register(this);
        mReelViewerListenerManager = new ReelViewerListenerManager();
        LiveLauncher.INSTANCE.attach(userSession, getHostActivity(), this, mReelViewerListenerManager, this, this, this, this, this, entryPoint, sessionId);
        mPhotoTimerController = new PhotoTimerController(this);
        mVideoPlayer = new ReelVideoPlayer(getActivity(), this,
                new ReelPlayerConfig(getContext(), this,
                        new ReelSeekListener(this), analytics,
                        RealtimeClientManager.getInstance(userSession), mReelViewerListenerManager, this, reelId, sessionId), entryPoint, userSession, entryPoint.getSource());
        this.mViewRoot = (TouchInterceptorFrameLayout) view.findViewById(R.id.reel_viewer_root);
        this.feedbackTrayController = new FeedbackTrayController(view);
        this.feedbackTrayController.session = userSession;
        this.feedbackTrayController.dismissListener = this.dismissListener;
        this.mAvatarAnimationView = (IgImageView) view.findViewById(R.id.animation_avatar);
        mViewPager = (ReboundViewPager) view.findViewById(R.id.view_pager);
        mViewPager.addPageListener(this);
        mViewPager.setItemPositioner(new CameraDistancePositioner(getResources().getDimensionPixelOffset(R.dimen.reel_viewer_camera_distance)));
        if (isSponsoredEligible()) {
            mViewPager.addPageListener(this.adState);
        }
        startDragToDismiss(this);
        mBackgroundDimmer = view.findViewById(R.id.background_dimmer);
        mBackgroundDimmer.setVisibility(View.INVISIBLE);
        mMessageComposerContainer = view.findViewById(R.id.reel_viewer_message_composer_container);
        composerController = new ComposerController(mMessageComposerContainer);
        ReelViewFinder reelViewFinder = new ReelViewFinder(view);
        // The scrubber needs API 19 or higher and either flag. Otherwise scrubber stays null,
        // and callers must check for that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (ExperimentFlags.scrubberFlag.get() || ExperimentFlags.scrubberFallbackFlag.get())) {
            this.scrubber = new ReelScrubber(view, this, reelViewFinder);
        }
        if (ExperimentFlags.reactTooltipFlag.get()) {
            this.backPressHandler = new ReelViewerStateTracker(view, this, reelViewFinder, this.userSession);
            UserPrefs userPrefs = UserPrefs.getInstance(this.userSession);
            int i = userPrefs.getLastVersion();
            int sessionCount = userPrefs.getSessionCount();
            // Count this session only once, and only for the first few sessions
            if (sessionCount < 3 && sessionCount == i) {
                int nextCount = userPrefs.getSessionCount() + 1;
                userPrefs.prefs.edit().putInt("reel_viewer_enter_react_tooltip_session_count", nextCount).apply();
            }
        }
        if (ExperimentFlags.scrollHelperFlag.get()) {
            this.mStickerFeedbackController = new ReelScrollHelper(this.userSession);
        }
        mMessageComposer = view.findViewById(R.id.reel_viewer_message_composer);
        mMessageComposerText = (TextView) view.findViewById(R.id.reel_viewer_message_composer_text);
        this.mMessageComposerTextWatcher = new ReplyComposerTextWatcher(this);
        mMessageComposerText.addTextChangedListener(this.mMessageComposerTextWatcher);
        mMessageComposerText.setOnKeyListener(new ReplyComposerKeyListener(this));
        mMessageComposerSendBtn = mMessageComposer.findViewById(R.id.reel_viewer_message_composer_text_send_btn);
        ((TextView) mMessageComposerSendBtn).setTypeface(TypefaceProvider.getTypeface());
        mMessageComposerSendBtn.setVisibility(View.VISIBLE);
        mMessageComposer.findViewById(R.id.reel_viewer_message_composer_send_btn).setVisibility(View.GONE);
        mMessageComposerContainer.setBackground(null);
        mMessageComposer.setBackground(ColorResolver.getDrawable(getContext(), R.drawable.story_message_composer_background));
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mMessageComposerContainer.getLayoutParams();
        int dimensionPixelSize = getResources().getDimensionPixelOffset(R.dimen.reel_reply_composer_margin);
        marginLayoutParams.setMargins(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        mMessageComposerContainer.setLayoutParams(marginLayoutParams);
        mVisualReplyComposerButtonContainer = mMessageComposerContainer.findViewById(R.id.reel_viewer_composer_camera_button_container);
        mVisualReplyComposerButtonContainer.setVisibility(View.VISIBLE);
        mVisualReplyComposerButtonContainer.setOnClickListener(new ReelCameraClickListener(this));
        visualReplyTooltipController = new VisualReplyTooltipController(getActivity());
        this.mVolumeIndicator = (VolumeIndicator) view.findViewById(R.id.reel_volume_indicator);
        mLoadingOverlay = view.findViewById(R.id.loading_overlay);
        mLoadingOverlaySpinner = (GradientSpinner) view.findViewById(R.id.loading_overlay_spinner);
        this.mBitmapReferenceManager = new BitmapReferenceManager(getContext(), this.pagerAdapter, getModuleName());
        if (BitmapReferenceManager.isSupported()) {
            mReelViewerListenerManager.add(this.mBitmapReferenceManager);
            getContext().registerComponentCallbacks(this.mBitmapReferenceManager);
        }
        // Only with the stored preference on: draws the loading state as the root's foreground,
        // fed by the adapter observer and the insights store.
        if (UserPrefs.getInstance(this.userSession).prefs.getBoolean("enable_stories_loading_visualization", false)) {
            this.mReelLoadingVisualization = new ReelLoadingVisualization(this.getContext(), this.mBitmapReferenceManager);
            this.mReelLoadingVisualization.bind(this.gestureListener.loadingState);
            this.mReelLoadingVisualizationAdapterObserver = new ReelLoadingObserver(this.mReelLoadingVisualization, this.pagerAdapter);
            this.pagerAdapter.registerDataSetObserver(this.mReelLoadingVisualizationAdapterObserver);
            InsightsStore.getInstance(this.userSession).register(this.mReelLoadingVisualization);
            this.mViewRoot.setForeground(this.mReelLoadingVisualization);
            this.mReelLoadingVisualization.invalidateSelf();
        }
        this.mReelInteractiveController = new ReelInteractiveController(this.getContext(), this.mViewPager, this);
        this.tapHandler = this.mReelInteractiveController;
        this.isLoadingNextReel = WindowStatusBarHelper.getStatusBarLight(this.getHostActivity().getWindow(), this.getHostActivity().getWindow().getDecorView());
        if (isTranslucentMode(this)) {
            this.mViewerBackgroundView = this.getActivity().getWindow().getDecorView();
            this.mViewerBackgroundView.setBackgroundColor(0xffffffff);
        }
        this.mFastNavigationController = new ReelVisibilityController(new ReelFastNavLeftListener(this), new ReelFastNavRightListener(this), (ViewStub) view.findViewById(R.id.reel_viewer_fast_navigation_stub), this.userSession);
        this.mQuestionResponseController = new QuestionResponseComposer((ViewStub) view.findViewById(R.id.reel_question_response_composer_stub), this.highlightCoordinator, this.getLoaderManager(), this.userSession, this);
        this.mAudioController = new ReelGesturesController(this.userSession, this.getContext(), this.mView);
        this.gesturesNuxController = new GesturesNuxController(this.getContext(), this.userSession, this.mAudioController.gesturesNuxStub, this);
        this.gesturesNuxController.gestures = this.mAudioController;
        EventBus.instructionBus.register(FollowEvent.class, this.mEventListener);
    }

    @Override
    public final void onHighlightsChanged() {
        this.mSuggestedHighlightsController.refresh();
    }

    @Override
    public final void onSheetProgress(Spring spring) {
        // The held page's chrome follows the hold's spring.
        View pageView = this.mViewPager.getPageView(this.pausedPosition);
        if (pageView != null) {
            // Example: spring 0 gives alpha 1, 0.25 gives 0.75 and 1 gives 0.
            float alpha = (float) AnimationMath.remap(spring.getValue(), 0.0, 1.0, 1.0, 0.0);
            if (pageView.getTag() instanceof ReelViewerHolder) {
                ((ReelViewerHolder) pageView.getTag()).setChromeAlpha(alpha);
            } else if (pageView.getTag() instanceof LiveReelHolder) {
                LiveReelHolder liveReelHolder = (LiveReelHolder) pageView.getTag();
                liveReelHolder.reactionsLayout.setVisibility(View.VISIBLE);
                liveReelHolder.reactionsLayout.setAlpha(alpha);
            } else if (pageView.getTag() instanceof ReelReplayViewHolder) {
                ((ReelReplayViewHolder) pageView.getTag()).setChromeAlpha(alpha);
            } else if (pageView.getTag() instanceof ReelItemHolder) {
                ((ReelItemHolder) pageView.getTag()).setOverlayAlpha(alpha);
            }
        }
    }

    /**
     * CTA text for media comes from the factory, for pending media from the first pending CTA, and
     * is null otherwise.
     */
    private static CtaTextInfo getFirstMediaModel(ReelItem item, Context context) {
        CtaTextInfo ctaTextInfo = null;
        switch (item.type) {
            case MEDIA:
                ctaTextInfo = CtaTextFactory.create(item.media, context);
                break;
            case PENDING_MEDIA:
                {
                    List pendingCtas = item.pendingMedia.getPendingCtas();
                    if (pendingCtas != null) {
                        ctaTextInfo = (CtaTextInfo) pendingCtas.get(0);
                    }
                    break;
                }
            default:
                break;
        }
        return ctaTextInfo;
    }

    /**
     * Pauses, dismisses popups and schedules a navigation task for the item with a share callback.
     */
    @Override
    public final void onContextSwitch(ReelToolbarHolder toolbarHolder, ReelItem item) {
        setLoading(true);
        pausePlayback(this, "context_switch");
        FragmentActivity activity = getActivity();
        FragmentManager fragmentManager = this.mFragmentManager;
        UserSession session = this.userSession;
        ReelNavigationTask task = ReelTaskFactory.create(activity, item, false, FRAGMENT_CLASS.getSimpleName());
        task.callback = new ReelShareCallback(fragmentManager, item, activity, session, this);
        PopupManager.dismiss(this.mFragmentManager);
        schedule(task);
    }

    @Override
    public final void onBindTextHolder(ReelReplayViewHolder holder, ReelGroup reelItemModel, ReelItem item) {
        // Every holder other than the current reel at the held page gets full opacity back. That
        // page's alpha is left to onSheetProgress.
        if (currentReel != reelItemModel || pausedPosition != pagerAdapter.getPosition(reelItemModel)) {
            holder.setChromeAlpha(1.0F);
        }
        if (currentReel == reelItemModel) {
            onItemSelected(holder, item);
            // The replay's comments, pins and likes, as they came during the live.
            if (commentsController != null) {
                commentsController.pinsManager.stop();
            }
            // A new comments controller replaces any earlier one, whose pins are stopped first,
            // and loads the broadcast's pins.
            commentsController = new LiveCommentsController(item.user, holder.replayLayout, this, userSession, new FeatureFlags(BroadcastRole.VIEWER, false, true, 0), this);
            commentsController.pinsManager.load(item.broadcast.broadcastId, this);
        }
    }

    /**
     * Opens the track's artist profile with the module name music_sticker.
     */
    @Override
    public final void onMusicStickerTapped(ReelStickerHolder stickerHolder, ReelItem item, MusicTrackModel track) {
        String id = track.audioTrack.getId();
        ProfileLinkBuilder linkBuilder = ProfileLinkBuilder.build(this.userSession, id, "music_overlay_sticker_artist");
        FragmentNavigator fragmentNavigator2 = new FragmentNavigator(this.getActivity());
        fragmentNavigator2.fragment = BaseTagProvider.instance.getInstance().createProfileFragment(linkBuilder.build());
        fragmentNavigator2.moduleName = "music_sticker";
        fragmentNavigator2.replace();
    }

    /**
     * Resets auto-advance and rebinds the current item.
     */
    @Override
    public final void onOverlayReset() {
        autoAdvanceTimer.reset();
        advanceToCurrentReel(this);
    }

    /**
     * Opens the hashtag sheet under the given module name.
     */
    private void showHashtagSheet(Hashtag hashtag, String moduleName) {
        FragmentNavigator fragmentNavigator2 = new FragmentNavigator(this.getActivity());
        fragmentNavigator2.fragment = HashtagSheetHelper.instance.getFactory().createSheet(hashtag);
        fragmentNavigator2.moduleName = moduleName;
        fragmentNavigator2.replace();
    }

    /**
     * Restores the reactions layout unless this is the held page, and selects the current group's
     * item.
     */
    @Override
    public final void onBindLiveHolder(LiveReelHolder holder, ReelGroup reelItemModel, ReelItem item) {
        if (currentReel != reelItemModel || pausedPosition != pagerAdapter.getPosition(reelItemModel)) {
            holder.reactionsLayout.setVisibility(View.VISIBLE);
            holder.reactionsLayout.setAlpha(1.0F);
        }
        if (currentReel == reelItemModel) {
            onItemSelected(holder, item);
        }
    }

    /**
     * Dragging or settling pauses and shows loading; idle with the pager at rest resumes.
     */
    @Override
    public final void onScrollStateChanged(Slide state, Slide previousState) {
        if (state == Slide.IDLE && !mViewPager.isScrolling()) {
            resumePlaybackIfVisible(this);
        } else if (state == Slide.DRAGGING || state == Slide.SETTLING) {
            setLoading(true);
            pausePlayback(this, "scroll");
        }
    }

    /**
     * Logs the about-this-ad tap and opens the sponsor's report page.
     */
    private void showAboutThisAd(ReelItem item) {
        AnalyticsUploader.logAboutAd(item.media, this, new PageRequestState(reelId, sessionId, currentReel.reelId, currentReel.reelOwnerId, currentReel.source), "about_this_political_ad");
        FragmentNavigator fragmentNavigator2 = new FragmentNavigator(this.getActivity());
        fragmentNavigator2.fragment = ReportUrlFactory.getInstance().createUrl(userSession, item.getMediaId(), item.getSponsorId());
        fragmentNavigator2.replace();
    }

    @Override
    public final void onItemVisibilityChanged(ReelGroup reelItemModel, ReelItem item, boolean isVisible) {
        if (isVisible) {
            analytics.logItemVisible(reelItemModel, item);
        }
    }

    /**
     * Retries the item's live broadcast.
     */
    @Override
    public final void onRetryLiveBroadcast(ReelModel reelModel, ReelItem item) {
        LiveLauncher.INSTANCE.retry(item.broadcast.id, userSession, RetryReason.RETRY, reelModel, null);
    }

    /**
     * Logs the long-video tap with the watch position in seconds.
     */
    @Override
    public final void onLongVideoTapped(ReelItem item) {
        CanvasState canvas = item.getCanvas();
        PageRequestState requestState = new PageRequestState(reelId, sessionId, currentReel.reelId, currentReel.reelOwnerId, currentReel.source);
        float watchSeconds = mVideoPlayer.getPositionMs() / 1000.0F;
        ItemAnalyticsEvent event = AnalyticsUploader.create("longer_video_tapped", this, canvas, requestState);
        event.watchSeconds = watchSeconds;
        AnalyticsUploader.log(event.build(), AnalyticsPriority.LOW);
    }

    /**
     * The per-item profile tap count rises on every call, even when logging is off or navigation
     * is skipped. When logOnly is true the tap is only counted and logged, and no profile is opened.
     */
    private void trackProfileTap(ReelItem sponsoredItem, ReelGroup reelItemModel, String userId, boolean logOnly, String clickPoint) {
        this.pagerAdapter.getItemState(sponsoredItem).profileTapCount++;
        if (sponsoredItem.isSponsored()) {
            AnalyticsTracker.logProfileTap(this, sponsoredItem.getTrackingToken(), new PageRequestState(this.reelId, this.sessionId, reelItemModel.ringState, reelItemModel.currentIndex, reelItemModel.position), logOnly, ProfileTapTarget.BRAND, clickPoint, null);
        }
        if (logOnly) {
            return;
        }
        ProfileLinkBuilder profileLinkBuilder = ProfileLinkBuilder.create(this.userSession, userId, "reel_viewer_go_to_profile");
        profileLinkBuilder.sourceModelInfo = new SourceModelInfoParams(this.sessionId, this.reelId, sponsoredItem.source, reelItemModel.currentIndex, reelItemModel.position, sponsoredItem.getId());
        FragmentNavigator reportDialogBuilder = new FragmentNavigator(getActivity());
        reportDialogBuilder.fragment = BaseTagProvider.instance.getFragmentFactory().createProfileFragment(profileLinkBuilder.build());
        reportDialogBuilder.replace();
    }

    /**
     * Selects the updated item when it belongs to the current group.
     */
    @Override
    public final void onItemUpdated(ReelPlaybackViewHolder reelPlaybackViewHolder, ReelGroup reelItemModel, ReelItem sponsoredItem) {
        if (this.currentReel == reelItemModel) {
            onItemSelected(reelPlaybackViewHolder, sponsoredItem);
        }
    }

    @Override
    public final void onResumeRequested() {
        resumePlaybackIfVisible(this);
    }

    /**
     * Updates the tray state with the shared media and rebinds.
     */
    @Override
    public final void onShareSheetResult(MediaItem mediaItem) {
        Context context = getContext();
        ReelTrayState.getInstance(context, this.userSession).update(mediaItem, ContextScope.of(context));
        advanceToCurrentReel(this);
    }

    /**
     * Opens what the CTA points to. Shareable items share instead. In-app media open through
     * CtaController, and web destinations through AdLinkOpener with click tracking URLs; the group
     * records whether a web link or app store was opened. The CTA hint then shows.
     */
    private void handleCtaTap(CtaTapInfo ctaTapInfo, ReelItem sponsoredItem, CtaSource ctaSource) {
        Media feedItem;
        setLoading(true);
        pausePlayback(this, "tapped");
        List clickUrls = null;
        if (sponsoredItem.mediaType == MediaType.MEDIA) {
            feedItem = sponsoredItem.media;
        } else {
            feedItem = null;
        }
        if (sponsoredItem.canShare()) {
            shareReel(sponsoredItem);
        } else if (sponsoredItem.hasCta()) {
            CtaTextInfo firstMediaModel = getFirstMediaModel(sponsoredItem, getContext());
            if (AdDestinationType.AD_DESTINATION_WEB.equals(firstMediaModel.destination)) {
                this.currentReel.webLinkOpened = true;
            }
            if (feedItem != null && feedItem.opensInApp()) {
                if (AdDestinationType.AD_DESTINATION_APP_STORE.equals(firstMediaModel.destination)) {
                    this.currentReel.appStoreOpened = true;
                }
                PageRequestState pageRequestState = new PageRequestState(this.reelId, this.sessionId, this.currentReel.ringState, this.currentReel.currentIndex, this.currentReel.position);
                pageRequestState.tapInfo = ctaTapInfo;
                CtaController ctaController = new CtaController(this.userSession, getActivity(), ctaSource, this, pageRequestState);
                ctaController.ringState = this.currentReel.ringState;
                CtaController configuredController = ctaController.setSourceModelInfo(new SourceModelInfoParams(this.sessionId, this.reelId, sponsoredItem.source, this.currentReel.currentIndex, this.currentReel.position, feedItem.getId()));
                configuredController.preloadEnabled = ComposerExperiments.CTA_BROWSER_PRELOAD.get();
                configuredController.animationEnabled = ComposerExperiments.CTA_BROWSER_ANIMATE.get();
                configuredController.offsetPx = ViewUtils.dpToPx(getContext(), ComposerExperiments.CTA_BROWSER_OFFSET_DP.get());
                ctaController.build().show();
            } else if (AdDestinationType.AD_DESTINATION_WEB.equals(firstMediaModel.destination)) {
                this.analytics.logCtaEvent(ctaTapInfo, this.currentReel, ctaSource.toString(), "reel_present_browser");
                this.analytics.logCtaEvent(ctaTapInfo, this.currentReel, ctaSource.toString(), "instagram_organic_action");
                FragmentActivity activity = getActivity();
                UserSession userSession = this.userSession;
                AdRequestInfo adRequestInfo = AdRequestInfo.REEL_CTA;
                String linkUrl = firstMediaModel.linkUrl;
                String destination = firstMediaModel.destination;
                Boolean appLinkEnabled = firstMediaModel.appLinkEnabled;
                String trackingToken = ReelAnalyticsHelper.getTrackingToken(this.currentReel);
                String sessionId = this.sessionId;
                String reelId = this.reelId;
                Boolean preloadEnabled = ComposerExperiments.CTA_BROWSER_PRELOAD.get();
                Boolean animationEnabled = ComposerExperiments.CTA_BROWSER_ANIMATE.get();
                int browserOffsetPx = ViewUtils.dpToPx(getContext(), ComposerExperiments.CTA_BROWSER_OFFSET_DP.get());
                if (feedItem != null) {
                    clickUrls = feedItem.getClickTrackingUrls();
                }
                AdLinkOpener.open(activity, userSession, adRequestInfo, linkUrl, destination, appLinkEnabled, trackingToken, sessionId, reelId, preloadEnabled, animationEnabled, browserOffsetPx, clickUrls);
            }
        }
        updateCtaAnimation(CtaAnimationCommand.SHOW);
    }

    // Moves the pager down with the drag while shrinking it and fading the background.
    @Override
    public final void onViewPagerDrag(DragToDismissController dragToDismissController, float x, float y, float dragProgress, boolean dismissing) {
        // Example: pager height 2000 and drag 800 give translation 400, progress 0.8, scale 0.95
        // and background alpha 0.8.
        float translationY = y * 0.5f;
        float progress = (float) AnimationMath.mapRange((float) AnimationMath.mapRange(translationY, 0.0d, this.mViewPager.getHeight(), 0.0d, 1.0d), 0.0d, 1.0d, 1.0d, 0.0d);
        this.mViewPager.setTranslationY(translationY);
        float scale = (float) AnimationMath.mapRange(progress, 0.0d, 1.0d, 0.75d, 1.0d);
        ReboundViewPager reboundViewPager = this.mViewPager;
        reboundViewPager.setPivotX(reboundViewPager.getWidth() / 2);
        ReboundViewPager reboundViewPager2 = this.mViewPager;
        reboundViewPager2.setPivotY(reboundViewPager2.getHeight() / 2);
        this.mViewPager.setScaleX(scale);
        this.mViewPager.setScaleY(scale);
        ViewAlphaUtil.setAlpha(this.mViewerBackgroundView, (float) AnimationMath.clamp(progress, 0.0d, 1.0d));
    }

    /**
     * Resumes when the user sheet closes while resumed.
     */
    @Override
    public final void onUserSheetDismissed(User userModel) {
        if (isResumed()) {
            resumePlaybackIfVisible(this);
        }
    }

    @Override
    public final void onDialogShown() {
        pausePlayback(this, "dialog");
    }

    /**
     * Pauses and opens the keyboard on the composer, binding send and editor action to this item
     * and group; onKeyboardHeightChanged does the rest.
     */
    private void showMessageComposer(ReelGroup reelItemModel, ReelItem sponsoredItem) {
        setLoading(true);
        pausePlayback(this, "tapped");
        this.mMessageComposerText.setHint(getContext().getResources().getString(info.greensoft.igplus.R.string.reel_message_composer_text_hint));
        this.mMessageComposerSendBtn.setOnClickListener(new MessageComposerSendClickListener(this, sponsoredItem, reelItemModel));
        this.mMessageComposerText.setOnEditorActionListener(new MessageComposerEditorActionListener(this, sponsoredItem, reelItemModel));
        this.mMessageComposerText.requestFocus();
        ViewUtils.showKeyboard(this.mMessageComposerText);
    }

    @Override
    public final void onReelSeen(Object item) {
        if (((ReelItem) item).isSponsored()) {
            this.mReelViewerListenerManager.notifyReelSeen();
        }
    }

    @Override
    public final void onUserSheetShown(User userModel) {
        pausePlayback(this, "tapped");
    }

    /**
     * Launches the quick camera modal with the effect, format and facing that are set; a source
     * rectangle adds entry bounds and composer-clamped exit bounds.
     */
    @Override
    public final void openAttributionCamera(CameraAttribution cameraAttribution, RectF sourceRect) {
        if (cameraAttribution == null) {
            return;
        }
        Bundle bundle = new Bundle();
        String effectId = cameraAttribution.effectId;
        if (effectId != null) {
            bundle.putString("effect_id", effectId);
        }
        String cameraFormat = cameraAttribution.cameraFormat;
        if (cameraFormat != null) {
            bundle.putString("camera_format", cameraFormat);
        }
        String cameraFacing = cameraAttribution.cameraFacing;
        if (cameraFacing != null) {
            bundle.putString("camera_facing", cameraFacing);
        }
        if (sourceRect != null) {
            bundle.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_ENTRY_VIEW_BOUNDS", sourceRect);
            bundle.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_EXIT_VIEW_BOUNDS", clampRectToComposer(sourceRect));
        }
        new ModalLauncher(TransparentModalActivity.class, "attribution_quick_camera_fragment", bundle, getActivity(), this.userSession.userId).withHost(this).launch(getContext());
    }

    private static void hideMessageComposerKeyboard(ReelViewerFragment reelViewerFragment) {
        ViewUtils.hideKeyboard(reelViewerFragment.mMessageComposerText);
    }

    /**
     * Shows or hides the loading overlay with a fade-in.
     */
    private void setLoading(boolean loading) {
        setLoadingState(this, loading, true);
    }

    @Override
    public final boolean isCurrentItemSponsored() {
        return this.currentReel.getCurrentItem().isSponsored();
    }

    @Override
    public final void onReelViewed(Object obj) {
        ReelItem sponsoredItem = (ReelItem) obj;
        if (sponsoredItem != null && sponsoredItem.isSponsored()) {
            this.mReelViewerListenerManager.notifyReelViewed();
        }
    }

    /**
     * True on the group's last index, or for an empty group while hasPendingSeek is set: 4 items
     * at index 3 give true.
     */
    private static boolean isLastItem(ReelViewerFragment reelViewerFragment) {
        return reelViewerFragment.hasPendingSeek && reelViewerFragment.currentReel.getItemCount() == 0 || reelViewerFragment.currentReel.currentIndex == reelViewerFragment.currentReel.getItemCount() - 1;
    }

    /**
     * True when any of these is open: the interactive controller, the multi-author NUX, the
     * progress controller, an animator dialog, a slider tooltip or the playback helper.
     */
    private boolean isOverlayVisible() {
        ReelInteractiveController reelInteractiveController = this.mReelInteractiveController;
        if (reelInteractiveController == null || !reelInteractiveController.isActive()) {
            Tooltip mediaLoadRequest = this.mMultiAuthorStoryNuxBubble;
            if ((mediaLoadRequest == null || !mediaLoadRequest.isShowing()) && !this.overlayController.isVisible() && this.animator.activeDialog == null && this.headerHelper.tooltip == null && !this.mPlaybackController.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Push entries count only before any retry.
     */
    private boolean isPushNotificationEntry() {
        return this.entryPoint == DirectConstants.PUSH_NOTIFICATION && this.retryCount == 0;
    }

    /**
     * Only from an idle pager: builds a reply view model for the user and opens the visual reply
     * camera with the current reel, item index and bounds.
     */
    @Override
    public final void openVisualReply(User userModel, FeedItem feedItem, RectF sourceRect) {
        if (this.mViewPager.scrollState != Slide.IDLE) {
            return;
        }
        DirectVisualMessageReplyViewModel directVisualMessageReplyViewModel = new DirectVisualMessageReplyViewModel(new DirectShareTarget(Collections.singletonList(new PendingRecipient(userModel)), null, null, true), userModel.getUsername(), userModel.getProfilePicUrl(), null, false, null);
        FacepileFactory.instance.prepare();
        String currentReelId = this.currentReel.getReelId();
        int itemIndex = this.currentReel.currentIndex;
        RectF exitBounds = clampRectToComposer(sourceRect);
        NavigationLogger.setEntryPoint("reel_viewer_visual_reply_camera_button");
        Bundle bundle = new Bundle();
        bundle.putParcelable("DirectReplyCameraFragments.ARG_REPLY_VIEW_MODEL", directVisualMessageReplyViewModel);
        bundle.putString("DirectVisualReplyFragment.ARG_REPLY_REEL_ID", currentReelId);
        bundle.putInt("DirectVisualReplyFragment.ARG_REPLY_REEL_CURRENT_ITEM_INDEX", itemIndex);
        bundle.putString("DirectVisualReplyFragment.REPLY_CAM_ARG_REPLY_TYPE", "story");
        bundle.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_ENTRY_VIEW_BOUNDS", sourceRect);
        bundle.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_EXIT_VIEW_BOUNDS", exitBounds);
        bundle.putString("DirectReplyCameraFragments.ARG_REPLY_ENTRY_POINT", "reel_viewer_visual_reply_camera_button");
        new ModalLauncher(TransparentModalActivity.class, "direct_visual_reply_fragment", bundle, getActivity(), this.userSession.userId).withHost(this).launch(getContext());
    }

    /**
     * Prefetches a media item's image and stores the photo timer's progress in the item state.
     */
    @Override
    public final void onReelPageChanged(Object obj) {
        ReelItem sponsoredItem = (ReelItem) obj;
        if (canShowPhotoTimer(this, sponsoredItem)) {
            ImageCandidate imageCandidate = sponsoredItem.media.getImageCandidate(getContext());
            this.adapterHelper.prefetch(sponsoredItem.media, imageCandidate.url, imageCandidate.cacheKey, false);
        }
        this.pagerAdapter.getItemState(sponsoredItem).photoTimerProgress = this.mPhotoTimerController.progress;
    }

    @Override
    public final void onDragEnded(DragToDismissController dragToDismissController) {
    }

    @Override
    public final void onMediaItemUpdated(MediaItem mediaItem) {
    }

    @Override
    public final boolean onDragStarted(DragToDismissController dragToDismissController, float x, float y) {
        return false;
    }

    @Override
    public final boolean onTouchPoint(MotionPoint motionPoint) {
        return false;
    }

    @Override
    public final void onViewTapped(View view) {
    }

    @Override
    public final void onViewerDismissed() {
    }

    @Override
    public final boolean isOrganicEligible() {
        return true;
    }

    @Override
    public final void onSheetShown(SheetAnimator sheetAnimator) {
    }

    @Override
    public final void onSpringEndStateChange(SheetAnimator spring) {
        // Held by a long press, the item pauses; let go, it goes on from where it was.
        if (spring.getEndValue() != 0.0) {
            pausePlayback(this, "long_press");
        } else {
            resumePlaybackIfVisible(this);
        }
    }

    @Override
    public final void onPageScrolled(float offset, float position, Slide carouselScrollState) {
    }

    @Override
    public final void onSheetHidden(SheetAnimator sheetAnimator) {
    }

    @Override
    public final HostLifecycle getHostLifecycle() {
        return this;
    }

    @Override
    public final void onUserSelected(User userModel) {
    }

    @Override
    public final void onTextSubmitted(String text) {
    }

    @Override
    public final void onSuggestedHighlightsEdit() {
        pausePlayback(this, "tapped");
        openReelDashboard(this);
    }

    @Override
    public final void remove() {
        mSuggestedHighlightsController.onAction();
        resumePlaybackIfVisible(this);
    }

    @Override
    public final void onAppAttributionTapped(ReelItem item) {
        openAppAttachment(item);
    }

    @Override
    public final void onMusicAttributionTapped(ReelItem item, MusicTrackModel track) {
        onMusicStickerTapped(null, item, track);
    }

    @Override
    public final void onEffectTapped(Media.EffectInfo effect) {
        pausePlayback(this, "tapped");
        // The camera opens with the story's effect (its name is the effect id) in the effect's format.
        CameraAttribution attribution = new CameraAttribution();
        attribution.effectId = effect.name;
        attribution.cameraFormat = effect.category;
        openAttributionCamera(attribution, null);
    }

    @Override
    public final void onEffectCreatorTapped(ReelItem item, String creatorId) {
        onEffectAttributionTapped(currentReel, item, creatorId);
    }

    @Override
    public final void onSliderTouched(ReelItem item) {
        pausePlayback(this, "tapped");
    }

    /**
     * Builds a slider model with the vote from the sticker id, reuses the model-based vote path,
     * then resumes.
     */
    @Override
    public final void onSliderVoted(ReelItem item, StickerData sticker, float value) {
        StorySliderModel slider = new StorySliderModel(sticker.id);
        slider.vote = value;
        // The vote comes from the slider of the page showing: its view anchors the average-answer tooltip.
        SliderStickerHolder sliderStub = ((ReelViewerHolder) mViewPager.currentView.getTag()).sliderStub;
        ReelStickerHolder stickerHolder = new ReelStickerHolder(sliderStub.sliderImage);
        stickerHolder.sticker = sliderStub.sticker;
        onSliderVoted(slider, stickerHolder);
        resumePlaybackIfVisible(this);
    }

    @Override
    public final void onPollStickerTapped(PollViewHolder holder) {
        // The owner's own poll opens the story's dashboard, where its votes are.
        openReelDashboard(this);
    }

    @Override
    public final void onViolationLearnMoreClicked() {
        onBrandedContentLearnMore();
    }

    @Override
    public final String getSessionId() {
        return sessionId;
    }

    @Override
    public final void onItemBound(ReelItem item) {
        // The page showing the current item starts its playback once it is bound.
        if (item != null && item.equals(getCurrentItem())) {
            startItemPlayback(item, false);
        }
    }

    @Override
    public final void onItemRebound(boolean rebound, ReelItem item, ReelItemState state) {
        // A rebound page already has its image, so the current item stops showing as loading.
        if (rebound && state.imageLoaded && item.equals(getCurrentItem())) {
            setLoading(false);
        }
    }

    /**
     * Pauses and opens the user's profile with entryTrigger as the link source.
     */
    private void navigateToProfile(ReelItem item, ReelGroup reel, String userId, boolean isPrivate, String entryTrigger) {
        pausePlayback(this, "tapped");
        ProfileLinkBuilder profileLink = ProfileLinkBuilder.create(userSession, userId, entryTrigger);
        FragmentNavigator navigator = new FragmentNavigator(getActivity());
        navigator.fragment = BaseTagProvider.instance.getFactory().createProfileFragment(profileLink.toBundle());
        navigator.commit();
    }

    /**
     * Jumps with animation to the group holding the reel, if present.
     */
    public final void openReel(ReelModel reel) {
        int index = pagerAdapter.indexOfReel(reel);
        if (index >= 0) {
            jumpToReel(this, pagerAdapter.getReelGroup(index), true);
        }
    }

    // The live replay page's next and previous buttons step through the reel as a tap on the story does.
    @Override
    public final void onNextReplaySegment(ReelReplayViewHolder holder) {
        advanceToNextReel();
    }

    @Override
    public final void onPreviousReplaySegment(ReelReplayViewHolder holder) {
        goToPreviousItem();
    }

    public final void onOverlayShown() {
        pausePlayback(this, "overlay");
    }

    public static void onComposerHidden(ReelViewerFragment fragment) {
        resumePlaybackIfVisible(fragment);
    }

    public final void logState(String state, LiveReelHolder holder, ReelItem item) {
        AnalyticsEvent.create("ig_live_viewer_state", this).addString("state", state).addString("m_pk", item.getId()).log();
    }

    private ContributorsDialog createContributorsDialog(ReelGroup reel, ReelItem item) {
        return new ContributorsDialog(getContext(), reel);
    }

    private static void hideHints(ReelViewerFragment fragment) {
        // The multi-author tip over the viewer goes as soon as a swipe moves it.
        if (fragment.mMultiAuthorStoryNuxBubble != null && fragment.mMultiAuthorStoryNuxBubble.isShowing()) {
            fragment.mMultiAuthorStoryNuxBubble.dismiss(true);
        }
    }

    private RectF getItemScreenRect() {
        View view = mViewPager.currentView;
        return view == null ? null : ViewUtils.getViewRect(view);
    }

    private static boolean isPlaybackBlocked(ReelViewerFragment fragment) {
        return fragment.isDialogShowing || fragment.isDismissing || isBottomSheetShowing(fragment);
    }

    private static boolean hasReelHeader(ReelViewerFragment fragment) {
        return ReelModelRegistry.REGISTRY.get(fragment.hideAnimationCoordinatorHandle) != null;
    }

    private static boolean isSuggestionUnitShowing(ReelViewerFragment fragment) {
        return fragment.currentReel != null && fragment.currentReel.showingSuggestionUnit;
    }

    private static boolean isViewerActive(ReelViewerFragment fragment) {
        return fragment.isResumed() && fragment.currentReel != null;
    }

    private static boolean isTranslucentMode(ReelViewerFragment fragment) {
        return fragment.getActivity() instanceof TransparentModalActivity;
    }

    private static boolean shouldPreloadVideo(ReelViewerFragment fragment, ReelItem item) {
        return fragment.videoPreloader != null && item != null && item.isVideo() && !fragment.mViewPager.isScrolling();
    }

    private boolean canNavigate(NavigationDirection direction) {
        return isSwipeEnabled(direction == NavigationDirection.BACKWARD ? ReelDragDirection.BACKWARD : ReelDragDirection.FORWARD);
    }

    private boolean isDragInDirection(ReelDragDirection direction) {
        return direction == ReelDragDirection.DOWN && mDragToDismissController != null && mDragToDismissController.isDragging;
    }

    private Dialog getActiveOverlay() {
        return animator.activeDialog;
    }

    private static boolean hasTrayController(ReelViewerFragment fragment) {
        return getTrayController(fragment) != null;
    }

    private static TrayController getTrayController(ReelViewerFragment fragment) {
        Object controller = ReelModelRegistry.REGISTRY.get(fragment.trayId);
        return controller instanceof TrayController ? (TrayController) controller : null;
    }

    /**
     * Marks dismissing, which blocks resuming, and finishes the host activity without animating.
     */
    public static void dismiss(ReelViewerFragment fragment) {
        fragment.isDismissing = true;
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Animated requests close into the tray; others finish at once.
     */
    private void requestDismiss(boolean animate) {
        if (animate) {
            animateCloseToTray(currentReel);
        } else {
            dismiss(this);
        }
    }

    /**
     * Records AUTOMATIC_FORWARD and closes with the tray animation.
     */
    private static void onLastReelReached(ReelViewerFragment fragment) {
        fragment.pagerAdapter.getItemState(fragment.getCurrentItem()).dismissReason = ReelDismissReason.AUTOMATIC_FORWARD;
        fragment.requestDismiss(true);
    }

    private void setOverlayVisible(boolean visible) {
        overlayController.setVisible(visible);
    }

    // The ring shows only while the shown item's picture or video is still loading.
    private static void setLoadingState(ReelViewerFragment fragment, boolean loading, boolean animate) {
        View overlay = fragment.mLoadingOverlay;
        if (overlay == null) {
            return;
        }
        // An item that has loaded shows no ring; a fresh show fades in from 0.
        loading = loading && !fragment.pagerAdapter.getItemState(fragment.getCurrentItem()).hasLoaded;
        if (loading && animate && overlay.getVisibility() != View.VISIBLE) {
            overlay.setAlpha(0.0F);
            overlay.animate().alpha(1.0F);
        }
        overlay.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Caches the adapter's page count.
     */
    private static void refreshViewerState(ReelViewerFragment fragment) {
        fragment.pageCount = fragment.pagerAdapter.getCount();
    }

    /**
     * Called before each jump so stale seek flags and auto-advance do not carry over.
     */
    private static void resetViewerState(ReelViewerFragment fragment) {
        fragment.hasPendingSeek = false;
        fragment.isSeeking = false;
        fragment.autoAdvanceTimer.cancel();
    }

    private void setSwitchingReels(boolean switching) {
        isTransitioning = switching;
    }

    /**
     * With canGoBack true it steps back through goToPreviousItem.
     */
    private void goToPrevious(boolean canGoBack) {
        if (canGoBack) {
            goToPreviousItem();
        } else {
            // On the very first item a back tap replays it from the start.
            pagerAdapter.getItemState(getCurrentItem()).restart(true);
            advanceToCurrentReel(this);
        }
    }

    /**
     * Only when the current page has a playback holder; autoPlay marks the item tapped-to-play
     * first.
     */
    private void startItemPlayback(ReelItem item, boolean autoPlay) {
        View view = mViewPager.currentView;
        if (item != null && view != null && view.getTag() instanceof ReelPlaybackHolder) {
            if (autoPlay) {
                pagerAdapter.getItemState(item).tappedToPlay = true;
            }
            onItemSelected((ReelPlaybackHolder) view.getTag(), item);
        }
    }

    /**
     * Marks the item loaded and hides loading when it is the current item.
     */
    private void handleItemUpdate(ReelItem item) {
        pagerAdapter.getItemState(item).hasLoaded = true;
        if (item != null && item.equals(getCurrentItem())) {
            setLoading(false);
        }
    }

    /**
     * Stores progress and checks the view-count NUX window.
     */
    private static void updateProgress(ReelViewerFragment fragment, float progress, ReelItem item) {
        fragment.pagerAdapter.getItemState(item).setProgress(progress);
        maybeShowViewCountNux(fragment, progress, item);
    }

    private static void updateAudioState(ReelViewerFragment fragment, ReelItem item) {
        // A volume key press turns the story's sound on.
        fragment.isMuted = false;
        fragment.pagerAdapter.getItemState(item).setVolume(1.0F);
    }

    /**
     * Records the item id in markedReelIds.
     */
    private static void markItemViewed(ReelViewerFragment fragment, ReelItem item) {
        fragment.markedReelIds.add(item.getId());
    }

    /**
     * Clears focus and hides the keyboard.
     */
    private static void closeComposer(ReelViewerFragment fragment) {
        fragment.mMessageComposerText.clearFocus();
        hideMessageComposerKeyboard(fragment);
    }

    /**
     * Clears the text before closing the composer.
     */
    private static void onMessageSent(ReelViewerFragment fragment) {
        fragment.mMessageComposerText.setText("");
        closeComposer(fragment);
    }

    /**
     * Pauses and opens the item's action URL.
     */
    private void openAppAttachment(ReelItem item) {
        pausePlayback(this, "tapped");
        ActivityLauncher.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(item.actionUrl)), getActivity());
    }

    /**
     * Stops video and releases the photo timer when the view is destroyed.
     */
    private static void releaseViewer(ReelViewerFragment fragment) {
        fragment.mVideoPlayer.stop("fragment_destroyed");
        fragment.mPhotoTimerController.release();
    }
}
