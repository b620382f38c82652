package app.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

// The reply view mode's pill shown in a group thread's camera, with its tooltip, added to its parent when first needed.
public final class ModePill {
    public final ViewGroup parent;
    public TextView pillView;
    public TextView tooltipView;
    // The selected mode's icon at the pill's start; a tap on it moves to the next mode.
    public ColorFilterAlphaImageView iconView;

    public ModePill(ViewGroup parent) {
        this.parent = parent;
    }

    public static boolean isInflated(ModePill pill) {
        return pill.pillView != null;
    }

    public static void ensureInflated(ModePill pill) {
        if (isInflated(pill)) {
            return;
        }
        pill.pillView = new TextView(pill.parent.getContext());
        pill.pillView.setText("Replay");
        pill.pillView.setTextColor(Color.WHITE);
        pill.pillView.setBackgroundColor(0x99000000);
        pill.pillView.setPadding(24, 8, 24, 8);
        pill.tooltipView = new TextView(pill.parent.getContext());
        pill.tooltipView.setTextColor(Color.BLACK);
        pill.tooltipView.setBackgroundColor(Color.WHITE);
        pill.tooltipView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        pill.parent.addView(pill.pillView, params);
        pill.iconView = new ColorFilterAlphaImageView(pill.parent.getContext());
        pill.parent.addView(pill.iconView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM));
        pill.parent.addView(pill.tooltipView, new FrameLayout.LayoutParams(params));
    }
}
