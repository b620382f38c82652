/*
 * Builds one string from any Iterable by appending each item in String.valueOf form, with the
 * separator placed only between items; an empty Iterable gives an empty string.
 */
package app.ui;

import java.util.Iterator;

// Joins items into one string with a separator.
public final class TextJoiner {
    private final String separator;

    private TextJoiner(String separator) {
        this.separator = separator;
    }

    public static TextJoiner on(String separator) {
        return new TextJoiner(separator);
    }

    public static TextJoiner on(char separator) {
        return new TextJoiner(String.valueOf(separator));
    }

    public String join(Iterable<?> items) {
        StringBuilder builder = new StringBuilder();
        Iterator<?> iterator = items.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            // Checking hasNext after each append keeps a separator off the end: ["a", "b"] joined
            // with ", " gives "a, b".
            if (iterator.hasNext()) {
                builder.append(this.separator);
            }
        }
        return builder.toString();
    }
}
