package app.ui;

// The tint tool's colours: the value the photo's adjust filter stores for each (0 for none) and the colour it shows.
public enum TintColor {
    NONE(0, 0xFFFFFFFF),
    YELLOW(1, 0xFFFCF36E),
    ORANGE(2, 0xFFFCA14E),
    RED(3, 0xFFF45B5B),
    PINK(4, 0xFFF57AC2),
    PURPLE(5, 0xFFA070E8),
    BLUE(6, 0xFF4D8BF0),
    CYAN(7, 0xFF5BD8E8),
    GREEN(8, 0xFF6BD46B);

    public final int value;
    public final int color;

    TintColor(int value, int color) {
        this.value = value;
        this.color = color;
    }
}
