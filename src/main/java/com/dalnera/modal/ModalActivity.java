/*
 * Shows one fragment full screen, chosen by the name in its starting intent. createFragment
 * resolves a name in a fixed order: an instance handed over by show, then a class added through
 * register, then the FRAGMENT_CLASSES table, and last the name itself loaded as a class. onCreate
 * stacks a hidden action bar over a container. On a fresh start it adds the resolved fragment with
 * the intent's arguments and user id merged in. The bar is set up again on each resume and each
 * back stack change, and the container id survives recreation through the saved state.
 */
package com.dalnera.modal;

import app.ui.ActionBarConfigurator;
import app.ui.ActionBarHelper;
import app.ui.ActionBarHost;
import app.ui.AnalyticsActivity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.ModalLauncher;
import app.ui.SessionFactory;
import com.dalnera.base.activity.BaseFragmentActivity;
import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.Map;

/** Shows one fragment, named in the starting intent, full screen over the app. */
public class ModalActivity extends BaseFragmentActivity implements AnalyticsActivity, ActionBarHost {
    /**
     * Intent extras read by onCreate: the fragment name, its argument bundle, and a user id used
     * only when those arguments lack one.
     */
    public static final String EXTRA_FRAGMENT_NAME = "fragment_name";
    public static final String EXTRA_FRAGMENT_ARGUMENTS = "fragment_arguments";
    public static final String EXTRA_USER_ID = "user_id";
    public static final int D = 1;
    public static final int DEFAULT_TRANSITION = 0;
    public static final int DEFAULT_PRESENTATION = 0;
    public static final Bundle DEFAULT_LAUNCH_OPTIONS = null;
    /**
     * Both this map and MADE are only touched while holding the lock on FRAGMENTS.
     * FRAGMENT_CLASSES is written only in the static block.
     */
    private static final Map<String, Class<? extends Fragment>> FRAGMENTS = new HashMap<>();
    private static final Map<String, String> FRAGMENT_CLASSES = new HashMap<>();
    /**
     * Instances made by an opener, keyed by full class name, each waiting for one createFragment
     * call to take it. A second show of the same class before the first is taken replaces the
     * earlier instance.
     */
    private static final Map<String, Fragment> MADE = new HashMap<>();
    private static final String KEY_CONTAINER_ID = "modal_container_id";
    private int containerId;
    private ActionBarHelper actionBarHelper;

    static {
        // Each name maps to a class name. A name missing from this table is still loaded directly
        // if it contains a dot.
        FRAGMENT_CLASSES.put("profile", "com.dalnera.profile.fragment.UserDetailFragment");
        FRAGMENT_CLASSES.put("direct_inbox", "app.ui.DirectInboxFragment");
        FRAGMENT_CLASSES.put("direct", "app.ui.DirectThreadFragment");
        FRAGMENT_CLASSES.put("direct_pick_recipients", "app.ui.DirectThreadToggleFragment");
        FRAGMENT_CLASSES.put("nametag", "com.dalnera.arlink.fragment.NametagFragment");
        FRAGMENT_CLASSES.put("direct_search_inbox_fragment", "com.dalnera.direct.fragment.inbox.DirectSearchInboxFragment");
        FRAGMENT_CLASSES.put("direct_quick_reply_fragment", "app.ui.DirectQuickReplyFragment");
        FRAGMENT_CLASSES.put("direct_edit_quick_reply", "app.ui.DirectEditQuickReplyFragment");
        FRAGMENT_CLASSES.put("phone_number_entry", "app.ui.EditProfileFragment");
        FRAGMENT_CLASSES.put("archive_reels", "com.dalnera.archive.fragment.ArchiveReelFragment");
        FRAGMENT_CLASSES.put("direct_expiring_media_viewer", "app.ui.DirectExpiringMediaViewerFragment");
        FRAGMENT_CLASSES.put("shopping_editable_feed", "app.ui.ProductUgcFragment");
        FRAGMENT_CLASSES.put("shopping_product_tag_search", "app.ui.ProductTagSearchFragment");
        FRAGMENT_CLASSES.put("igtv_viewer", "com.dalnera.igtv.viewer.IGTVViewerFragment");
        FRAGMENT_CLASSES.put("igtv_upload", "com.dalnera.igtv.uploadflow.IGTVUploadGalleryFragment");
        // Long video has no settings screen of its own: its settings button opens the app's settings.
        FRAGMENT_CLASSES.put("igtv_settings", "app.ui.UserOptionsFragment");
        FRAGMENT_CLASSES.put("attribution_quick_camera_fragment", "app.ui.DirectCameraFragment");
        FRAGMENT_CLASSES.put("direct_reel_mention_reshare_fragment", "app.ui.DirectQuickCameraFragment");
        FRAGMENT_CLASSES.put("direct_quick_reply_camera_fragment", "app.ui.DirectQuickReplyCameraFragment");
        FRAGMENT_CLASSES.put("direct_visual_reply_fragment", "app.ui.DirectQuickReplyCameraFragment");
        FRAGMENT_CLASSES.put("setting", "app.ui.UserOptionsFragment");
        FRAGMENT_CLASSES.put("iglive_capture", "app.ui.LiveCaptureFragment");
        // The key here is itself a class name, so a request for that class makes the mapped class
        // instead of the named one.
        FRAGMENT_CLASSES.put("app.ui.HashtagFeedFragment", "app.ui.FeedHost2");
    }

    /**
     * An entry here takes precedence over FRAGMENT_CLASSES for the same name. Registering a name
     * again replaces the earlier class.
     */
    public static void register(String fragmentName, Class<? extends Fragment> fragmentClass) {
        synchronized (FRAGMENTS) {
            FRAGMENTS.put(fragmentName, fragmentClass);
        }
    }

    /** Shows a screen that its opener made (with the listeners it registered) over the given activity. */
    public static void show(Activity from, Fragment fragment) {
        // The full class name is the key createFragment checks in MADE first, so the opener's own
        // instance, with its listeners, is the one shown.
        String name = fragment.getClass().getName();
        synchronized (FRAGMENTS) {
            MADE.put(name, fragment);
        }
        // A screen pushed from the tab host stays on the signed-in account's session.
        String userId = from instanceof com.dalnera.mainactivity.MainActivity ? ((com.dalnera.mainactivity.MainActivity) from).session.userId : null;
        new ModalLauncher(ModalActivity.class, name, fragment.getArguments(), from, userId).launch(from);
    }

    public static Fragment createFragment(String fragmentName) {
        Class<? extends Fragment> fragmentClass;
        synchronized (FRAGMENTS) {
            // remove, not get, so a handed-over instance is used at most once. A later request for
            // the same name builds a fresh instance.
            Fragment made = MADE.remove(fragmentName);
            if (made != null) {
                return made;
            }
            fragmentClass = FRAGMENTS.get(fragmentName);
        }
        try {
            if (fragmentClass == null) {
                // For example, "profile" resolves to its mapped class and "app.ui.Foo" resolves to
                // itself. A name without a dot, such as "foo", is rejected, and so is a null name,
                // because the map holds no null key.
                String className = FRAGMENT_CLASSES.containsKey(fragmentName) ? FRAGMENT_CLASSES.get(fragmentName) : fragmentName;
                if (className == null || className.indexOf('.') < 0) {
                    throw new IllegalArgumentException("unknown modal fragment: " + fragmentName);
                }
                // ClassNotFoundException is caught below and wrapped. A class that is not a
                // Fragment fails in asSubclass with ClassCastException, which is not caught here.
                fragmentClass = Class.forName(className).asSubclass(Fragment.class);
            }
            // Needs a no-argument constructor that is accessible from here. A missing or
            // inaccessible constructor, or one that throws, is rethrown as
            // IllegalArgumentException with the cause attached.
            return fragmentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create modal fragment: " + fragmentName, e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The screens shown here push the next one into layout_container_main (FragmentNavigator).
        container.setId(savedInstanceState == null ? info.greensoft.igplus.R.id.layout_container_main : savedInstanceState.getInt(KEY_CONTAINER_ID));
        this.containerId = container.getId();
        // The action bar above the screen, set up by the shown screen (hidden for one that sets none).
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout bar = new FrameLayout(this);
        getLayoutInflater().inflate(R.layout.action_bar, bar, true);
        bar.setVisibility(View.GONE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 makes the container take all space left below the bar.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        this.actionBarHelper = new ActionBarHelper(bar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setContentView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Screens pushed onto the back stack replace the shown fragment, so the bar is
        // reconfigured for whichever one is now in the container.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                configureActionBar();
            }
        });
        // Only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and adding it again would show two copies.
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(EXTRA_FRAGMENT_NAME);
            Fragment fragment = createFragment(name);
            Bundle arguments = getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGUMENTS);
            arguments = arguments == null ? new Bundle() : arguments;
            String userId = getIntent().getStringExtra(EXTRA_USER_ID);
            // Arguments that already carry a user id keep it. For example, arguments holding "A"
            // with an intent id of "B" stay "A". With no arguments at all, an empty bundle gets
            // "B".
            if (userId != null && !arguments.containsKey(SessionFactory.USER_ID_KEY)) {
                arguments.putString(SessionFactory.USER_ID_KEY, userId);
            }
            fragment.setArguments(arguments);
            // Tagged with its name, which can be null only if createFragment has not already
            // thrown.
            getSupportFragmentManager().beginTransaction().add(this.containerId, fragment, name).commit();
        }
    }

    /** A sheet shown over the screen (a story's reply) closes first; else the shown screen may take the back key itself (the camera leaves its review first); else the activity goes back. */
    @Override
    public void onBackPressed() {
        if (app.ui.FragmentBottomSheet.dismissCurrent(this)) {
            return;
        }
        Fragment shown = getSupportFragmentManager().findFragmentById(this.containerId);
        // shouldHandleBackPress is checked first. When it returns false, onBackPressed is never
        // called and the back key falls through to the activity.
        if (shown instanceof app.ui.BackPressable && ((app.ui.BackPressable) shown).shouldHandleBackPress()
                && ((app.ui.BackPressable) shown).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        configureActionBar();
    }

    private void configureActionBar() {
        Fragment shown = getSupportFragmentManager().findFragmentById(this.containerId);
        // A screen whose layout holds a bar of its own (the direct inbox) sets that one up; this one stays hidden.
        boolean ownBar = shown != null && shown.getView() != null && shown.getView().findViewById(R.id.action_bar) != null;
        this.actionBarHelper.setConfigurator(shown instanceof ActionBarConfigurator && !ownBar ? (ActionBarConfigurator) shown : null);
    }

    @Override
    public ActionBarHelper getActionBarHelper() {
        return this.actionBarHelper;
    }

    @Override
    public View getActionBarView() {
        return this.actionBarHelper.container;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to give the recreated container the same id.
        outState.putInt(KEY_CONTAINER_ID, this.containerId);
    }
}
