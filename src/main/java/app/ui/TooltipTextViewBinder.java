/*
 * Base for tooltip adapters that show a text item. createViewHolder inflates tooltip_text into a
 * TooltipTextViewHolder. bindViewHolder casts the generic holder back to that type before passing
 * it to the subclass's bind, so it only works with holders made by createViewHolder; any other
 * holder throws ClassCastException.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public abstract class TooltipTextViewBinder implements TooltipAdapterFactory {
    public abstract void bind(TooltipTextViewHolder tooltipTextViewHolder, TooltipStyle tooltipStyle);

    @Override // app.ui.TooltipAdapterFactory
    public void bindViewHolder(BaseViewHolder baseViewHolder2, TooltipStyle tooltipStyle) {
        bind((TooltipTextViewHolder) baseViewHolder2, tooltipStyle);
    }

    @Override // app.ui.TooltipAdapterFactory
    public final BaseViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new TooltipTextViewHolder(layoutInflater.inflate(R.layout.tooltip_text, viewGroup, false));
    }
}
