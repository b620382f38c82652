package app.ui;

import android.view.View;

// The edit post screen's "Tag products" tip under its Tag row (TagProductsTooltipRunnable shows it and counts it): the
// screen's view, the row it points at and the tip once shown. Like the product sticker's tip, it shows at most twice.
public final class TagProductsTooltipHolder {
    public final View fragment;
    public final View tooltipAnchor;
    public final UserSession userSession;
    public Popup tooltip;

    public TagProductsTooltipHolder(View fragment, View tooltipAnchor, UserSession userSession) {
        this.fragment = fragment;
        this.tooltipAnchor = tooltipAnchor;
        this.userSession = userSession;
    }

    // Posts the tip on the row once it is laid out, unless it has been seen twice already.
    public void showIfNew() {
        if (this.userSession != null && CatalogSession.getPreferences(this.userSession).getInt("tag_products_tooltip_seen_count", 0) < 2) {
            this.tooltipAnchor.post(new TagProductsTooltipRunnable(this, this.tooltipAnchor));
        }
    }

    public void dismiss() {
        if (this.tooltip != null && this.tooltip.isShowing()) {
            this.tooltip.dismiss(false);
        }
    }
}
