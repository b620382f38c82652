/*
 * Binds a fixed text to a tooltip row's text view and colors it with the style's text color,
 * resolved through the row's context.
 */
package app.ui;

// The text a tooltip shows.
public final class TooltipText extends TooltipTextViewBinder {
    public final CharSequence text;

    public TooltipText(CharSequence text) {
        this.text = text;
    }

    @Override
    public final void bind(TooltipTextViewHolder holder, TooltipStyle style) {
        holder.textView.setText(this.text);
        holder.textView.setTextColor(holder.itemView.getContext().getColor(style.textColorRes));
    }
}
