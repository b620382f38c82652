/*
 * Static setup for a poll sticker's text fields. The question and option EditTexts are centered,
 * bold sans-serif and capped in length, and options are also kept to one line. resetStyle returns
 * a label to the default face with no shadow. createText colors a whole string with the first
 * color given.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

// Sets up the text fields of a poll sticker and resets label styles.
public final class TextViewHelper {
    /**
     * The caps count characters, through InputFilter.LengthFilter.
     */
    private static final int QUESTION_MAX_LENGTH = 80;
    private static final int OPTION_MAX_LENGTH = 24;

    private TextViewHelper() {
    }

    public static void resetStyle(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT);
        // A radius of 0 removes the shadow layer.
        textView.setShadowLayer(0.0f, 0.0f, 0.0f, Color.TRANSPARENT);
    }

    public static void setupQuestionEdit(EditText editText) {
        editText.setGravity(Gravity.CENTER);
        // setFilters replaces any filters the field already had.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(QUESTION_MAX_LENGTH)});
        editText.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
    }

    public static void setupOptionEdit(EditText editText) {
        editText.setGravity(Gravity.CENTER);
        editText.setSingleLine(true);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(OPTION_MAX_LENGTH)});
        editText.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
    }

    public static CharSequence createText(String text, int[] colors) {
        SpannableString spannable = new SpannableString(text);
        if (colors != null && colors.length > 0) {
            // Only colors[0] is used. With INCLUSIVE_INCLUSIVE, text typed at either end of the
            // span also takes the color.
            spannable.setSpan(new ForegroundColorSpan(colors[0]), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }
}
