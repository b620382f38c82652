package app;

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

/** Shows a fragment in a sheet at the bottom of the screen and tells a listener when the sheet is dismissed. */
public class BottomSheetNavigator {
    private final FragmentActivity activity;
    private DialogInterface.OnDismissListener onDismissListener;

    private BottomSheetNavigator(FragmentActivity activity) {
        this.activity = activity;
    }

    public static BottomSheetNavigator from(FragmentActivity activity) {
        return new BottomSheetNavigator(activity);
    }

    public BottomSheetNavigator setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public void show(Fragment fragment) {
        SheetFragment sheet = new SheetFragment();
        sheet.content = fragment;
        sheet.onDismissListener = onDismissListener;
        sheet.show(activity.getSupportFragmentManager(), "bottom_sheet");
    }

    public static class SheetFragment extends DialogFragment {
        private final int containerId = View.generateViewId();
        Fragment content;
        DialogInterface.OnDismissListener onDismissListener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(containerId);
            if (content != null) {
                getChildFragmentManager().beginTransaction().replace(containerId, content).commit();
            }
            return frame;
        }

        @Override
        public void onStart() {
            super.onStart();
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialog);
            }
        }
    }
}
