package app.ui;

// The "x/n" text of a carousel post's page count: the page shown, counted from one, over the page total.
public final class CarouselIndicatorText {
    public static String format(int index, int count) {
        return (index + 1) + "/" + count;
    }
}
