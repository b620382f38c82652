/*
 * Puts a button row for a megaphone into its content layout, in the slot held by the previous row
 * or else by the placeholder. layoutButtons removes the old row, hides the placeholder, then
 * builds a new horizontal or vertical LinearLayout and fills it with addButton, one call per
 * button, in the order the layout gives. The row it returns is meant to be passed back on the next
 * call as currentContainer, together with its layout, so that an unchanged layout reuses it.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.common.ui.text.TitleTextView;

import info.greensoft.igplus.R;

// Builds a megaphone's button row for its button layout, in place of the placeholder or the previous row.
public final class ButtonLayoutHelper {
    /**
     * Returns the row now in place, or null when the layout has no buttons.
     */
    public static View layoutButtons(LinearLayout content, View placeholder, View currentContainer, ButtonLayout currentLayout, ButtonLayout newLayout) {
        // Same layout and a row already built: nothing is rebuilt and the same view comes back.
        if (currentContainer != null && currentLayout == newLayout) {
            return currentContainer;
        }
        // The slot is read before anything is removed. Example: placeholder at index 2 and no
        // current row gives index 2; with neither view, the new row is appended at the end.
        View anchor = currentContainer != null ? currentContainer : placeholder;
        int index = anchor != null ? content.indexOfChild(anchor) : content.getChildCount();
        if (currentContainer != null) {
            content.removeView(currentContainer);
        }
        // The placeholder is hidden, not removed, so it stays in place and the new row goes in
        // ahead of it at its old index.
        if (placeholder != null) {
            placeholder.setVisibility(View.GONE);
        }
        // For no buttons, the old row is already gone and the placeholder hidden, so nothing of
        // the old layout is left showing.
        if (newLayout == null || newLayout == ButtonLayout.NO_BUTTON) {
            return null;
        }
        Context context = content.getContext();
        LinearLayout container = new LinearLayout(context);
        // Only TWO_BUTTON_HORIZONTAL lays its buttons side by side; every other layout stacks
        // them.
        boolean horizontal = newLayout == ButtonLayout.TWO_BUTTON_HORIZONTAL;
        container.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        // Each case adds its buttons top to bottom (or left to right) in call order; the ids let
        // the caller find the primary, secondary and inverse buttons.
        switch (newLayout) {
            case ONE_BUTTON_PRIMARY:
            case ONE_BUTTON_PRIMARY_CONDENSED:
                addButton(container, R.id.primary_button, R.drawable.primary_button_selector, R.color.white, horizontal);
                break;
            case ONE_BUTTON_PRIMARY_INVERSE:
                addButton(container, R.id.inverse_primary_button, R.drawable.secondary_button_selector, R.color.blue_5, horizontal);
                break;
            case TWO_BUTTON_HORIZONTAL:
            case TWO_BUTTON_VERTICAL_WITH_SECONDARY:
                addButton(container, R.id.primary_button, R.drawable.primary_button_selector, R.color.white, horizontal);
                // A background of 0 means no background is set, so the secondary button shows as
                // text only.
                addButton(container, R.id.secondary_button, 0, R.color.blue_5, horizontal);
                break;
            case TWO_BUTTON_VERTICAL_WITH_PRIMARY_INVERSE:
                addButton(container, R.id.primary_button, R.drawable.primary_button_selector, R.color.white, horizontal);
                addButton(container, R.id.inverse_primary_button, R.drawable.secondary_button_selector, R.color.blue_5, horizontal);
                break;
            case TWO_BUTTON_VERTICAL_SECONDARY_WITH_PRIMARY_INVERSE:
                addButton(container, R.id.secondary_button, 0, R.color.blue_5, horizontal);
                addButton(container, R.id.inverse_primary_button, R.drawable.secondary_button_selector, R.color.blue_5, horizontal);
                break;
            case THREE_BUTTON:
                addButton(container, R.id.primary_button, R.drawable.primary_button_selector, R.color.white, horizontal);
                addButton(container, R.id.secondary_button, 0, R.color.blue_5, horizontal);
                addButton(container, R.id.inverse_primary_button, R.drawable.secondary_button_selector, R.color.blue_5, horizontal);
                break;
            // A layout not listed above fails here, after the old row has been removed and the
            // placeholder hidden.
            default:
                throw new IllegalStateException("Unsupported button layout");
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The clamp keeps the index valid: -1, when the anchor is not a child of content, becomes
        // 0, and an index past the end becomes the child count, an append.
        content.addView(container, Math.max(0, Math.min(index, content.getChildCount())), params);
        return container;
    }

    /**
     * Adds one centred title button with the given id and text colour, using the background only
     * if it is not 0.
     */
    private static void addButton(LinearLayout container, int id, int backgroundRes, int textColorRes, boolean horizontal) {
        Context context = container.getContext();
        TitleTextView button = new TitleTextView(context);
        button.setId(id);
        button.setGravity(Gravity.CENTER);
        // Ten density-independent pixels as whole pixels, cut down by the cast: density 2.0 gives
        // 20, density 1.5 gives 15.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        if (backgroundRes != 0) {
            button.setBackgroundResource(backgroundRes);
        }
        button.setTextColor(ColorResources.getColor(context, textColorRes));
        // Side by side, each button gets zero width and weight 1, so two buttons split the row
        // equally; stacked, each fills the width.
        LinearLayout.LayoutParams params = horizontal
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half the padding on each side, in integer division: padding 15 gives margins of 7, so
        // two neighbouring buttons end up 14 pixels apart.
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        container.addView(button, params);
    }
}
