/*
 * Inflates tooltip_title_with_text rows into TooltipViewHolders without attaching them to the
 * parent, and leaves binding to subclasses through bind.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public abstract class TooltipTitleViewFactory implements TooltipAdapterFactory {
	public abstract void bind(final TooltipViewHolder tooltipViewHolder, final TooltipStyle tooltipStyle);

	@Override
	public final BaseViewHolder createViewHolder(final LayoutInflater layoutInflater, final ViewGroup parent) {
		return new TooltipViewHolder(layoutInflater.inflate(R.layout.tooltip_title_with_text, parent, false));
	}

	@Override
	public void bindViewHolder(final BaseViewHolder baseViewHolder, final TooltipStyle tooltipStyle) {
		// The cast requires a holder made by createViewHolder.
		bind((TooltipViewHolder) baseViewHolder, tooltipStyle);
	}
}
