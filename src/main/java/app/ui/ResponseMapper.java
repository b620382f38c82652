/*
 * Serialises a question response as three tab-separated fields: id, question id and answer text,
 * each escaped. For example, an answer of x, tab, y is written as x, backslash, t, y, so splitting
 * the line on real tabs still yields three fields, and unescape turns the backslash and t back
 * into a tab.
 */
package app.ui;

// Writes a story question response as one line of text and reads it back.
public final class ResponseMapper {
    public final String write(QuestionResponse response) {
        return escape(response.id) + "\t" + escape(response.questionId) + "\t" + escape(response.answer != null ? response.answer.text : null);
    }

    public final QuestionResponse read(String line) {
        // The -1 limit keeps trailing empty fields, so an empty answer field still gives three
        // parts.
        String[] parts = line.split("\t", -1);
        // A line with fewer than three fields gives null.
        if (parts.length < 3) {
            return null;
        }
        return new QuestionResponse(unescape(parts[0]), unescape(parts[1]), unescape(parts[2]));
    }

    private static String escape(String value) {
        // Backslashes are doubled first so that the escapes added next are not escaped again. A
        // null is written as the empty string, so it reads back as "" rather than null.
        return value == null ? "" : value.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n");
    }

    private static String unescape(String value) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // A backslash takes the character after it: t becomes a tab, n becomes a newline, and
            // any other character, such as a second backslash, stands for itself. A lone trailing
            // backslash is kept as it is.
            if (c == '\\' && i + 1 < value.length()) {
                char next = value.charAt(++i);
                out.append(next == 't' ? '\t' : next == 'n' ? '\n' : next);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
