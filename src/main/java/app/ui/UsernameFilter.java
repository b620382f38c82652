/*
 * Lets a username field keep only letters, digits, dots and underscores, lowering each kept
 * character and dropping every other one. It returns null when nothing was altered, which
 * InputFilter takes as accepting the source text as it came.
 */
package app.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

// Lets only what a username may hold into the field: letters, digits, dots and underscores, in lower case.
public final class UsernameFilter implements InputFilter {
    public final Context context;

    public UsernameFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '.' || c == '_') {
                char lower = Character.toLowerCase(c);
                kept.append(lower);
                changed |= lower != c;
            } else {
                changed = true;
            }
        }
        // For "Ab-c" the result is "abc": A is lowered and '-' dropped. For "abc" nothing changed,
        // so null keeps the typed text along with its spans.
        return changed ? kept.toString() : null;
    }
}
