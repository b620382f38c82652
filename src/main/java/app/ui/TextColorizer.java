package app.ui;

import android.content.Context;
import android.widget.EditText;

// Gives camera text, its sticker and its hint the colours and case of the chosen style and format.
public final class TextColorizer {
    public static void apply(GradientStyle style, Context context, TextStickerDrawable drawable) {
        drawable.setTextColor(style.emphasisColor);
    }

    public static void applyHintStyle(GradientStyle style, EditText editText) {
        editText.setHintTextColor((style.emphasisColor & 0x00FFFFFF) | 0x99000000);
    }

    public static void applyFormatHint(GradientSet format, EditText editText) {
        editText.setAllCaps(format.textCase == TextCase.ALL_CAPS);
    }
}
