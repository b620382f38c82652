/*
 * Resets a compact story toolbar. It clears the text's click listener and hides the text, both
 * chevrons and, when present, the context description. The text container stays visible.
 */
package app.ui;

import android.view.View;

// Hides a story toolbar's call-to-action parts before a page shows its own.
public final class CtaVisibilityHelper {
    private CtaVisibilityHelper() {
    }

    public static void reset(ReelCompactToolbarHolder holder) {
        holder.toolbarText.setOnClickListener(null);
        holder.toolbarText.setVisibility(View.GONE);
        holder.chevron.setVisibility(View.GONE);
        holder.chevronFill.setVisibility(View.GONE);
        if (holder.contextDescriptionText != null) {
            holder.contextDescriptionText.setVisibility(View.GONE);
        }
        holder.toolbarTextContainer.setVisibility(View.VISIBLE);
    }
}
