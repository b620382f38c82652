/*
 * Lets a subclass decide which typed characters pass and what each rejected one becomes. The
 * filter builds a new string only when something is rejected. In that case it also shows a short
 * toast with the subclass's message.
 */
package app.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

// A text field's filter of single characters: each that isn't allowed is replaced by its sanitized form, and the field's user is told why.
public abstract class SanitizingInputFilter implements InputFilter {
    public final Context context;

    public SanitizingInputFilter(Context context) {
        this.context = context;
    }

    public abstract boolean isAllowedChar(char c);

    public abstract String sanitize(char c);

    public abstract String getInvalidCharMessage();

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null while every character so far is allowed, so input with nothing rejected
        // allocates nothing.
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!isAllowedChar(c)) {
                if (kept == null) {
                    // On the first rejected character, the allowed prefix before it is copied in.
                    // For source "ab!c" with '!' rejected, "ab" is copied, then the sanitized form
                    // of '!' and later 'c' are appended.
                    kept = new StringBuilder(source.subSequence(start, i));
                }
                kept.append(sanitize(c));
            } else if (kept != null) {
                kept.append(c);
            }
        }
        if (kept == null) {
            // Null tells the framework to keep the source unchanged.
            return null;
        }
        Toast.makeText(this.context, getInvalidCharMessage(), Toast.LENGTH_SHORT).show();
        return kept.toString();
    }
}
