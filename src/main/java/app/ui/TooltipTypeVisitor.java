package app.ui;

// Visits a tooltip by the kind of content it shows; each visit returns its answer for that kind.
public interface TooltipTypeVisitor {
    Object visitCustomView(Object arg);

    Object visitDefaultText(Object arg);

    Object visitCircularImage(Object arg);

    Object visitUnsupportedStyle(Object arg);

    Object visitUnsupportedVariant(Object arg);

    Object visitSquareImage(Object arg);

    Object visitSubtext(Object arg);
}
