package app.ui;

// How a nametag card is drawn: a color gradient, an emoji pattern or a selfie.
public enum NametagStyle {
    COLOR(0),
    EMOJI(1),
    SELFIE(2);

    public final int code;

    NametagStyle(int code) {
        this.code = code;
    }

    public static NametagStyle fromCode(int code) {
        for (NametagStyle style : values()) {
            if (style.code == code) {
                return style;
            }
        }
        return COLOR;
    }
}
