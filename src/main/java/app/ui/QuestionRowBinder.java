/*
 * Builds a feed question's row in code: a vertical layout with the question text, a horizontal
 * pair of yes and no buttons, and a footer line. All these views are stored in a
 * QuestionRowViewHolder that is kept as the row's tag. formatText prepares a question's text for
 * that row.
 */
package app.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

// Makes a feed question's row (QuestionRowViewHolder): the question over its two answer buttons and its footer.
public final class QuestionRowBinder {
    private QuestionRowBinder() {
    }

    /**
     * The parent is not used; the row is created without attaching it to anything.
     */
    public static View createView(Context context, ViewGroup parent) {
        QuestionRowViewHolder holder = new QuestionRowViewHolder();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        holder.questionContainer = row;
        holder.questionText = new TextView(context);
        row.addView(holder.questionText);
        LinearLayout buttons = new LinearLayout(context);
        holder.firstButton = new TextView(context);
        holder.firstButton.setText(R.string.yes);
        holder.secondButton = new TextView(context);
        holder.secondButton.setText(R.string.no);
        // Both buttons get the same row padding on all four sides, so their touch areas grow with
        // the dimension resource.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.row_padding);
        holder.firstButton.setPadding(padding, padding, padding, padding);
        holder.secondButton.setPadding(padding, padding, padding, padding);
        buttons.addView(holder.firstButton);
        buttons.addView(holder.secondButton);
        row.addView(buttons);
        holder.footerView = new TextView(context);
        row.addView(holder.footerView);
        // Callers get the holder back from the row's tag to bind and answer questions without
        // looking the views up again.
        row.setTag(holder);
        return row;
    }

    /** A question's text as the row shows it: trimmed. */
    public static CharSequence formatText(String text) {
        // A null question shows as empty text. Otherwise leading and trailing whitespace is
        // removed, so "  Ready? " shows as "Ready?".
        return text == null ? "" : text.trim();
    }
}
