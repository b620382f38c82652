package app.ui;

// Colours a facepile unit's footer button: highlighted once the unit's impression is logged, plain before.
public final class FooterStateBinder {
    private FooterStateBinder() {
    }

    public static void bind(boolean highlighted, FamilyBridgesFooterHolder holder) {
        FooterColorSet colors = holder.colors;
        holder.cta.setBackgroundColor(highlighted ? colors.highlightColor : colors.backgroundColor);
        holder.actionText.setTextColor(highlighted ? colors.backgroundColor : colors.glyphNormalColor);
    }
}
