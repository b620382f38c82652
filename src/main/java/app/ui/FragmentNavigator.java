/*
 * Builds and commits a fragment transaction into a container of a fragment activity, set up
 * through chained setters and public fields before replace or commit. The constructor finds the
 * fragment now in the container and keeps it as the analytics source when it is an
 * AnalyticsModule. commitTransaction records the navigation, merges pending arguments, carries the
 * current screen's user id to the new fragment, picks animations and a tag, adds or replaces,
 * optionally onto the back stack, then runs pending transactions at once. If the container is
 * absent from the activity, the fragment opens in a modal activity instead. A single static
 * LoginFlow record lives here too.
 */
package app.ui;

import android.support.v4.app.FragmentTransaction;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;

public final class FragmentNavigator {
    /**
     * Tag given to the fragment in the transaction; when empty it falls back to tag, then to the
     * fragment's canonical class name.
     */
    public String magicNo; //fragmentTag
    public String arsItem;

    public BaseFragment fragment;
    /**
     * Weak, so the navigator does not keep a finished activity alive; every get() here is checked
     * for null or followed by a null check.
     */
    private WeakReference activityRef;
    private final FragmentManagerCompat fragmentManager;
    public int containerId;
    /**
     * When true, the transaction goes onto the back stack under backStackName; disableBackStack
     * sets it to false.
     */
    private boolean tagCounter;
    private Bundle pendingArguments;
    public String backStackName;
    private boolean commitImmediately;
    public boolean useFadeAnimation;
    private boolean skipUserIdCopy;

    private boolean hasCustomAnimations;
    private int enterAnim;
    private int exitAnim;
    private int popEnterAnim;
    private int popExitAnim;
    public AnalyticsModule arsFragment;

    public NavigationOrigin analyticsLogger;
    public String moduleName;
    public String source;
    public String tag;
    public String url;

    private static final String TAG = "FragmentNavigator";

    public FragmentNavigator(FragmentActivity activity) {
        tagCounter = true;
        backStackName = null;
        commitImmediately = false;
        useFadeAnimation = false;
        // The main layout container is the default; containerId can be changed before committing,
        // but the constructor's fragment lookup below has already used this default.
        containerId = R.id.layout_container_main;
        activityRef = new WeakReference(activity);
        fragmentManager = FragmentManagerCompat.of(activity);
        BaseFragment childFragment = findCurrentFragment();
        if (childFragment instanceof AnalyticsModule) {
            arsFragment = (AnalyticsModule) childFragment;
        }
    }

    public final FragmentNavigator setFragmentWithArgs(BaseFragment newFragment, Bundle bundle) {
        fragment = newFragment;
        pendingArguments = bundle;
        return this;
    }

    public final FragmentNavigator setTargetFragment(BaseFragment targetFragment, int i) {
        // Must follow setFragmentWithArgs, since it calls the fragment already set; with none set
        // it throws NullPointerException.
        fragment.setTargetFragment(targetFragment, i);
        return this;
    }

    public final FragmentNavigator disableBackStack() {
        tagCounter = false;
        return this;
    }

    public final FragmentNavigator setCustomAnimations(int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        hasCustomAnimations = true;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = popEnterAnim;
        this.popExitAnim = popExitAnim;
        return this;
    }

    public final FragmentNavigator commitNow() {
        commitImmediately = true;
        return this;
    }

    public final void replace() {
        commitTransaction(this, NavigationType.REPLACE);
    }

    public final FragmentNavigator build() {
        return this;
    }

    /**
     * Same as replace.
     */
    public final void commit() {
        replace();
    }

    public final void show() {
        FragmentActivity activity = (FragmentActivity) activityRef.get();
        // Does nothing when the activity is gone or no url was set; otherwise opens the url with a
        // view intent.
        if (activity != null && url != null) {
            IntentUtils.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)), activity);
        }
    }

    public static LoginFlow getInstance() {
        return LoginFlow.INSTANCE;
    }

    // The login flow in progress: the account whose contact point is being confirmed.
    public static final class LoginFlow {
        static final LoginFlow INSTANCE = new LoginFlow();
        public String username;
        public Object session;
        public Object contactType;
        public boolean started;

        /**
         * Returns every field to its starting value so the next flow starts empty.
         */
        public final void reset() {
            this.username = null;
            this.session = null;
            this.contactType = null;
            this.started = false;
        }

        /**
         * Stores the account, session and contact type and marks the flow started.
         */
        public final void startContactPointFlow(android.content.Context context, String username, boolean fromRegistration, boolean skipIntro, Object session, Object contactType) {
            this.username = username;
            this.session = session;
            this.contactType = contactType;
            this.started = true;
        }
    }

    /**
     * Logs, without stopping, when the activity is gone or lacks the container, then returns
     * whatever fragment the manager holds in containerId, which may be null.
     */
    private BaseFragment findCurrentFragment() {
        if (activityRef.get() == null) {
            ErrorLogger.logError(TAG, new StringBuilder("Activity reference is null, with nav_events: ").append(describeNavEvents()).toString());
        } else if (((FragmentActivity) activityRef.get()).findViewById(containerId) == null) {
            ErrorLogger.logError(TAG, "FragmentNavigator couldn't find fragment layout id " + ((FragmentActivity) activityRef.get()).getResources().getResourceName(containerId) + " in activity " + activityRef.get() + " with nav_events: " + describeNavEvents());
        }
        return fragmentManager.findFragmentById(containerId);
    }

    private static String describeNavEvents() {
        NavEventsSession navEventsSession = NavEventsSession.current;
        // Null when no nav-events session is current; the log messages then print it as null.
        return navEventsSession != null ? navEventsSession.getDescription() : null;
    }

    public static void commitTransaction(FragmentNavigator navigator, NavigationType navigationType) {
        // Records the type and fragment class, for example REPLACE:SomeFragment, before any other
        // step, so fragment must already be set.
        NavEventsSession.INSTANCE.record(navigationType + ":" + navigator.fragment.getClass().getSimpleName());
        if (navigator.arsFragment != null) {
            // arsItem, when set, is logged in place of moduleName.
            CreationLogger.logger.logNavigation(navigator.arsFragment, navigator.fragmentManager.getCurrentState(), navigator.arsItem != null ? navigator.arsItem : navigator.moduleName, navigator.analyticsLogger);
        }
        // Pending arguments are merged into any existing ones, pending keys overwriting equal
        // keys; a null or empty bundle is skipped.
        if (!(navigator.pendingArguments == null || navigator.pendingArguments.isEmpty())) {
            Bundle arguments = navigator.fragment.mArguments;
            if (arguments == null) {
                navigator.fragment.setArguments(navigator.pendingArguments);
            } else {
                arguments.putAll(navigator.pendingArguments);
            }
        }
        FragmentActivity activity = (FragmentActivity) navigator.activityRef.get();
        // The tab host holds no screen container: the screen opens over it in a modal activity.
        if (activity != null && activity.findViewById(navigator.containerId) == null) {
            ModalActivity.show(activity, navigator.fragment);
            return;
        }
        // Looked up again, since the container may hold a different fragment than when the
        // navigator was built.
        BaseFragment currentFragment = navigator.findCurrentFragment();
        // The new fragment takes the current screen's user id only when its own is missing or
        // empty, so an id it already has is kept.
        if (!navigator.skipUserIdCopy && (currentFragment != null && currentFragment.mArguments != null && currentFragment.mArguments.getString("IgSessionManager.USER_ID") != null)) {
            Bundle arguments2 = navigator.fragment.mArguments;
            if (arguments2 == null) {
                arguments2 = new Bundle();
            }
            if (TextUtils.isEmpty(arguments2.getString("IgSessionManager.USER_ID"))) {
                arguments2.putString("IgSessionManager.USER_ID", currentFragment.mArguments.getString("IgSessionManager.USER_ID"));
            }
            // Also attaches a newly made bundle when the fragment had no arguments yet.
            navigator.fragment.setArguments(arguments2);
        }
        FragmentTransaction beginTransaction = navigator.fragmentManager.beginTransaction();
        if (navigator.useFadeAnimation) {
            // The fade wins when both it and custom animations are set.
            beginTransaction.setCustomAnimations(17432576, 17432577, 17432576, 17432577);
        } else if (navigator.hasCustomAnimations) {
            beginTransaction.setCustomAnimations(navigator.enterAnim, navigator.exitAnim, navigator.popEnterAnim, navigator.popExitAnim);
        }
        // Tag order: a non-empty magicNo, else tag, else the fragment's canonical class name.
        if ((navigator.magicNo == null || navigator.magicNo.isEmpty()) && navigator.tag != null) {
            navigator.magicNo = navigator.tag;
        }
        if (navigator.magicNo == null || navigator.magicNo.isEmpty()) {
            if (navigator.fragment != null) {
                navigator.magicNo = navigator.fragment.getClass().getCanonicalName();
            }
        }
        // Only ADD and REPLACE place the fragment; any other type leaves the transaction with no
        // operation.
        if (navigationType == NavigationType.ADD) {
            beginTransaction.add(navigator.containerId, navigator.fragment, navigator.magicNo);
        } else if (navigationType == NavigationType.REPLACE) {
            beginTransaction.replace(navigator.containerId, navigator.fragment, navigator.magicNo);
        }
        if (navigator.tagCounter) {
            beginTransaction.addToBackStack(navigator.backStackName);
        }
        // A transaction kept on the back stack can't be committed now: it is committed and run at once below.
        if (navigator.commitImmediately && !navigator.tagCounter) {
            beginTransaction.commitNow();
        } else {
            beginTransaction.commit();
        }
        // Runs every still-pending transaction now, so the new fragment is in place when this
        // returns.
        navigator.fragmentManager.executePendingTransactions();
    }
}
