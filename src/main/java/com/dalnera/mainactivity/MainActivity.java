package com.dalnera.mainactivity;

import app.ui.ActionBarConfigurator;
import app.ui.ActionBarHelper;
import app.ui.ActionBarHost;
import app.ui.CallbacksHost;
import app.ui.CreationFragmentFactory;
import app.ui.FragmentBottomSheet;
import app.ui.OptionsCallbacks;
import app.ui.ActivityHost;
import app.ui.ActivityResultHost;
import app.ui.AnalyticsActivity;
import app.ui.BackPressable;
import app.ui.CameraHelper;
import app.ui.CaptureMode;
import app.ui.ComposerSession;
import app.ui.DirectInboxSource;
import app.ui.PageScrollEvent;
import app.ui.QuickCaptureFragment;
import app.ui.FeedPageHost;
import app.ui.ExploreTopicalFragment;
import app.ui.FeedRefreshListener;
import app.ui.FeedPager;
import app.ui.ParentFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.ui.MainFeedFragment;
import app.ui.ModalLauncher;
import app.ui.ScrollHostFragment;
import app.ui.SessionFactory;
import app.ui.SignedInAccount;
import app.ui.TabType;
import app.ui.TagActivity;
import app.ui.UserSession;
import app.ui2.BottomBannerView;
import app.ui2.MainActivityHooks;
import app.ui2.PhoneVerificationActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.modal.TransparentModalActivity;
import info.greensoft.igplus.R;

/** The launcher: hosts the app's tabs and calls the add-on's hooks at each point of its lifecycle. */
public class MainActivity extends FragmentActivity implements AnalyticsActivity, ComposerSession, ActionBarHost, ActivityHost, ActivityResultHost,
        TagActivity, DirectInboxSource, CallbacksHost {
    public static MainActivity mainActivityInstance;
    /** The camera that {@link #openCamera} shows: ModalActivity's name for DirectCameraFragment. */
    public static final String CAPTURE_FRAGMENT = "attribution_quick_camera_fragment";
    private final FeedPageHost feedHost = new FeedPageHost(1f);
    private final FeedPager pager = new FeedPager(feedHost, 2f);
    private final CameraHelper cameraHelper = new CameraHelper(CaptureMode.NORMAL);
    /** The paging of the camera page: the entry it was opened from, and how far it is shown. */
    private final PageScrollEvent cameraPage = new PageScrollEvent();
    public BottomBannerView bottomBannerView;
    private ActionBarHelper actionBarHelper;
    private TabType currentTab;
    /** The signed-in user's session: the one the starting intent names, else the device's signed-in account. */
    public UserSession session;
    private boolean tagMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch from the launcher first goes through the add-on's gate (intro, pass code), which starts this
        // activity again with a plain intent.
        if (savedInstanceState == null && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            startActivity(new Intent(this, PhoneVerificationActivity.class));
            finish();
            return;
        }
        mainActivityInstance = this;
        this.session = SessionFactory.fromBundle(getIntent().getExtras());
        if (this.session == null) {
            this.session = SignedInAccount.restore(this);
        }
        setContentView(R.layout.main_activity);
        this.actionBarHelper = new ActionBarHelper((ViewGroup) findViewById(R.id.main_action_bar_container), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ViewGroup tabBar = (ViewGroup) findViewById(R.id.main_tab_bar);
        for (final TabType tab : TabType.values()) {
            Button button = new Button(this);
            button.setText(tab.title);
            // Five to a phone's width: no side padding, so the longest label (ACTIVITY) keeps to one line.
            button.setPadding(0, button.getPaddingTop(), 0, button.getPaddingBottom());
            button.setTag(tab);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchToTab(tab.toString());
                }
            });
            tabBar.addView(button, new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        MainActivityHooks.onCreate(this);
        switchToTab(TabType.FEED.toString());
        MainActivityHooks.onCreateFinished(this);
        app.ui.DeepLinkRegistry.handle(this, getIntent(), this.session);
    }

    /** A link the app opens (its intent's data) that comes while it runs. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        app.ui.DeepLinkRegistry.handle(this, intent, this.session);
    }

    /** Shows the tab named by {@link TabType#toString()}; its button is marked selected. */
    public void switchToTab(String tabName) {
        TabType tab = TabType.valueOf(tabName);
        FragmentManager fragments = getSupportFragmentManager();
        Fragment fragment = fragments.findFragmentByTag(tabName);
        // A tap on the tab already shown takes its screen back to the top.
        if (tab == this.currentTab && fragment instanceof FeedRefreshListener) {
            ((FeedRefreshListener) fragment).onScrollToTopRequested();
            return;
        }
        ViewGroup tabBar = (ViewGroup) findViewById(R.id.main_tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View button = tabBar.getChildAt(i);
            button.setSelected(button.getTag() == tab);
        }
        this.currentTab = tab;
        FragmentTransaction transaction = fragments.beginTransaction();
        for (TabType other : TabType.values()) {
            Fragment shown = fragments.findFragmentByTag(other.toString());
            if (shown != null && other != tab) {
                transaction.hide(shown);
            }
        }
        if (fragment != null) {
            transaction.show(fragment);
        } else if ((fragment = newTabFragment(tab)) != null) {
            transaction.add(R.id.main_tab_content, fragment, tab.toString());
        }
        transaction.commitNowAllowingStateLoss();
        if (fragment == null || fragment.getView() != null) {
            configureActionBar(fragment);
        }
    }

    /**
     * The shown tab's screen sets up the action bar; a tab whose screen has none hides it. A screen whose list slides the bar
     * (ScrollHostFragment: the feed, explore) offsets its own list under it; the others start below it.
     */
    private void configureActionBar(Fragment fragment) {
        this.actionBarHelper.setConfigurator(fragment instanceof ActionBarConfigurator ? (ActionBarConfigurator) fragment : null);
        boolean belowBar = this.actionBarHelper.visible && !(fragment instanceof ScrollHostFragment);
        findViewById(R.id.main_tab_content).setPadding(0, belowBar ? this.actionBarHelper.actionBar.getLayoutParams().height : 0, 0, 0);
    }

    /** The fragment that a tab hosts, made the first time the tab is shown; null while a tab's screen is not joined. */
    private Fragment newTabFragment(TabType tab) {
        switch (tab) {
            case FEED:
                return withSession(new MainFeedFragment());
            case SEARCH:
                // The explore page: topic clusters over a pager of their feeds.
                return withSession(new ExploreTopicalFragment());
            case NEWS:
                // The activity tab, which hosts the activity feed.
                return withSession(new ParentFragment());
            case PROFILE: {
                // The viewer's own profile, for the signed-in session.
                app.ui.UserDetailArgs profileArgs = new app.ui.UserDetailArgs();
                profileArgs.session = this.session;
                profileArgs.userId = this.session.userId;
                profileArgs.isOpeningProfileTab = true;
                profileArgs.entryTrigger = "profile_tab";
                return app.ui.BaseTagProvider.instance.getProfileFactory().createUserDetailFragment(profileArgs);
            }
            case DIRECT:
                // The inbox as its own tab.
                return withSession(new app.ui.DirectInboxTabFragment());
            default:
                return null;
        }
    }

    /** Hands a tab's fragment the session, in the arguments where its screens read it. */
    private Fragment withSession(Fragment fragment) {
        Bundle arguments = new Bundle();
        arguments.putString(SessionFactory.USER_ID_KEY, this.session.getUserId());
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The story viewer opens from the tabs while this activity is not finishing. */
    @Override
    public boolean isViewerEnabled() {
        return !isFinishing();
    }

    @Override
    public void setTagMode(boolean tagMode) {
        this.tagMode = tagMode;
    }

    /** The tab screens' options and gallery callbacks: media picked for them comes back through the creation feature. */
    @Override
    public OptionsCallbacks getOptionsCallbacks() {
        return CreationFragmentFactory.instance.create(this, null, this.session.getUser());
    }

    public TabType getCurrentTab() {
        return this.currentTab;
    }

    /** The shown tab's screen; null before a tab is shown. */
    public Fragment getCurrentTabFragment() {
        return this.currentTab == null ? null : getSupportFragmentManager().findFragmentByTag(this.currentTab.toString());
    }

    /** A sheet shown over the tabs (a post's comments) closes first; else the shown tab's screen may take the back key (the feed goes back to its top). */
    @Override
    public void onBackPressed() {
        if (FragmentBottomSheet.dismissCurrent(this)) {
            return;
        }
        Fragment shown = getCurrentTabFragment();
        if (shown instanceof BackPressable && ((BackPressable) shown).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MainActivityHooks.onStart(this);
        MainActivityHooks.onStartFinished(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.currentTab != null) {
            configureActionBar(getCurrentTabFragment());
        }
        MainActivityHooks.onResume(this);
        MainActivityHooks.onResumeFinished(this);
    }

    @Override
    protected void onPause() {
        MainActivityHooks.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        MainActivityHooks.onStop(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MainActivityHooks.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public ActionBarHelper getActionBarHelper() {
        return this.actionBarHelper;
    }

    @Override
    public View getActionBarView() {
        return this.actionBarHelper.container;
    }

    /** The profile tab, where saved posts are kept, swells with the save popout's spring. */
    @Override
    public void onPopoutProgress(float progress) {
        View profileButton = ((ViewGroup) findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal());
        float scale = 1f + 0.2f * (float) Math.sin(Math.PI * Math.max(0f, Math.min(1f, progress)));
        profileButton.setScaleX(scale);
        profileButton.setScaleY(scale);
    }

    @Override
    public FeedPageHost getFeedHost() {
        return this.feedHost;
    }

    @Override
    public FeedPager getPager() {
        return this.pager;
    }

    @Override
    public CameraHelper getCameraHelper() {
        return this.cameraHelper;
    }

    @Override
    public PageScrollEvent getScrollEvent() {
        return this.cameraPage;
    }

    @Override
    public PageScrollEvent.Curve getScrollCurve() {
        return null;
    }

    // The camera page was left for the direct inbox: the app shows its direct tab.
    @Override
    public void onFacepileHidden() {
        switchToTab(TabType.DIRECT.toString());
    }

    @Override
    public void openCamera(Object destination, Object animate, Object entry, Object p3, Object p4) {
        this.cameraHelper.destination = destination instanceof CaptureMode ? (CaptureMode) destination : this.cameraHelper.getDefaultDestination();
        // The camera page (QuickCaptureFragment) opens over the app, fully shown, following the camera page's paging.
        this.cameraPage.entry = entry instanceof String ? (String) entry : null;
        this.cameraPage.offset = 1.0f;
        QuickCaptureFragment page = new QuickCaptureFragment();
        page.entry = this.cameraPage;
        // The camera page shows the direct inbox badge, whose inbox is this activity's direct tab.
        page.cameraSettings = this;
        // A story camera link for a question answer's reshare hands on the sticker it shows.
        page.reshareConfig = p3 instanceof app.ui.StickerConfig ? (app.ui.StickerConfig) p3 : null;
        Bundle arguments = new Bundle();
        arguments.putString(SessionFactory.USER_ID_KEY, this.session.getUserId());
        page.setArguments(arguments);
        ModalActivity.show(this, page);
    }
}
