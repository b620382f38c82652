/*
 * Lists a survey question's choices as CheckedTextView rows, one per entry in item.choices, and
 * checks those whose ids are in item.picked.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import info.greensoft.igplus.R;

// A survey question's choices, each checked once picked.
public final class ChoiceAdapter extends BaseAdapter {
    private final Context context;
    private final SurveyQuestionItem item;

    public ChoiceAdapter(Context context, SurveyQuestionItem item, boolean requiresConfirmation, boolean readOnly) {
        this.context = context;
        this.item = item;
    }

    @Override
    public int getCount() {
        return this.item.choices.size();
    }

    @Override
    public SurveyChoice getItem(int position) {
        return this.item.choices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay stable only while the choices list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is already a CheckedTextView; any other view is
        // replaced by a new one.
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView : new CheckedTextView(this.context);
        int padding = this.context.getResources().getDimensionPixelSize(R.dimen.row_padding);
        row.setPadding(padding, padding, padding, padding);
        row.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
        SurveyChoice choice = getItem(position);
        row.setText(choice.text);
        row.setChecked(this.item.picked.contains(choice.id));
        // mutate keeps this alpha change from reaching other users of the same checkbox resource.
        // Alpha 0 hides the mark of an unpicked row while the mark still takes its width, so the
        // texts line up.
        row.getCheckMarkDrawable().mutate().setAlpha(row.isChecked() ? 255 : 0);
        return row;
    }
}
