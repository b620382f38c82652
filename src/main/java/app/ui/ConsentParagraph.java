package app.ui;

import java.util.Locale;

// One paragraph of a consent item's text, with how it is set.
public final class ConsentParagraph {
    public enum Type {
        PARAGRAPH, SUBHEADING, BULLETPOINT, BOLD_PARAGRAPH
    }

    public final Type type;
    public final String text;

    public ConsentParagraph(String type, String text) {
        Type found = Type.PARAGRAPH;
        for (Type each : Type.values()) {
            if (each.name().toLowerCase(Locale.US).equals(type)) {
                found = each;
            }
        }
        this.type = found;
        this.text = text;
    }
}
