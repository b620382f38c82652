package app.ui;

import android.text.Editable;
import android.text.InputFilter;

// Puts an editable text in capitals and keeps what is typed next in capitals, or lets typing keep its own case again.
public final class TextCaseUtils {
    private TextCaseUtils() {
    }

    public static void applyAllCaps(Editable text) {
        text.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            char upper = Character.toUpperCase(c);
            if (upper != c) {
                text.replace(i, i + 1, String.valueOf(upper));
            }
        }
    }

    public static void clearAllCaps(Editable text) {
        text.setFilters(new InputFilter[0]);
    }
}
