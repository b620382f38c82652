/*
 * from() unwraps the context to its FragmentActivity and returns null when there is none;
 * otherwise it wraps that activity's presenter. isShowing is read once, when the object is made,
 * so it does not follow later changes.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

// The bottom sheet of the activity a context belongs to (none without one): whether it shows, and showing a screen in it.
public final class BottomSheet {
    public final boolean isShowing;
    private final BottomSheetPresenter presenter;

    private BottomSheet(BottomSheetPresenter presenter) {
        this.presenter = presenter;
        this.isShowing = presenter.isShowing();
    }

    public static BottomSheet from(Context context) {
        // Stops at the first FragmentActivity, or at a context that is not a wrapper.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        return new BottomSheet(BottomSheetPresenter.from(context));
    }

    /**
     * Must come before show: the presenter hands its dismiss listener to the sheet's host only
     * when show runs.
     */
    public BottomSheet setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.presenter.setDismissListener(listener);
        return this;
    }

    public void show(Fragment sheet) {
        this.presenter.show(sheet);
    }

    public void show(IgFragment sheet) {
        show((Fragment) sheet);
    }
}
