/*
 * Wraps a support FragmentManager, passing most calls straight through and adding back-stack
 * helpers that pop everything, clear synchronously or name the top entry. of returns null for a
 * null activity, so callers check before use.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

// The app's view of an activity's or fragment's support fragment manager.
public class FragmentManagerCompat {
    public final FragmentManager manager;

    public FragmentManagerCompat(FragmentManager manager) {
        this.manager = manager;
    }

    public static FragmentManagerCompat of(FragmentActivity activity) {
        return activity == null ? null : new FragmentManagerCompat(activity.getSupportFragmentManager());
    }

    public final FragmentTransaction beginTransaction() {
        return this.manager.beginTransaction();
    }

    public final void popBackStack(String name, int flags) {
        this.manager.popBackStack(name, flags);
    }

    public final boolean popBackStackImmediate(String name, int flags) {
        return this.manager.popBackStackImmediate(name, flags);
    }

    public final void popAll() {
        // Popping the first entry inclusively empties the whole stack in one asynchronous pop; an
        // empty stack is left alone.
        if (this.manager.getBackStackEntryCount() > 0) {
            this.manager.popBackStack(this.manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public final void clearBackStack() {
        // Pops one entry at a time synchronously and stops when the stack is empty or a pop
        // reports nothing popped.
        while (this.manager.getBackStackEntryCount() > 0 && this.manager.popBackStackImmediate()) {
        }
    }

    public final int getBackStackCount() {
        return this.manager.getBackStackEntryCount();
    }

    public final void addBackStackListener(BackStackListener listener) {
        this.manager.addOnBackStackChangedListener(listener);
    }

    public final void removeBackStackListener(BackStackListener listener) {
        this.manager.removeOnBackStackChangedListener(listener);
    }

    public final Fragment findFragmentByTag(String tag) {
        return this.manager.findFragmentByTag(tag);
    }

    public final BaseFragment findFragmentById(int id) {
        Fragment fragment = this.manager.findFragmentById(id);
        // A fragment of another type, or none at that id, gives null.
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    public final String getCurrentState() {
        int count = this.manager.getBackStackEntryCount();
        // With three entries this reads index 2; the name is null for an empty stack or for an
        // entry added without a name.
        return count == 0 ? null : this.manager.getBackStackEntryAt(count - 1).getName();
    }

    public final boolean executePendingTransactions() {
        return this.manager.executePendingTransactions();
    }

    public final boolean isStateSaved() {
        return this.manager.isStateSaved();
    }
}
