/*
 * Builds a survey question's row in code and styles its button. The vertical row holds a
 * full-width choices list in a frame, a comment field, and a framed submit button. The views are
 * kept in a QuestionViewHolder set as the row's tag for later binds.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import info.greensoft.igplus.R;

// A survey question's row: its choices (or its comment field) and its Next or Submit button.
public final class QuestionViews {
    private QuestionViews() {
    }

    public static View createView(Context context, ViewGroup parent) {
        // One padding value is used both around the row and inside the submit button.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.row_padding);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        QuestionViewHolder holder = new QuestionViewHolder();
        FrameLayout choicesContainer = new FrameLayout(context);
        holder.choicesContainer = choicesContainer;
        holder.choicesList = new ListView(context);
        choicesContainer.addView(holder.choicesList);
        // The choices frame is full width and as tall as its list. The comment field and the
        // button frame use the layout's default parameters.
        row.addView(choicesContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.commentField = new EditText(context);
        row.addView(holder.commentField);
        FrameLayout buttonContainer = new FrameLayout(context);
        holder.buttonContainer = buttonContainer;
        holder.submitButton = new TextView(context);
        holder.submitButton.setPadding(padding, padding, padding, padding);
        buttonContainer.addView(holder.submitButton);
        row.addView(buttonContainer);
        row.setTag(holder);
        return row;
    }

    /** A button that can be pressed shows in blue; one that can't, in grey. */
    public static void setButtonEnabled(boolean enabled, TextView button) {
        button.setEnabled(enabled);
        // The colour is resolved from the button's own context each call, so enabling and
        // disabling can alternate without keeping colours.
        button.setTextColor(ColorResolver.getColor(button.getContext(), enabled ? R.color.blue_5 : R.color.grey_5));
    }
}
