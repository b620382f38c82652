/*
 * Builds the intent that opens a modal activity on a named fragment, then starts it either plainly
 * or for a result. The constructor fixes the activity class, fragment name, arguments, context and
 * user. setModule, withHost and setFragmentHost each return the launcher, so calls can be chained
 * before a launch. Every launch path goes through buildIntent, so the extras are the same
 * whichever path is used, and launchOptions is handed on as the start options.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalnera.modal.ModalActivity;

/** Starts a modal activity that shows the named fragment with its arguments. */
public class ModalLauncher {
    public final Class<?> activityClass;
    public final String fragmentName;
    public final Bundle arguments;
    public final Context context;
    public final String userId;
    public int animationMode;
    public Object launchHook;
    public Bundle launchOptions;
    public boolean forceFullScreen;
    public int transitionType;
    public int presentationStyle;
    public String moduleName;
    private Fragment host;

    public ModalLauncher(Class<?> activityClass, String fragmentName, Bundle arguments, Context context, String userId) {
        this.activityClass = activityClass;
        this.fragmentName = fragmentName;
        this.arguments = arguments;
        this.context = context;
        this.userId = userId;
    }

    public ModalLauncher setModule(Object module) {
        this.moduleName = AnalyticsEvent.moduleName(module);
        return this;
    }

    public ModalLauncher withHost(Fragment hostFragment) {
        this.host = hostFragment;
        return this;
    }

    public FragmentHost fragmentHost;

    public ModalLauncher setFragmentHost(FragmentHost host) {
        this.fragmentHost = host;
        return this;
    }

    public Intent buildIntent(Context from) {
        Intent intent = new Intent(from, this.activityClass);
        intent.putExtra(ModalActivity.EXTRA_FRAGMENT_NAME, this.fragmentName);
        // A null arguments bundle is replaced by an empty one, so the modal side always finds a
        // bundle under this extra.
        intent.putExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS, this.arguments == null ? new Bundle() : this.arguments);
        intent.putExtra(ModalActivity.EXTRA_USER_ID, this.userId);
        // Android refuses to start an activity from a context that is not an Activity, such as the
        // application context, unless the intent asks for a new task.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Uses the host fragment's activity when a host was set and is still attached, and otherwise
     * the context given to the constructor.
     */
    public void launch() {
        launch(this.host != null && this.host.getActivity() != null ? this.host.getActivity() : this.context);
    }

    public void launch(Context from) {
        from.startActivity(buildIntent(from), this.launchOptions);
    }

    /**
     * The result reaches this fragment's onActivityResult with requestCode, and the intent is
     * built against the fragment's activity.
     */
    public void launch(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(buildIntent(fragment.getActivity()), requestCode, this.launchOptions);
    }

    /**
     * Same as launch(fragment, requestCode), as is startForResult.
     */
    public void launchForResult(Fragment fragment, int requestCode) {
        launch(fragment, requestCode);
    }

    public void startForResult(Fragment fragment, int requestCode) {
        launch(fragment, requestCode);
    }
}
