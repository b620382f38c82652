/*
 * Picks the layout resource to inflate for a tooltip's content by type and returns its id as an
 * Object. The two unsupported types throw a RuntimeException instead of returning an id.
 */
package app.ui;

import info.greensoft.igplus.R;

/**
 * Maps each tooltip type to the layout resource used for its content.
 */
public final class TooltipLayoutProvider implements TooltipTypeVisitor {
    public TooltipLayoutProvider(PopupBuilder builder) {
    }
    @Override
    public final Object visitCustomView(Object arg) {
        final Void v = (Void) arg;{
        // TooltipContentBinder casts the content for this type to LinearLayout and adds the custom
        // view to it.
        return R.layout.buble_custom_view;
       }
    }

    @Override
    public final Object visitDefaultText(Object arg) {
        final Void v = (Void) arg;{
        return R.layout.default_tool_tip;
       }
    }

    @Override
    public final Object visitCircularImage(Object arg) {
        final Void v = (Void) arg;{
        return R.layout.tooltip_with_circular_image;
       }
    }

    @Override
    public final Object visitUnsupportedStyle(Object arg) {
        final Void v = (Void) arg;{
                // Callers get this exception instead of a layout id for this type.
                throw new RuntimeException("Not supported yet, we need to add view and some more functionality");
       }
    }

    @Override
    public final Object visitUnsupportedVariant(Object arg) {
        final Void v = (Void) arg;{
                throw new RuntimeException("Not supported yet, we need to add view and some more functionality");
        }
    }

    @Override
    public final Object visitSquareImage(Object arg) {
        final Void v = (Void) arg;{
        return R.layout.tooltip_with_square_image;
       }
    }

    @Override
    public final Object visitSubtext(Object arg) {
        final Void v = (Void) arg;{
        // TooltipContentBinder looks up tooltip_bold_text and tooltip_plain_text in the content
        // for this type.
        return R.layout.tile_subtext_tooltip;
       }
    }
}
