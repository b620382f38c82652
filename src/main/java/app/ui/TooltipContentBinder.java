/*
 * Fills the content view of a tooltip that is already shown, using the type to decide how the
 * holder's config is applied. Each visit method casts the tooltip content to the view class it
 * expects for that type, writes the config text, subtext, optional color resource or custom view
 * into it, and returns VoidResult.INSTANCE. The casts rely on the content having been inflated
 * from the layout that TooltipLayoutProvider picks for the same type.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * Fills the content view of a shown tooltip according to its type.
 */
public final class TooltipContentBinder implements TooltipTypeVisitor {
    /**
     * Supplies both the shown tooltip, whose content is filled, and the config that holds the
     * text, subtext, color resource and custom view.
     */
    public final MediaLoadRequest holder;

    public TooltipContentBinder(MediaLoadRequest holder) {
        this.holder = holder;
    }

    @Override
    public final Object visitCustomView(Object arg) {
        // The argument carries no data, so only null or a Void gets past this cast.
        final Void v = (Void) arg;
        {
            final LinearLayout layout = (LinearLayout) holder.tooltip.getContent();
            // Puts the caller-supplied view into the content layout; addView throws if that view
            // already has a parent.
            layout.addView(holder.config.contentView);
        }
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object visitDefaultText(Object arg) {
        final Void v = (Void) arg;
        {
            final TextView textView = (TextView) holder.tooltip.getContent();
            textView.setText(holder.config.text);
            // The color is applied only when a resource id is set; otherwise the layout's own text
            // color stays.
            if ((holder.config.textColorRes != null)) {
                textView.setTextColor(ColorResources.getColor(textView.getContext(), holder.config.textColorRes.intValue()));
            }
        }
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object visitCircularImage(Object arg) {
        final Void v = (Void) arg;
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object visitUnsupportedStyle(Object arg) {
        final Void v = (Void) arg;
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object visitUnsupportedVariant(Object arg) {
        final Void v = (Void) arg;
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object visitSquareImage(Object arg) {
        final Void v = (Void) arg;
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object visitSubtext(Object arg) {
        final Void v = (Void) arg;
        {
            final LinearLayout layout = (LinearLayout) holder.tooltip.getContent();
            // A missing id makes findViewById return null, and the setText calls below then throw.
            final TextView boldTextView = (TextView) layout.findViewById(R.id.tooltip_bold_text);
            final TextView plainTextView = (TextView) layout.findViewById(R.id.tooltip_plain_text);

            boldTextView.setText(holder.config.text);
            plainTextView.setText(holder.config.subtext);

            if ((holder.config.textColorRes != null)) {
                // One color is resolved and used for both lines, so the bold title and the plain
                // subtext always match.
                final int color = ColorResources.getColor(boldTextView.getContext(), holder.config.textColorRes.intValue());
                boldTextView.setTextColor(color);
                plainTextView.setTextColor(color);
            }
        }
        return VoidResult.INSTANCE;
    }
}
