/*
 * show() wraps the sheet fragment in a dialog fragment added under one fixed tag. addListener,
 * removeListener, dismiss and isShowing find that host again by the tag. The single dismiss
 * listener is copied into the host at show time, while added listeners go straight into the live
 * host's list. On dismiss the host first reports to the sheet's original target, then to the
 * dismiss listener, then to each added listener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

// Shows a screen as a sheet along the bottom of the activity that the context belongs to.
public final class BottomSheetPresenter {
    /**
     * Every lookup of the host goes through this tag.
     */
    private static final String TAG = "bottom_sheet";

    private final FragmentActivity activity;
    /**
     * Only copied when show runs; changing it later does not reach a host already shown.
     */
    private DialogInterface.OnDismissListener dismissListener;

    private BottomSheetPresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    public static BottomSheetPresenter from(Context context) {
        // With no FragmentActivity behind the context, the cast throws ClassCastException, unlike
        // BottomSheet.from, which returns null.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return new BottomSheetPresenter((FragmentActivity) context);
    }

    public BottomSheetPresenter setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * Needs a host already in the fragment manager; without one the listener is dropped.
     */
    public BottomSheetPresenter addListener(DialogInterface.OnDismissListener listener) {
        SheetHost host = findHost();
        if (host != null) {
            host.listeners.add(listener);
        }
        return this;
    }

    public void removeListener(DialogInterface.OnDismissListener listener) {
        SheetHost host = findHost();
        if (host != null) {
            host.listeners.remove(listener);
        }
    }

    public void dismiss() {
        SheetHost host = findHost();
        if (host != null) {
            // Allowing state loss lets dismiss run even after the activity has saved its state.
            host.dismissAllowingStateLoss();
        }
    }

    private SheetHost findHost() {
        Fragment host = this.activity.getSupportFragmentManager().findFragmentByTag(TAG);
        return host instanceof SheetHost ? (SheetHost) host : null;
    }

    // A sheet being dismissed no longer shows, though its host leaves the fragments only after its dismiss listeners ran.
    public boolean isShowing() {
        SheetHost host = findHost();
        // A found host whose dialog does not exist yet counts as showing.
        return host != null && (host.getDialog() == null || host.getDialog().isShowing());
    }

    public void show(Fragment sheet) {
        SheetHost host = new SheetHost();
        host.sheet = sheet;
        host.dismissListener = this.dismissListener;
        // DialogFragment.show commits its transaction asynchronously, so findHost may not see the
        // host until that transaction runs.
        host.show(this.activity.getSupportFragmentManager(), TAG);
    }

    // The dialog that holds the sheet's screen at the bottom of the window.
    public static final class SheetHost extends DialogFragment {
        /**
         * These are set by show before the host is added. A host the framework recreates has them
         * empty, and onViewCreated dismisses it.
         */
        Fragment sheet;
        DialogInterface.OnDismissListener dismissListener;
        final java.util.List<DialogInterface.OnDismissListener> listeners = new java.util.ArrayList<>();

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // No title bar, so the sheet's view takes the whole dialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            // A generated id gives the child transaction a container to place the sheet in.
            frame.setId(View.generateViewId());
            return frame;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (this.sheet == null) {
                dismissAllowingStateLoss();
                return;
            }
            // The sheet's target lives in the activity's fragments, which the host's own can't reach: the host keeps it
            // and tells it when the sheet closes.
            if (this.sheet.getTargetFragment() != null) {
                setTargetFragment(this.sheet.getTargetFragment(), this.sheet.getTargetRequestCode());
                this.sheet.setTargetFragment(null, 0);
            }
            // commitNow places the sheet before the view goes on screen.
            getChildFragmentManager().beginTransaction().replace(view.getId(), this.sheet).commitNow();
        }

        @Override
        public void onStart() {
            super.onStart();
            // Set in onStart, once the dialog's window exists: the window is pinned to the bottom,
            // full width, as tall as the sheet.
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // The target always gets RESULT_OK with no data, whatever closed the sheet.
            if (getTargetFragment() != null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), android.app.Activity.RESULT_OK, null);
            }
            if (this.dismissListener != null) {
                this.dismissListener.onDismiss(dialog);
            }
            // Iterates over a copy so a listener may remove itself during the callback without a
            // ConcurrentModificationException.
            for (DialogInterface.OnDismissListener listener : new java.util.ArrayList<>(this.listeners)) {
                listener.onDismiss(dialog);
            }
        }
    }
}
