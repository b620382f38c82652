/*
 * Holds a question sticker's fields and turns the builder's integer colours into hex strings.
 */
package app.ui;

import java.util.Locale;

/** A question sticker: its question, hint, colours and author avatar. */
public class QuestionModel {
    public static final int[] DEFAULT_TEXT_COLOUR_HOLDER = {0xFF262626};
    public static final int[] gradientColors = {0xFFA307BA, 0xFFF56040, 0xFFFCAF45};
    /**
     * Shares the gradient's array, so a change to either shows in both.
     */
    public static final int[] spanColor = gradientColors;
    public String id;
    public String text;
    public String hint;
    public String avatarUrl;
    public String textColor;
    public String backgroundColor;
    public String colour;

    public QuestionModel() {
    }

    public QuestionModel(QuestionModelBuilder builder) {
        this.text = builder.text;
        this.hint = builder.hint;
        this.avatarUrl = builder.avatarUrl;
        this.textColor = toHex(builder.textColour);
        this.backgroundColor = toHex(builder.colour);
        this.colour = this.backgroundColor;
    }

    /**
     * Prints all eight ARGB digits in upper case, so 0xFF262626 becomes "#FF262626". A negative
     * int prints as its unsigned bits, and Locale.US keeps the digits ASCII.
     */
    private static String toHex(int color) {
        return String.format(Locale.US, "#%08X", color);
    }
}
