/*
 * Holds one super zoom tile's root, icon and loading spinner views, plus a press spring whose
 * updates go to a PressListener built around this holder. SuperZoomTouchListener sets the spring's
 * value on press and release.
 */
package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.bubblespinner.BubbleSpinner;

import info.greensoft.igplus.R;

public final class SuperZoomViewHolder extends BaseViewHolder {
    public final View rootView;
    public final IgImageView iconView;
    public final BubbleSpinner loadingView;
    public final Spring pressAnimator;

    public SuperZoomViewHolder(View root) {
        super(root);
        root.getContext();
        this.rootView = root;
        this.iconView = (IgImageView) itemView.findViewById(R.id.superzoomv3_effect_icon);
        this.loadingView = (BubbleSpinner) itemView.findViewById(R.id.effect_loading_spinner);
        // The spring is configured with bounciness 10 and speed 20.
        this.pressAnimator = SpringSystem.create().createSpring()
                .setSpringConfig(
                        SpringConfig.fromBouncinessAndSpeed(10.0, 20.0))
                .addListener(new PressListener(this));

    }
}
