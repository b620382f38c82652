/*
 * The dialog rebuilds the current query from the JSON string in its arguments. It builds one radio
 * group for metrics and one for timeframes from parallel key and label arrays, pre-checking the
 * buttons that match the query. Done reads the checked keys back from the buttons' tags into a new
 * query. It then updates the target list's summary, adapter and loader; Cancel just closes the
 * dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import info.greensoft.igplus.R;

import java.io.IOException;

/**
 * The story insights list's filter: a metric and a time span, each one choice; Done hands the new query to the list
 * (the target fragment), which loads again.
 */
public final class InsightsFilterDialog extends DialogFragment {
    /**
     * The arguments must hold the query JSON under this key, or the dialog cannot be built.
     */
    public static final String QUERY_KEY = "InsightsFilterDialog.QUERY";
    public static final String MEDIA_TYPE_KEY = "InsightsFilterDialog.MEDIA_TYPE";

    public RadioGroup metrics;
    public RadioGroup timeframes;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        StoryFilters query;
        try {
            query = InsightsQueryJsonParser.parseFromJson(getArguments().getString(QUERY_KEY));
        } catch (IOException e) {
            // A query that cannot be parsed stops creation of the dialog.
            throw new IllegalArgumentException("exception on parse new api query");
        }
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        this.metrics = choices(StoryInsightsUtil.storyMetricKeys, StoryInsightsUtil.storyMetricLabels, query.metric);
        this.timeframes = choices(StoryInsightsUtil.storyTimeframeKeys, StoryInsightsUtil.storyTimeframeLabels, query.timeframe);
        content.addView(this.metrics);
        content.addView(this.timeframes);
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.filter).setView(content)
                .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        apply();
                    }
                }).setNegativeButton(R.string.cancel, null).create();
    }

    private RadioGroup choices(String[] keys, String[] labels, String selected) {
        RadioGroup group = new RadioGroup(getActivity());
        for (int i = 0; i < keys.length; i++) {
            RadioButton button = new RadioButton(getActivity());
            // Ids start at 1 because RadioGroup uses -1 for "nothing checked"; three keys give ids
            // 1, 2 and 3. Both groups reuse the same ids, which works because each group looks
            // only among its own buttons.
            button.setId(i + 1);
            button.setTag(keys[i]);
            // The labels array must be at least as long as the keys array.
            button.setText(labels[i]);
            group.addView(button);
            // If the selected value matches no key, nothing is checked and checkedKey later
            // returns null for that group.
            if (keys[i].equals(selected)) {
                group.check(button.getId());
            }
        }
        return group;
    }

    private static String checkedKey(RadioGroup group) {
        // With nothing checked the id is -1, and findViewById returns null for it, giving a null
        // key.
        RadioButton checked = group.findViewById(group.getCheckedRadioButtonId());
        return checked == null ? null : (String) checked.getTag();
    }

    public void apply() {
        // The target fragment must be set to an InsightsStoriesFragment before Done is pressed.
        InsightsStoriesFragment list = (InsightsStoriesFragment) getTargetFragment();
        list.insightsQuery = new StoryFilters(checkedKey(this.metrics), checkedKey(this.timeframes));
        list.filterTextView.setText(StoryInsightsUtil.buildFilterSummary(list.getContext(), list.insightsQuery));
        // The adapter takes the new query before the loader reloads, with the forced flag set.
        list.storyAdapter.setData(list.insightsQuery, null);
        list.loader.load(list.insightsQuery, true);
    }
}
