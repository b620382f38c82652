/*
 * Shows a shake-triggered menu of bug-report, update, disable and debug options over whichever
 * FragmentActivity resumed last, keeping one handler per user session. Activity lifecycle
 * callbacks set and clear the current activity, start shake listening when debug flags allow it,
 * and register or unregister a sketch receiver through reflection; the menu opens only while an
 * activity is held. Static helpers build option lists from employee and build checks, and open
 * fragments or a modal activity by class name. Opening the menu also pauses every tracked reel
 * viewer. Ending the session dismisses dialogs and detaches the handler from both event buses.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class RageShakeHandler extends ShakeListenerBase implements AnimationCallback, SessionListener {
    /**
     * Set from the current reel item when the menu opens and that item is shareable.
     */
    public String description;
    /**
     * The FragmentActivity that resumed last; it is null before any resume and after that activity
     * is destroyed, which disables the menu.
     */
    public Activity activity;
    public NavStackLogger navStackLogger;
    /**
     * Builder of the menu shown most recently, kept so onActivityDestroyed can dismiss its dialog.
     */
    private DialogBuilder dialog;
    /**
     * Receiver returned by registerSketchReceiver; it is reused across resumes and set to null
     * when the held activity is destroyed.
     */
    private Object intentReceiver;
    public Context context;
    public UserSession session;
    private EventListener eventListener;
    /**
     * Raw set that showRageShakeDialog iterates as ReelViewerFragment elements, so any other
     * element type would fail the cast there.
     */
    public Set fragments;

    private RageShakeHandler(Context context, UserSession session) {
        super(context);
        this.context = context;
        this.session = session;
        // The constructor subscribes to both buses; onUserSessionWillEnd unsubscribes using the
        // same eventListener instance.
        EventBusRegistry.instance.register(this);
        this.eventListener = new ShakeEventHandler(this);
        this.fragments = new HashSet();
        EventBus.instructionBus.subscribe(ShakeEvent.class, this.eventListener);
    }

    @Override
    public final boolean showRageShakeDialog() {
        // Without a resumed FragmentActivity there is nothing to build the dialog on, so the shake
        // is reported as not handled.
        if (this.activity == null) {
            return false;
        }
        showMenu(this, R.string.rageshake_title, true, buildBugOptions(this), new BugReportClickListener(this)).show();
        for (ReelViewerFragment fragment : (Set<ReelViewerFragment>)fragments) {
            ReelItem item = fragment.getCurrentItem();
            if (item.isShareable()) {
                // The description goes to the handler registered for that fragment's session,
                // which is this handler when the sessions are the same.
                getInstance(fragment.getContext(), fragment.userSession).description = item.getDescription();
            }
            // Each tracked reel viewer is paused after the menu is shown, whether or not its item
            // is shareable.
            ReelViewerFragment.pausePlayback(fragment, "rage_shake_dialog");
        }
        return true;
    }

    @Override
    public final DialogInterface.OnDismissListener getDismissListener() {
        return new ShakeDismissListener(this);
    }

    public static DialogInterface.OnDismissListener dismissListenerOf(RageShakeHandler handler) {
        return handler.superDismissListener();
    }

    /**
     * Synchronized lookup-or-create keyed by class in the session store, so concurrent callers for
     * one session get the same handler.
     */
    public static synchronized RageShakeHandler getInstance(Context context, UserSession session) {
        RageShakeHandler handler;
        handler = session.get(RageShakeHandler.class);
        if (handler == null) {
            Class<RageShakeHandler> c = RageShakeHandler.class;
            handler = new RageShakeHandler(context, session);
            session.put(c, handler);
        }
        return handler;
    }

    public static CharSequence[] buildBugOptions(RageShakeHandler handler) {
        ArrayList arrayList = new ArrayList();
        // The bug report entry is always first; an item's index in this array is the position a
        // DialogInterface.OnClickListener receives.
        arrayList.add(handler.activity.getString(R.string.rageshake_bug_report_option));
        // Employees get self-update and developer page entries, and others get an update entry
        // only when one is available. A non-employee with an update on a release build sees bug
        // report, update, disable.
        if (EmployeeCheck.isEmployee(handler.session)) {
            arrayList.add(handler.activity.getString(R.string.rageshake_self_update_option));
            arrayList.add(handler.activity.getString(R.string.rageshake_developer_page_option));
        } else if (AccountHelper.hasUpdateAvailable(handler.session)) {
            arrayList.add(handler.activity.getString(R.string.rageshake_update_option));
        }
        if (!EmployeeCheck.isEmployee(handler.session)) {
            arrayList.add(handler.activity.getString(R.string.rageshake_disable_option));
        }
        if (!BuildFlags.isReleaseBuild()) {
            arrayList.add(handler.activity.getString(R.string.rageshake_more_settings));
        }
        // Copied into an array sized to the list because showMenu takes a CharSequence[].
        CharSequence[] arr = new CharSequence[arrayList.size()];
        arrayList.toArray(arr);
        return arr;
    }

    public static CharSequence[] buildDebugOptions(RageShakeHandler handler) {
        ArrayList arrayList = new ArrayList();
        // Request visualizer and nav stack entries need an internal build, or a non-release build
        // with an update available; the event log and host entries need any non-release build.
        if (BuildFlags.isInternalBuild() || (!BuildFlags.isReleaseBuild() && AccountHelper.hasUpdateAvailable(handler.session))) {
            arrayList.add(handler.activity.getString(R.string.rageshake_request_visualizer));
            arrayList.add(handler.activity.getString(R.string.rageshake_show_nav_stack));
        }
        if (!BuildFlags.isReleaseBuild()) {
            arrayList.add(handler.activity.getString(R.string.rageshake_show_event_log));
            arrayList.add(handler.activity.getString(R.string.rageshake_clear_event_log));
            arrayList.add(handler.activity.getString(R.string.dev_choose_hosts));
        }
        CharSequence[] arr = new CharSequence[arrayList.size()];
        arrayList.toArray(arr);
        return arr;
    }

    public static void openFragment(RageShakeHandler handler, String className) {
        try {
            // className must name a BaseFragment subclass with an accessible no-argument
            // constructor; lookup and instantiation failures are rethrown unchecked, and a class
            // of the wrong type fails the cast.
            Class<?> c = Class.forName(className);
            // This cast holds because onActivityResumed stores only FragmentActivity instances.
            FragmentActivity activity = (FragmentActivity) handler.activity;
            FragmentNavigator navigator = new FragmentNavigator(activity);
            navigator.fragment = (BaseFragment)c.newInstance();
            navigator.containerId = R.id.layout_container_main;
            navigator.replace();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static void openModal(RageShakeHandler handler, String fragmentName) {
        Bundle bundle = new Bundle();
        // The modal receives the session user id inside fragment_arguments and the fragment to
        // show as fragment_name.
        bundle.putString("IgSessionManager.USER_ID", handler.session.userId);
        ActivityLauncher.launch(new Intent((String)null).setClassName(handler.activity, "com.dalnera.modal.ModalActivity").putExtra("fragment_name", fragmentName).putExtra("fragment_arguments", bundle), handler.activity);
    }

    // Registers the sketch intent receiver through reflection, only in internal or sketch-enabled builds.
    public static Object registerSketchReceiver(Object receiver, Activity activity) {
        // Other builds return null, so intentReceiver stays null and onActivityDestroyed has
        // nothing to unregister.
        if (BuildFlags.isInternalBuild() || BuildFlags.isSketchEnabled()) {
            try {
                Class receiverClass;
                // The receiver is created on the first resume and reused after that, with
                // registerFor called for each activity that resumes.
                if (receiver == null) {
                    receiverClass = Class.forName("com.facebook.fbui.semaphore.instagram.IgSketchIntentReceiver");
                    receiver = receiverClass.newInstance();
                } else {
                    receiverClass = receiver.getClass();
                }
                receiverClass.getMethod("registerFor", Context.class).invoke(receiver, activity);
                return receiver;
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
        } else {
            return null;
        }
    }

    public static Dialog showMenu(RageShakeHandler handler, int titleRes, boolean showIcon, CharSequence[] items, DialogInterface.OnClickListener onClickListener) {
        // Every menu can be cancelled by back or by touching outside, and takes its dismiss
        // listener from getDismissListener, which wraps this handler in ShakeDismissListener.
        DialogBuilder builder = new DialogBuilder(handler.activity).setTitle(titleRes).setItems(items, onClickListener).setCancelable(true).setCanceledOnTouchOutside(true).setOnDismissListener(handler.getDismissListener());
        // The builder is stored before the dialog is created so onActivityDestroyed can reach its
        // dialog later.
        handler.dialog = builder;
        // The icon is added only when the caller asks for it and the session passes the shake icon
        // check.
        if (showIcon && EmployeeCheck.shouldShowShakeIcon(handler.session)) {
            builder.setIcon(ShakeIconProvider.getIcon(handler.context));
        }
        return handler.dialog.create();
    }

    public static boolean isMainLayoutMissing(RageShakeHandler handler) {
        // True when the held activity has no view with the main container id, the container that
        // openFragment replaces into.
        return handler.activity.findViewById(R.id.layout_container_main) == null;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        DialogBuilder builder;
        // Runs on every activity destruction, including one that is not the held activity.
        dismissDialogs();
        Object receiver = this.intentReceiver;
        if (receiver != null) {
            // The receiver is unregistered under the same build check used to create it, then
            // dropped when the destroyed activity is the held one.
            if (BuildFlags.isInternalBuild() || BuildFlags.isSketchEnabled()) {
                try {
                    receiver.getClass().getMethod("unregisterFor", Context.class).invoke(receiver, activity);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException(e);
                }
            }
            if (activity == this.activity) {
                this.intentReceiver = null;
            }
        }
        // The logger is detached whichever activity is being destroyed.
        if (this.navStackLogger != null) {
            this.navStackLogger.detach();
            this.navStackLogger = null;
        }
        if (this.dialog != null) {
            builder = this.dialog;
            // The menu dialog is reached through the stored builder's dialog field and dismissed
            // even when another activity is the one ending.
            builder.dialog.dismiss();
            this.dialog = null;
        }
        // Cleared last, only when it is the destroyed activity, so showRageShakeDialog returns
        // false until another FragmentActivity resumes.
        if (activity == this.activity) {
            this.activity = null;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Activities that are not FragmentActivity instances are ignored, leaving the earlier
        // activity held.
        if (activity instanceof FragmentActivity) {
            this.activity = activity;
            if (DebugFlags.enabled) {
                startListening();
            }
            // Passing the existing receiver back lets it be registered for the new activity
            // instead of being created again.
            this.intentReceiver = registerSketchReceiver(this.intentReceiver, activity);
        }
    }

    @Override
    public final void onUserSessionWillEnd(boolean isLoggingOut) {
        dismissDialogs();
        EventBusRegistry.instance.unregister(this);
        EventBus.instructionBus.unsubscribe(ShakeEvent.class, this.eventListener);
        // The activity reference is cleared only under this experiment flag; otherwise it stays
        // held after the session ends.
        if (ExperimentFlags.endSessionFlag.isEnabled(this.session)) {
            this.activity = null;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    private DialogInterface.OnDismissListener superDismissListener() {
        // Exposes the base class listener, which the getDismissListener override hides, so
        // dismissListenerOf can return it.
        return super.getDismissListener();
    }
}
