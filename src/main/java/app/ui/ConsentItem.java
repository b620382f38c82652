/*
 * Holds one consent item read from the backend's JSON. parse expects the parser to be on the
 * item's START_OBJECT and reads fields until the matching END_OBJECT. It keeps the title and each
 * paragraph's type and text, and skips everything else. getText returns a paragraph's text by
 * position.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// One thing the consent flow asks about (the intro, age, terms, review, parental approval): its key, title and text.
public final class ConsentItem {
    public final String key;
    public String title;
    public final List<ConsentParagraph> paragraphs = new ArrayList<>();

    public ConsentItem(String key) {
        this.key = key;
    }

    /**
     * Throws IndexOutOfBoundsException past the parsed paragraphs, for example index 2 on an item
     * with two.
     */
    public String getText(int index) {
        return this.paragraphs.get(index).text;
    }

    public static ConsentItem parse(String key, JsonParser parser) throws IOException {
        ConsentItem item = new ConsentItem(key);
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // Moves from the field name onto its value, so getText or skipChildren acts on the
            // value.
            parser.nextToken();
            if ("title".equals(field)) {
                item.title = parser.getText();
            } else if ("paragraphs".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                // Each array element is read as an object; a missing type or text stays null, and
                // ConsentParagraph then falls back to PARAGRAPH for a null or unknown type.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    String type = null;
                    String text = null;
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String name = parser.getCurrentName();
                        parser.nextToken();
                        if ("type".equals(name)) {
                            type = parser.getText();
                        } else if ("text".equals(name)) {
                            text = parser.getText();
                        } else {
                            // skipChildren steps over a nested object or array whole, so the loop
                            // stays at the paragraph's own level.
                            parser.skipChildren();
                        }
                    }
                    item.paragraphs.add(new ConsentParagraph(type, text));
                }
            } else {
                // Unknown fields, and a paragraphs value that is not an array, are skipped the
                // same way.
                parser.skipChildren();
            }
        }
        return item;
    }
}
