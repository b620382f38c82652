/*
 * Keeps one sheet per activity: create finds or makes it, show lays a backdrop and a white
 * container over the activity's content view and swaps the fragment in, and dismiss removes the
 * fragment, both views and the map entry before calling the listener. from, forContext and current
 * only look up, so they give null before a create or after a dismiss. Options shape the views only
 * when the container is first built.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.WeakHashMap;

/** Bottom sheet of an activity that shows one fragment over its content. */
public final class FragmentBottomSheet {
    public static final float PEEK_RATIO = 0.5f;
    /**
     * Share of the root's height left above a partial-height sheet: with a 2000px root the
     * container is 2000 * (1 - 0.25) = 1500px tall.
     */
    public static final float FRACTIONAL_OFFSET = 0.25f;

    /**
     * Weak keys let an activity that is gone drop out of the map even if its sheet was never
     * dismissed.
     */
    private static final Map<Activity, FragmentBottomSheet> SHEETS = new WeakHashMap<>();

    public final Activity activity;
    public ModalOptions options = new ModalOptions(true, true, false);
    public ModalOptions pendingOptions;
    private DialogInterface.OnDismissListener dismissListener;
    private FrameLayout container;
    // Above the sheet: a tap there dismisses it, when the options allow.
    private View outside;
    private Fragment content;

    private FragmentBottomSheet(Activity activity) {
        this.activity = activity;
    }

    /**
     * Unwraps context wrappers until an Activity appears; a context not wrapped around one gives
     * null, and null then serves as the map key.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Synchronized with from and with dismiss's removal so two callers can't make two sheets for
     * one activity.
     */
    public static synchronized FragmentBottomSheet create(Context context) {
        Activity activity = activityOf(context);
        FragmentBottomSheet sheet = SHEETS.get(activity);
        if (sheet == null) {
            sheet = new FragmentBottomSheet(activity);
            SHEETS.put(activity, sheet);
        }
        return sheet;
    }

    public static FragmentBottomSheet getInstance(Context context) {
        return create(context);
    }

    public static synchronized FragmentBottomSheet from(Context context) {
        return SHEETS.get(activityOf(context));
    }

    public static FragmentBottomSheet forContext(Context context) {
        return from(context);
    }

    public static FragmentBottomSheet current(Activity activity) {
        return from(activity);
    }

    /** The back key's first job in a host: closes the sheet shown over the activity; false when none shows. */
    public static boolean dismissCurrent(Activity activity) {
        FragmentBottomSheet sheet = current(activity);
        if (sheet == null) {
            return false;
        }
        sheet.dismiss();
        return true;
    }

    public FragmentBottomSheet setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public void setContent(Fragment fragment) {
        show(fragment);
    }

    public void show(Fragment fragment) {
        // Options set while the sheet is idle are swapped in here, once, at the next show.
        if (this.pendingOptions != null) {
            this.options = this.pendingOptions;
            this.pendingOptions = null;
        }
        ViewGroup root = (ViewGroup) this.activity.findViewById(android.R.id.content);
        // A second show on a live sheet keeps the existing views and only replaces the fragment.
        if (this.container == null) {
            if (this.options.dismissOnOutsideTap) {
                this.outside = new View(this.activity);
                this.outside.setOnClickListener(view -> dismiss());
                // Added before the container, so the container sits above it and only taps outside
                // the sheet reach this view.
                root.addView(this.outside, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            this.container = new FrameLayout(this.activity);
            this.container.setId(View.generateViewId());
            this.container.setBackgroundColor(Color.WHITE);
            // Clickable so taps on the sheet's own background are consumed and don't fall through
            // to the backdrop and dismiss it.
            this.container.setClickable(true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.options.fullHeight ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (root.getHeight() * (1 - FRACTIONAL_OFFSET)), Gravity.BOTTOM);
            root.addView(this.container, params);
        }
        this.content = fragment;
        ((FragmentActivity) this.activity).getSupportFragmentManager().beginTransaction()
                .replace(this.container.getId(), fragment)
                .commitAllowingStateLoss();
    }

    public void dismiss() {
        // Each removal is guarded, so dismissing a sheet never shown, or dismissing twice, only
        // clears the map entry and calls the listener.
        if (this.content != null) {
            ((FragmentActivity) this.activity).getSupportFragmentManager().beginTransaction()
                    .remove(this.content)
                    .commitAllowingStateLoss();
            this.content = null;
        }
        if (this.container != null) {
            ((ViewGroup) this.container.getParent()).removeView(this.container);
            this.container = null;
        }
        if (this.outside != null) {
            ((ViewGroup) this.outside.getParent()).removeView(this.outside);
            this.outside = null;
        }
        // After this, from returns null and the next create builds a fresh sheet with default
        // options.
        synchronized (FragmentBottomSheet.class) {
            SHEETS.remove(this.activity);
        }
        if (this.dismissListener != null) {
            // There is no DialogInterface behind this sheet, so the listener receives null.
            this.dismissListener.onDismiss(null);
        }
    }
}
