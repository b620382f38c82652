/*
 * Builds the views a ViewSwitcher swaps between. Each makeView call returns a new single-line
 * label with a share icon on its left, white bold text and a white-tinted icon. Text sizes and
 * padding come from the injected resources, while the context and the icon spacing come from the
 * host.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import info.greensoft.igplus.R;

public final class FacebookShareViewFactory implements ViewSwitcher.ViewFactory
{
    public final AuthHost host;
    public final Resources resources;
    
    public FacebookShareViewFactory(final AuthHost host, final Resources resources) {
        this.host = host;
        this.resources = resources;
    }
    
    @Override
    public final View makeView() {
        final TextView textView = new TextView(this.host.getContext());
        // Only the left and right padding use this value; the top and bottom stay at zero, so the
        // label uses the full height it is given.
        final int dimensionPixelSize = this.resources.getDimensionPixelSize(R.dimen.row_text_padding);
        // It is centered horizontally.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(layoutParams);
        // The icon goes in the left slot at its intrinsic size; zeros leave the other three slots
        // empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_facebook, 0, 0, 0);
        textView.setCompoundDrawablePadding(this.host.getResources().getDimensionPixelOffset(R.dimen.margin_of_fb_icon_inside_button));
        textView.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        // The label is centered both ways inside the full-height view.
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        // setSingleLine stops wrapping, so a label too wide for the view is cut at its end with an
        // ellipsis.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(ColorResolver.getColor(this.host.getContext(), R.color.white));
        // Pixels, matching the raw pixel value that getDimension returns.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.font_medium));
        textView.setTypeface(null, Typeface.BOLD);
        // This comes after the icon is set, so the icon is already on the view when its drawables
        // are tinted white.
        ColorFilterHelper.tintCompoundDrawables(textView, R.color.white);
        return textView;
    }
}
