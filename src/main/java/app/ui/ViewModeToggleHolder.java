/*
 * Holds the view-mode button and an overlay made of a background and a description. All of them
 * are looked up on the first ensureInflated call, and every view field is null until then.
 * isInflated tests stubHolder, which is assigned only during that inflation, so later
 * ensureInflated calls do nothing. dismissTask is built around this holder.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

import info.greensoft.igplus.R;

public final class ViewModeToggleHolder {
    public View background;
    public FrameLayout overlay;
    public TextView description;
    public ColorFilterAlphaImageView modeButton;
    public LazyViewStub stubHolder;
    public final Context context;
    private final ViewGroup parent;
    public final Runnable dismissTask;

    public ViewModeToggleHolder(ViewGroup viewGroup) {
        this.context = viewGroup.getContext();
        this.parent = viewGroup;
        this.dismissTask = new DismissTask(this);
    }

    public static boolean isInflated(ViewModeToggleHolder viewModeToggleHolder) {
        return viewModeToggleHolder.stubHolder != null;
    }

    public static void ensureInflated(ViewModeToggleHolder viewModeToggleHolder) {
        // The stubHolder test makes inflation happen at most once per holder.
        if (!isInflated(viewModeToggleHolder)) {
            // The mode button is found in the parent itself, not in the overlay, but it is still
            // looked up only here.
            viewModeToggleHolder.modeButton = (ColorFilterAlphaImageView) viewModeToggleHolder.parent.findViewById(R.id.view_mode_button);

            // Inflate the overlay from its stub
            viewModeToggleHolder.stubHolder = new LazyViewStub((ViewStub) viewModeToggleHolder.parent.findViewById(R.id.view_mode_toggle_overlay_stub));
            viewModeToggleHolder.overlay = (FrameLayout) viewModeToggleHolder.stubHolder.inflate();

            // Resolve the overlay's views
            viewModeToggleHolder.background = viewModeToggleHolder.overlay.findViewById(R.id.view_mode_toggle_overlay_background);
            viewModeToggleHolder.description = (TextView) viewModeToggleHolder.overlay.findViewById(R.id.view_mode_toggle_overlay_description);
        }
    }
}
