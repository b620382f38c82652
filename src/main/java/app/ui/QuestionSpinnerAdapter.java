/*
 * Serves the answer list plus a trailing hint from its own items list rather than from
 * ArrayAdapter's storage. getCount leaves the hint out of the dropdown, while getView shows the
 * hint when the spinner's position equals getCount.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates an adapter to allow the simulation of a hint for a Spinner
 * We use layout to display the text view, the last item is used for the string hint and is not counted
 */
public final class QuestionSpinnerAdapter extends ArrayAdapter<String> implements SpinnerAdapter {
    private List<String> items;

    public QuestionSpinnerAdapter(final Context context, final ProductSorter objects, final String hint) {
        super(context, R.layout.lead_ads_select_question_item);
        // The hint is added after all answers, so it sits one past the counted range. For answers
        // [A, B], items is [A, B, hint], getCount is 2 and position 2 renders the hint; with no
        // answers, position 0 does.
        this.items = new ArrayList();
        this.items.addAll(objects);
        this.items.add(hint);
    }

    @Override
    public final String getItem(final int position) {
        return this.items.get(position);
    }

    @Override
    public final int getCount() {
        return this.items.size() - 1;
    }

    @Override
    public final View getDropDownView(int position, View view, final ViewGroup viewGroup) {
        // The dropdown row layout's root must be a TextView for the cast below.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lead_ads_select_question_row, viewGroup, false);
        }

        ((TextView)view).setText(this.getItem(position));
        return view;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lead_ads_select_question_item, viewGroup, false);
        }

        final TextView textView = (TextView) view.findViewById(R.id.item_text);
        // Both branches set the hint, the text and a color, because a recycled view may have shown
        // the other case.
        if (position == this.getCount()) {
            textView.setHint(this.getItem(position));
            textView.setText("");
            textView.setHintTextColor(ColorResolver.getColor(textView.getContext(), R.color.grey_3));
        }
        else {
            textView.setHint("");
            textView.setText((CharSequence)this.getItem(position));
            textView.setTextColor(ColorResolver.getColor(textView.getContext(), R.color.grey_9));
        }

        return view;
    }
}
