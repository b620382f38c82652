/*
 * Builds a promotion screen's list: each row is added together with the row adapter that draws it,
 * and the list is told to redraw after each addition.
 */
package app.ui;

import android.content.Context;

/** A promotion screen's rows: info rows, the description, the request-review row, the post's stats, the card, and dividers. */
public final class PromotionSectionBuilder extends SectionedAdapter {
    public final StackedTitleRowAdapter infoBinder;
    public final DividerRowAdapter dividerBinder;
    public final PromotionRowAdapter descriptionBinder;
    public final PromotionRowAdapter appealBinder;
    public final PromotionRowAdapter statsBinder;
    public final PromotionRowAdapter paymentCardBinder;

    public PromotionSectionBuilder(Context context, BaseFragment host) {
        this.infoBinder = new StackedTitleRowAdapter(context, null);
        this.dividerBinder = new DividerRowAdapter(context);
        this.descriptionBinder = new PromotionRowAdapter(context, host);
        this.appealBinder = new PromotionRowAdapter(context, host);
        this.statsBinder = new PromotionRowAdapter(context, host);
        // The four PromotionRowAdapter binders are separate instances over the same context and
        // host, one for each kind of row.
        this.paymentCardBinder = new PromotionRowAdapter(context, host);
        init(this.infoBinder, this.dividerBinder, this.descriptionBinder, this.appealBinder, this.statsBinder, this.paymentCardBinder);
    }

    public final void addInfoRow(InfoRow row) {
        // Each info row becomes a stacked title-and-value item.
        addItem(new StackedTitleItem(row.title, row.value, false), this.infoBinder);
        // Each add notifies the list at once, so adding many rows redraws the list once per row.
        refresh();
    }

    public final void addDivider(DividerStyle style) {
        addItem(style, this.dividerBinder);
        refresh();
    }

    public final void refresh() {
        notifyDataSetChanged();
    }
}
