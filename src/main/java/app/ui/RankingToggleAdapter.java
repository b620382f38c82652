/*
 * Binds a one-row spinner that chooses the comment sort order. The spinner's options come from a
 * string array set up once, when the row is inflated. Each bind then syncs the selection with the
 * RankingState and attaches or removes the selection listener that reports to the sort callbacks.
 * It also enables the spinner only once an order is known and no error is set.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import info.greensoft.igplus.R;

/**
 * Toggles the comment ranking mode, ie. "top" vs "recent".
 */
public final class RankingToggleAdapter extends RowAdapter {
    private final Context context;
    private final CommentEventCallbacks sortListener;

    public RankingToggleAdapter(Context context, CommentEventCallbacks sortListener) {
        this.context = context;
        this.sortListener = sortListener;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object data, Object state) {
        RankingToggleHolder holder;
        if (view == null) {
            Context context = this.context;
            view = LayoutInflater.from(context).inflate(R.layout.row_ranking_toggle, parent, false);
            holder = new RankingToggleHolder(view);
            view.setTag(holder);

            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                    R.array.comments_sorting_options, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.sortSpinner.setAdapter(adapter);
        }

        holder = (RankingToggleHolder) view.getTag();
        RankingState s = (RankingState) state;
        CommentEventCallbacks listener = this.sortListener;

        // Only an active state gets a listener; an inactive one clears it, so a recycled spinner
        // stops reporting choices.
        if (s.active) {
            holder.sortSpinner.setOnItemSelectedListener(new SortSelectionListener(listener));

            // Indices must match the order of entries in comments_sorting_options: RANKED is 0 and
            // LATEST_TOP is 1. Any other order is only logged and leaves the current selection.
            switch (s.getSortOrder()) {
                case RANKED:
                    holder.sortSpinner.setSelection(0);

                    break;
                case LATEST_TOP:
                    holder.sortSpinner.setSelection(1);

                    break;
                default:
                    Logger.warn("comments", "Unknown SortOrder: " + s.getSortOrder().getLabel());
            }

        } else {
            holder.sortSpinner.setOnItemSelectedListener(null);
        }

        // NOT_SET counts as still loading, so the spinner stays disabled until an order arrives,
        // and also while an error is present.
        final boolean isLoading = s.sortOrder == SortOrder.NOT_SET;
        holder.sortSpinner.setEnabled(!isLoading && (s.error == null));
        return view;
    }

    @Override
    public final void bindItem(RowViewHolder rowViewHolder, Object data, Object data2) {
        rowViewHolder.bind(0, (Media) data, (RankingState) data2);
    }

    @Override
    public final boolean isEnabledAt(int i, Object anyNode, Object state) {
        return true;
    }
}
