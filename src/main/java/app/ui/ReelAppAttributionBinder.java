/*
 * Shows an app attribution line on a reel item when the item has one, and returns whether it did.
 * The stub is inflated on first use, and its icon and text views are kept in the holder. With both
 * an icon URL and a display name, it loads the icon and shows the name followed by a white right
 * caret drawn as an image span. Otherwise it shows a "from" label built from the item's app name.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class ReelAppAttributionBinder {
    public static boolean bindAppAttribution(ReelAppAttributionHolder viewHolder, SelectionState viewState) {
        if (!viewState.reelItem.hasAppAttribution()) {
            // It returns before touching the holder, so for items without attribution the stub
            // stays uninflated and the container's visibility is left as it was.
            return false;
        }
        String appIconUrl;
        String appDisplayName;
        // container also serves as the sign that the stub is inflated, since a ViewStub inflates
        // only once.
        if (viewHolder.container == null) {
            viewHolder.container = (ViewGroup) viewHolder.stub.inflate();
            viewHolder.icon = (IgImageView) viewHolder.container.findViewById(R.id.reel_app_attribution_icon);
            viewHolder.actionText = (TextView) viewHolder.container.findViewById(R.id.reel_app_attribution_action_text);
        }
        AppAttribution attribution = viewState.reelItem.appAttribution;
        if (attribution != null) {
            appIconUrl = attribution.iconUrl;
        } else {
            appIconUrl = null;
        }
        attribution = viewState.reelItem.appAttribution;
        if (attribution != null) {
            appDisplayName = attribution.displayName;
        } else {
            appDisplayName = null;
        }
        Context context = viewHolder.actionText.getContext();
        SpannableStringBuilder spannableText = new SpannableStringBuilder();
        if (appIconUrl == null || appDisplayName == null) {
            spannableText.append(context.getString(R.string.app_attribution_from_label, new Object[]{viewState.reelItem.getAppName()}));
            viewHolder.actionText.setText(spannableText.toString());
        } else {
            // The caret is mutated before tinting so the white filter does not change other uses
            // of the same resource; its bounds are set because an image span needs them to draw.
            Drawable checkDrawable = ColorResolver.getDrawable(context, R.drawable.right_caret).mutate();
            checkDrawable.setColorFilter(ColorFilters.createColorFilter(ColorResolver.getColor(context, R.color.white)));
            checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getIntrinsicHeight());
            CheckSpan imageSpan = new CheckSpan(checkDrawable);
            viewHolder.icon.setUrl(appIconUrl);
            spannableText.append(appDisplayName);
            spannableText.append("   ");
            // The caret replaces the last of the trailing spaces
            spannableText.setSpan(imageSpan, spannableText.length() - 1, spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.actionText.setText(spannableText);
        }
        viewHolder.container.setVisibility(View.VISIBLE);
        return true;
    }
}
