/*
 * Binds a title and a text to the title view and text view of a tooltip row.
 */
package app.ui;

// A tooltip's content with a title above its text.
public final class TooltipTitledText extends TooltipTitleViewFactory {
    public final CharSequence title;
    public final CharSequence text;

    public TooltipTitledText(CharSequence title, CharSequence text) {
        this.title = title;
        this.text = text;
    }

    @Override
    public final void bind(TooltipViewHolder holder, TooltipStyle style) {
        // One color serves both views; it is resolved once from the style's resource through the
        // row's context.
        int color = holder.itemView.getContext().getColor(style.textColorRes);
        holder.titleView.setText(this.title);
        holder.titleView.setTextColor(color);
        holder.textView.setText(this.text);
        holder.textView.setTextColor(color);
    }
}
