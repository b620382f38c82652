/*
 * A profile screen that reads the session, a user id or username, and a reel auto-launch request
 * from its arguments. onViewCreated builds a single list adapter (the profile feed controller)
 * with a highlights tray and then requests the user. When the user arrives it is stored and given
 * to the controller, and the highlights, the story and the grid tab's posts are each requested. A
 * failure sets the controller's hasMore from whether the answer was a 404. Public fields share
 * this state with the action bar, the options menu and back handling, and onDestroyView
 * unsubscribes and cancels every section's load.
 */
package com.dalnera.profile.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.ui.ActionBarButtonType;
import app.ui.ActionBarConfigurator;
import app.ui.ActionBarHelper;
import app.ui.ActionHandler;
import app.ui.BannerEntry;
import app.ui.DialogBuilder;
import app.ui.EmployeeCheck;
import app.ui.ProfileActionContext;
import app.ui.ProfileOption;
import app.ui.ProfileOptionListener;
import app.ui.ProfileActivationCardCallbacks;
import app.ui.ApiError;
import app.ui.ApiException;
import app.ui.ApiRequest;
import app.ui.ApiRequestBuilder;
import app.ui.BackPressable;
import app.ui.CloseFriendsSettings;
import app.ui.ComposerSession;
import app.ui.DirectConstants;
import app.ui.EventBus;
import app.ui.EventListener;
import app.ui.ProfileUpdatedEvent;
import app.ui.ExperimentProvider;
import app.ui.FeedParams;
import app.ui.GridColumns;
import app.ui.HighlightTrayAdapter;
import app.ui.HighlightsTrayController;
import app.ui.InsightsPromoClickListener;
import app.ui.Loadable;
import app.ui.MegaphoneListener;
import app.ui.NuxHelper;
import app.ui.ProfileActionsMenu;
import app.ui.ProfileHighlightsRequests;
import app.ui.ProfileLoadCallback;
import app.ui.ProfileResponse;
import app.ui.ProfileSettings;
import app.ui.BroadcastCache;
import app.ui.ReelCategory;
import app.ui.ReelModel;
import app.ui.ReelTrayResponse;
import app.ui.SessionStore;
import app.ui.ProfileTabState;
import app.ui.RequestCallback;
import app.ui.ShoppingCallback;
import app.ui.TaskScheduler;
import app.ui.UserDetailDelegate;
import app.ui.UserInfoRequest;
import app.ui.ProfileNavigator;
import app.ui.FeedCache;
import app.ui.FeedState;
import app.ui.HeaderController;
import app.ui.Media;
import app.ui.ProfileFeedController;
import app.ui.SessionFactory;
import app.ui.TooltipBuilder;
import app.ui.TooltipController;
import app.ui.TooltipText;
import app.ui.User;
import app.ui.UserPrefs;
import com.dalnera.profile.intf.AutoLaunchReelParams;
import app.ui.UserSession;
import info.greensoft.igplus.R;

// A user's profile screen: header, story ring, highlights tray and the tabs of the user's posts.
public class UserDetailFragment extends ProfileNavigator implements ActionBarConfigurator, BackPressable {
    public UserSession userSession;
    /**
     * Same object as userSession; both are set together in onCreate.
     */
    public UserSession session;
    /**
     * Null until loadUser succeeds; showOptions does nothing and the action bar falls back to
     * userName while it is null.
     */
    public User user;
    /**
     * loadUser requests by id when this is set, and by userName only when it is null.
     */
    public String userId;
    public String userName;
    public Media lastMedia;
    /**
     * getStoryModel prefers broadcastReel, then this one, then requestReel.
     */
    public FeedState userReel;
    public FeedState broadcastReel;
    public FeedState requestReel;
    public AutoLaunchReelParams autoLaunchParams;
    public final LaunchTracker launchTracker = new LaunchTracker();
    public final ProfileLogger profileLogger = new ProfileLogger();
    public final ProfileTracker profileTracker = new ProfileTracker();
    public final ListUpdater listUpdater = new ListUpdater(this);
    public final PagingState pagingState = new PagingState();
    public final PagingState listState = new PagingState();
    public FeedCache feedCache = new FeedCache();
    public ProfileFeedController profileController;
    public HighlightsTrayController highlightsController;
    public CloseFriendsSettings closeFriendsSettings;
    public UserDetailDelegate delegate;
    public FeedBinder feedBinder = new FeedBinder();
    public HeaderController headerController;
    public TooltipController tooltipController;
    public TooltipController profileTooltipController;
    public ProfileButtons profileButtons = new ProfileButtons();
    public View editProfileButton;
    public View switcherSaveButton;
    public View shopButton;
    public View bookButton;
    public Object anchorOwner;
    public app.ui.FeedPositionTooltips feedPositionTooltips = new app.ui.FeedPositionTooltips();
    public Object v;
    public boolean U;
    /**
     * Read through isTooltipShown.
     */
    public boolean tooltipShown;

    @Override
    public String getModuleName() {
        // The same name goes into the highlights tray request in loadHighlights.
        return this instanceof app.ui.ProfileFragmentInterface ? "self_profile" : "profile";
    }

    // The profile's list, which shows a spinner while a tab's posts load.
    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new com.dalnera.ui.widget.refresh.RefreshableListView(inflater.getContext());
        // Given android.R.id.list so code that looks the list up by that id finds this view.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mArguments is read first, with getArguments as the fallback; with neither, no field here
        // is set and later loads use the nulls.
        Bundle arguments = this.mArguments != null ? this.mArguments : getArguments();
        if (arguments != null) {
            this.userSession = SessionFactory.fromArguments(arguments);
            this.session = this.userSession;
            this.config = new Config();
            this.config.session = this.userSession;
            this.userId = arguments.getString("UserDetailFragment.EXTRA_USER_ID");
            this.userName = arguments.getString("UserDetailFragment.EXTRA_USER_NAME");
            this.autoLaunchParams = arguments.getParcelable("UserDetailFragment.EXTRA_AUTO_LAUNCH_REEL_PARAMS");
        }
    }

    // The profile is one list: the header rows, the highlights tray and the posts, built by the feed controller.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mView = view;
        FragmentActivity activity = getActivity();
        // Own-profile behaviour hangs on this flag: the tray adapter's flags, the photo menu, the
        // insights promo and storing published highlights.
        boolean self = this instanceof app.ui.ProfileFragmentInterface;
        HighlightTrayAdapter trayAdapter = new HighlightTrayAdapter(activity, this.userSession, self, true, false, this, DirectConstants.PROFILE_HIGHLIGHTS_TRAY);
        Loadable loadable = new Loadable() {
            @Override
            public boolean isLoading() {
                // Returns false while profileController is still null, which covers calls that
                // come before the controller below is assigned.
                return UserDetailFragment.this.profileController != null && app.ui.SectionRegistry.getCurrentSection(UserDetailFragment.this.profileController.sectionRegistry).feedSource.isLoading();
            }
        };
        this.closeFriendsSettings = new CloseFriendsSettings(activity, this.userSession);
        this.profileController = new ProfileFeedController(activity, activity, this, new ShoppingCallback() {
            // A tapped post of the posts' grid opens the profile's posts as a list, at that post.
            @Override
            public void onGridMediaClicked(Media media, int position) {
                // Taps count only while the controller shows the grid params; any other mode
                // ignores them.
                if (UserDetailFragment.this.profileController.getFeedParams() != FeedParams.FULL_AUDIENCE_MEDIA_GRID) {
                    return;
                }
                // The switch changes the rows, so the search for the tapped post's row runs
                // afterwards.
                UserDetailFragment.this.profileController.enableFullAudienceMedia();
                // Each matching row gets setSelection in turn, so with duplicates the last match
                // wins; with no match the list position is unchanged.
                for (int i = 0; i < UserDetailFragment.this.profileController.getCount(); i++) {
                    if (media.equals(UserDetailFragment.this.profileController.getItem(i))) {
                        getListView().setSelection(i);
                    }
                }
            }
        }, null, ProfileTabState.MAIN, this, loadable, FeedParams.FULL_AUDIENCE_MEDIA_GRID, self, self, new MegaphoneListener() {
        }, new ProfileActivationCardCallbacks(this, this.userSession), this.userSession, ExperimentProvider.get(this.userSession), activity instanceof ComposerSession ? (ComposerSession) activity : null, this.closeFriendsSettings, null, GridColumns.DEFAULT, new ActionHandler(this, true, activity), trayAdapter, null, null, null);
        // Only one's own profile has the photo menu; on another's, the avatar shows the picture large.
        this.delegate = new UserDetailDelegate(activity, this, self ? new ProfileActionsMenu(this.userSession, this, getFragmentManager(), savedInstanceState, this.user, null, null, null) : null);
        // Feed actions go to the same delegate that holds the photo menu, which onActivityResult
        // reaches through delegate.
        this.profileController.feedHelper.actionListener = this.delegate;
        // A tab whose posts have not loaded loads them when it is picked.
        this.profileController.highlightsHelper = new app.ui.ProfileCallbacks();
        this.profileController.highlightsHelper.fragment = this;
        this.profileController.highlightsHelper.feedController = this.profileController;
        // The refresh flag is ignored, and nothing loads until loadUser has set user; params is
        // cast to FeedParams.
        this.profileController.highlightsHelper.feedLoader = (refresh, params) -> {
            if (this.user != null) {
                loadPosts(this.user, (FeedParams) params);
            }
        };
        // The menu's Message opens the conversation with the profile's owner.
        this.profileController.highlightsHelper.directOpener = entryPoint -> new app.ui.DirectThreadOpener(getActivity(), this.userSession, entryPoint, this)
                .setRecipients(java.util.Collections.singletonList(new com.dalnera.pendingmedia.model.PendingRecipient(this.user))).send();
        // Gets the arguments' auto-launch request, so a reel asked for on opening can be started
        // by the tray controller.
        this.highlightsController = new HighlightsTrayController(this, trayAdapter, this.userSession, self, this.profileController, this.autoLaunchParams, null);
        registerLifecycleListener(this.highlightsController);
        // Each profile hint shows once, pointed at its view once that view is on screen.
        this.profileTooltipController = new TooltipController() {
            @Override
            public void show(app.ui.Feature feature, View root, View anchor, boolean showAbove, View fallbackAnchor) {
                // Example: a feature named X gives the hint name "profile_tooltip_X".
                String nuxName = "profile_tooltip_" + feature.name();
                // No anchor, an anchor not yet attached to a window (null window token), or a hint
                // the helper rules out means no tooltip.
                if (anchor == null || anchor.getWindowToken() == null || !NuxHelper.isEligible(UserDetailFragment.this.userSession, nuxName)) {
                    return;
                }
                // The seen flag is written with apply before the tooltip is shown.
                ProfileSettings.getInstance(UserDetailFragment.this.userSession).prefs.edit().putBoolean("nux_seen_" + nuxName, true).apply();
                // Calls the interface's own default show once the checks pass.
                TooltipController.super.show(feature, root, anchor, showAbove, fallbackAnchor);
            }

            @Override
            public void dismiss() {
            }

            @Override
            public void hide() {
            }

            @Override
            public void refresh() {
            }

            @Override
            public void setText(int textRes) {
            }
        };
        // The insights hint points its tip at the header's insights entry once the promotions dialog is answered.
        this.headerController = new HeaderController(activity, activity, this.userSession, this, null, null, null);
        // A separate controller carrying the organic insight text, apart from
        // profileTooltipController.
        this.tooltipController = new TooltipBuilder(activity, new TooltipText(app.ui.Feature.ORGANIC_INSIGHT.text)).build();
        // Set before the controller becomes the list's adapter.
        this.profileController.loaded = true;
        setListAdapter(this.profileController);
        // user is null here unless an earlier load on this same fragment set it, so on a first
        // creation the controller starts without a user.
        this.profileController.setUser(this.user);
        loadUser();
        // Subscribes this one listener instance, which onDestroyView unsubscribes; the field must
        // stay the same object for that to match.
        EventBus.instructionBus.subscribe(ProfileUpdatedEvent.class, this.profileUpdatedListener);
    }

    // A saved profile (edit profile's Done) shows in the header.
    private final EventListener profileUpdatedListener = event -> this.profileController.notifyDataSetChanged();

    // Back from the list of posts opened by a grid tap goes back to the grid.
    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the host.
        if (this.profileController == null || !this.profileController.isContextualMode()) {
            return false;
        }
        this.profileController.disableFullAudienceMedia();
        return true;
    }

    // The tabs' loads under way end with the list they fill.
    @Override
    public void onDestroyView() {
        EventBus.instructionBus.unsubscribe(ProfileUpdatedEvent.class, this.profileUpdatedListener);
        if (this.profileController != null) {
            // Every registered section is cancelled, not only the current tab's.
            for (app.ui.FeedSectionAdapter section : this.profileController.sectionRegistry.sections.values()) {
                section.feedSource.cancel();
            }
        }
        super.onDestroyView();
    }

    // Another user's profile: its username as the title, and an options button that opens the profile's menu.
    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        // Title order: the loaded user's username, else the username from the arguments, else
        // empty.
        actionBarHelper.setTitle(this.user != null ? this.user.getUsername() : this.userName != null ? this.userName : "");
        actionBarHelper.setBackButtonVisible(true);
        actionBarHelper.createFromSpec(ActionBarButtonType.OVERFLOW, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptions();
            }
        });
    }

    // A picture picked from the library for one's own profile goes to the photo menu.
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skipped while no delegate or menu is set, as before onViewCreated.
        if (this.delegate != null && this.delegate.actionsMenu != null) {
            this.delegate.actionsMenu.handleActivityResult(requestCode, resultCode, data);
        }
    }

    // The profile's menu: the options that apply to the loaded user, acted on by ProfileOptionListener.
    public void showOptions() {
        if (this.user == null) {
            return;
        }
        // The action context gets this controller and the highlights helper, so
        // ProfileOptionListener can act through them.
        FragmentActivity activity = getActivity();
        ProfileActionContext actions = new ProfileActionContext(activity, activity, this, this.userSession, this.user, this.profileController, null, this, this.profileController.highlightsHelper, this.closeFriendsSettings, getLoaderManager());
        List<BannerEntry> options = new ArrayList<>();
        // The menu always has eleven options in a fixed order; only some labels change with the
        // user's notification, close-friend and block state.
        options.add(ProfileActionContext.newOption(ProfileOption.FAVORITE, getString(this.user.hasPostNotifications() ? R.string.turn_off_post_notifications : R.string.turn_on_post_notifications)));
        options.add(ProfileActionContext.newOption(ProfileOption.FAVORITE_STORY, getString(this.user.hasStoryNotifications() ? R.string.turn_off_story_notifications : R.string.turn_on_story_notifications)));
        options.add(this.user.isCloseFriend() ? ProfileActionContext.newOption(ProfileOption.REMOVE_FROM_CLOSE_FRIENDS, getString(R.string.remove_from_close_friends))
                : ProfileActionContext.newOption(ProfileOption.ADD_TO_CLOSE_FRIENDS, getString(R.string.close_friends_button_add_to_list)));
        options.add(ProfileActionContext.newOption(ProfileOption.MUTE, getString(R.string.mute_follow_mute_option)));
        options.add(ProfileActionContext.newOption(ProfileOption.BLOCK_STORY, this.user.blocked ? getString(R.string.menu_label_reel_unblock_username, this.user.getUsername()) : getString(R.string.hide_your_story)));
        options.add(ProfileActionContext.newOption(ProfileOption.BLOCK, getString(this.user.blocked ? R.string.dialog_unblock_user_button : R.string.dialog_block_user_button)));
        options.add(ProfileActionContext.newOption(ProfileOption.DIRECT_MESSAGE, getString(R.string.message)));
        options.add(ProfileActionContext.newOption(ProfileOption.REPORT, getString(R.string.flag_report_abuse)));
        options.add(ProfileActionContext.newOption(ProfileOption.COPY_URL, getString(R.string.copy_profile_url)));
        options.add(ProfileActionContext.newOption(ProfileOption.SHARE_URL, getString(R.string.share_profile_url)));
        options.add(ProfileActionContext.newOption(ProfileOption.ACCOUNT_DETAILS, getString(R.string.account_details_info_tab_title)));
        // labels keeps the order of options, so the tapped index picks the matching entry in the
        // list handed to ProfileOptionListener.
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (CharSequence) options.get(i).label;
        }
        new DialogBuilder(activity).setItems(labels, new ProfileOptionListener(actions, options)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
    }

    // Fetches the profile's user; the header shows placeholders until it comes, and "user not found" if the backend
    // knows no such user.
    public void loadUser() {
        // Example: userId "123" gives "users/123/info/"; with userId null, the username fills
        // "users/%s/usernameinfo/".
        ApiRequestBuilder builder = this.userId != null ? new ApiRequestBuilder(this.userSession).path("users/%s/info/", this.userId) : new ApiRequestBuilder(this.userSession).path("users/%s/usernameinfo/", this.userName);
        ApiRequest request = builder.responseType(UserInfoRequest.class).build();
        request.callback = new RequestCallback<UserInfoRequest>() {
            @Override
            public void onSuccess(UserInfoRequest result) {
                // The own profile's user is the session's, which takes the answer.
                if (EmployeeCheck.isCurrentUser(UserDetailFragment.this.userSession, result.user)) {
                    // The session's user is updated from the answer, and what update returns
                    // replaces result.user, so the fields below get that object.
                    result.user = UserDetailFragment.this.userSession.getUser().update(result.user);
                }
                UserDetailFragment.this.user = result.user;
                // The bar is built again, now with the loaded user's username as its title.
                if (isResumed()) {
                    ActionBarHelper.resetToDefault(ActionBarHelper.from(getActivity()));
                }
                if (UserDetailFragment.this.profileController != null) {
                    UserDetailFragment.this.profileController.setUser(result.user);
                    loadHighlights(result.user);
                    loadStory(result.user);
                    loadPosts(result.user, FeedParams.FULL_AUDIENCE_MEDIA_GRID);
                    // The insights promo runs only on one's own profile when the user is a
                    // business.
                    if (UserDetailFragment.this instanceof app.ui.ProfileFragmentInterface && result.user.isBusiness()) {
                        showInsightsPromo();
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (UserDetailFragment.this.profileController != null) {
                    // hasMore here carries the not-found flag: true only when the error wraps an
                    // ApiException with status 404; a null error, another exception or another
                    // status gives false.
                    UserDetailFragment.this.profileController.hasMore = error != null && error.exception instanceof ApiException && ((ApiException) error.exception).statusCode == 404;
                    UserDetailFragment.this.profileController.notifyDataSetChanged();
                }
            }
        };
        TaskScheduler.schedule(request);
    }

    // A business's own profile tells once where its insights are: when the header shows its insights entry (the
    // promotions button), a dialog whose button points a tip at it (InsightsPromoClickListener).
    public void showInsightsPromo() {
        // Shown once per user, as the seen flag lives in that user's preferences.
        final android.content.SharedPreferences prefs = UserPrefs.forUser(this.userSession).prefs;
        final ListView list = getListViewSafe();
        // No list, or a promo already seen, ends here with no listener added.
        if (list == null || prefs.getBoolean("has_seen_insights_promo_dialog", false)) {
            return;
        }
        list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View entry = list.findViewById(R.id.row_profile_header_promotions);
                // Each layout pass tries again until the promotions row exists, is visible and the
                // fragment is resumed.
                if (entry == null || entry.getVisibility() != View.VISIBLE || !isResumed()) {
                    return;
                }
                // Removed before the dialog shows, so one layout pass at most gets this far.
                list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The tip is anchored at this row.
                UserDetailFragment.this.headerController.insightsEntry = entry;
                new DialogBuilder(getActivity()).setTitle(R.string.insights).setMessage(R.string.insights_promo_message)
                        .setPositiveButton(R.string.ok, new InsightsPromoClickListener(UserDetailFragment.this)).create().show();
                // Marked seen as soon as the dialog shows, whether or not its button is tapped.
                prefs.edit().putBoolean("has_seen_insights_promo_dialog", true).apply();
            }
        });
    }

    // Fetches the first page of a tab's posts (the user's own, or the posts they are tagged in) into the tab's section;
    // the list shows them as grid rows or posts, or the tab's empty state.
    public void loadPosts(User owner, final FeedParams params) {
        // The section for params.tab receives the posts, so each tab loads into its own section.
        final app.ui.FeedSectionAdapter section = app.ui.SectionRegistry.getSection(this.profileController.sectionRegistry, params.tab);
        // The tagged-in tab uses the tag request, and any other tab uses the user's own feed path.
        ApiRequest request = params.tab == app.ui.ProfileTab.PHOTOS_OF_YOU ? app.ui.TagRequestFactory.create(this.userSession, owner.getId(), null, null)
                : new ApiRequestBuilder(this.userSession).path("feed/user/%s/", owner.getId()).responseType(app.ui.FeedResponse.class).build();
        app.ui.UserDetailFeedCallback callback = new app.ui.UserDetailFeedCallback(new app.ui.UserDetailHost(this.delegate, params.tab), true, false);
        // onLoadStart runs before the request is handed over.
        callback.onLoadStart();
        // Set when a load starts, not when it succeeds, so a failed load still leaves the section
        // marked.
        section.hasLoaded = true;
        section.feedSource.load(request, callback);
    }

    // Fetches the user's story and live reels; the avatar then shows their ring and opens them.
    public void loadStory(User owner) {
        // ProfileLoadCallback gets each answer before getStoryModel reads the fragment's reel
        // fields, so whatever it sets is seen by that read.
        final ProfileLoadCallback storyCallback = new ProfileLoadCallback(this);
        ApiRequest request = new ApiRequestBuilder(this.userSession).path("feed/user/%s/story/", owner.getId()).responseType(ProfileResponse.class).build();
        request.callback = new RequestCallback<ProfileResponse>() {
            @Override
            public void onSuccess(ProfileResponse response) {
                storyCallback.onSuccess(response);
                if (UserDetailFragment.this.profileController != null) {
                    UserDetailFragment.this.profileController.storyModel = getStoryModel(UserDetailFragment.this);
                    UserDetailFragment.this.profileController.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(ApiError error) {
                storyCallback.onFail(error);
            }
        };
        TaskScheduler.schedule(request);
    }

    // Fetches the user's highlights into the tray; the viewer's own are kept as the session's published highlights.
    public void loadHighlights(User owner) {
        ApiRequest request = ProfileHighlightsRequests.createTrayRequest(this.userSession, owner, getModuleName());
        request.callback = new RequestCallback<ReelTrayResponse>() {
            @Override
            public void onSuccess(ReelTrayResponse response) {
                // Every profile's highlights go into the broadcast cache, the viewer's own or
                // another's.
                BroadcastCache.getInstance(UserDetailFragment.this.userSession).putHighlights(response.reels);
                List<ReelModel> suggested = new ArrayList<>();
                if (UserDetailFragment.this instanceof app.ui.ProfileFragmentInterface) {
                    SessionStore store = SessionStore.forSession(UserDetailFragment.this.userSession);
                    // The write to the shared store's reels is locked on the SessionStore class.
                    synchronized (SessionStore.class) {
                        // Stores a copy, so later changes to the response's list do not reach the
                        // store.
                        store.reels.put(ReelCategory.CURRENT_USER_PUBLISHED_HIGHLIGHT_REELS, new ArrayList<>(response.reels));
                    }
                    // On another user's profile suggested stays empty.
                    suggested = store.getSuggestedReels();
                }
                if (UserDetailFragment.this.highlightsController != null) {
                    UserDetailFragment.this.highlightsController.onTrayLoaded(new ArrayList<>(response.reels), suggested, null, false);
                }
            }
        };
        TaskScheduler.schedule(request);
    }

    public boolean isResumedWithView() {
        return isResumed() && this.mView != null;
    }

    public View getTooltipAnchor(View anchor) {
        // Falls back to the fragment's root view when the anchor is missing or not visible.
        return anchor != null && anchor.getVisibility() == View.VISIBLE ? anchor : this.mView;
    }

    public boolean shouldSkipRefresh() {
        // A refresh is skipped while the fragment is not visible.
        return !isVisible();
    }

    public static boolean isTooltipShown(UserDetailFragment fragment) {
        return fragment.tooltipShown;
    }

    public static FeedState getStoryModel(UserDetailFragment fragment) {
        // Example: with broadcastReel null and both userReel and requestReel set, userReel is
        // returned; with all three null, null is returned.
        if (fragment.broadcastReel != null) {
            return fragment.broadcastReel;
        }
        return fragment.userReel != null ? fragment.userReel : fragment.requestReel;
    }

    public static boolean shouldShowRefreshError(ApiError apiError) {
        // True for a null error or one whose hasResponse is false; false once an error carries a
        // response.
        return apiError == null || !apiError.hasResponse();
    }

    public static void refreshUi(UserDetailFragment fragment) {
        fragment.listUpdater.notifyDataChanged();
    }

    // The story that a notification asked to open once the profile has loaded.
    public static final class LaunchTracker {
        public Object pendingLaunch;
    }

    // Times the profile's loads for the viewer's session.
    public static final class ProfileLogger {
        public String viewerSession;
        public long lastFeedLoadMillis;
        public int lastFeedLoadCount;

        public void logFeedLoaded(long elapsedMillis, List items, boolean fromCache) {
            this.lastFeedLoadMillis = elapsedMillis;
            // A null list counts as 0 items.
            this.lastFeedLoadCount = items == null ? 0 : items.size();
        }
    }

    // Tracks the loading of the profile's feed.
    public static final class ProfileTracker {
        public final LoadTracker tracker = new LoadTracker();
    }

    public static final class LoadTracker {
        public int markerId;
        public int itemCount;
        public long startMillis;

        public void start(int markerId, int instance, int itemCount) {
            this.markerId = markerId;
            this.itemCount = itemCount;
            // Wall-clock start time, so a device clock change can skew a duration taken from it.
            this.startMillis = System.currentTimeMillis();
        }
    }

    // Redraws the profile's list when its data changes.
    public static final class ListUpdater {
        public final UserDetailFragment fragment;

        public ListUpdater(UserDetailFragment fragment) {
            this.fragment = fragment;
        }

        public void notifyDataChanged() {
            // Notifies only when a list exists and its adapter is a BaseAdapter; otherwise nothing
            // happens.
            if (this.fragment.getListViewSafe() != null && this.fragment.getListViewSafe().getAdapter() instanceof android.widget.BaseAdapter) {
                ((android.widget.BaseAdapter) this.fragment.getListViewSafe().getAdapter()).notifyDataSetChanged();
            }
        }
    }

    // Where the next page of the profile's feed starts.
    public static final class PagingState {
        public String cursor;
    }

    // Hands a loaded page of posts to the profile's grid or list.
    public static final class FeedBinder {
        public final List items = new ArrayList();

        public void bind(Object feedType, List list, boolean replace) {
            // Example: holding [a, b], bind with [c] and replace true gives [c]; with replace
            // false it gives [a, b, c].
            if (replace) {
                this.items.clear();
            }
            this.items.addAll(list);
        }
    }

    // The buttons of the profile header that tooltips point at.
    public static final class ProfileButtons {
        public View nametagButton;
        public View saveIconButton;
        public View saveButton;
    }
}
