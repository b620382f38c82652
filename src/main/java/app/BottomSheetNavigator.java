package app;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import app.ui.BottomSheetPresenter;

/** Shows a fragment in a sheet at the bottom of the screen and tells a listener when the sheet is dismissed. */
public class BottomSheetNavigator {
    private final BottomSheetPresenter presenter;

    private BottomSheetNavigator(FragmentActivity activity) {
        this.presenter = BottomSheetPresenter.from(activity);
    }

    public static BottomSheetNavigator from(FragmentActivity activity) {
        return new BottomSheetNavigator(activity);
    }

    public BottomSheetNavigator setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.presenter.setDismissListener(listener);
        return this;
    }

    public void show(Fragment fragment) {
        this.presenter.show(fragment);
    }
}
