/*
 * Renders a single add-to-highlights row, inflating the layout once and reusing it through the
 * view holder kept in the view's tag. Each getView call rebinds the click listener and recomputes
 * the label from the highlight titles that HighlightsProvider.instance returns for the session.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.List;

public final class AddToHighlightsRowAdapter extends RowAdapter {
    private final HighlightsListener highlightsListener;
    private final UserSession mediaStore;

    public AddToHighlightsRowAdapter(UserSession userSession, HighlightsListener highlightsListener) {
        this.mediaStore = userSession;
        this.highlightsListener = highlightsListener;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object extra) {
        // A recycled view already carries its holder in the tag, so inflation and holder creation
        // happen only for a new view.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recipient_picker_add_to_highlights, viewGroup, false);
            view.setTag(new AddToHighlightsViewHolder(view));
        }
        AddToHighlightsViewHolder viewHolder = (AddToHighlightsViewHolder) view.getTag();
        UserSession userSession = this.mediaStore;
        Context context = viewGroup.getContext();
        HighlightsListener highlightsListener = this.highlightsListener;
        viewHolder.containerView.setOnClickListener(new AddToHighlightsClickListener(highlightsListener));
        List<String> highlightTitles = HighlightsProvider.instance.getHighlightTitles(userSession);
        // With no titles the plain add prompt is shown; otherwise the titles are joined with ", "
        // into the added message, e.g. titles Trips and Food give "Trips, Food".
        String text = highlightTitles.isEmpty() ? context.getResources().getString(R.string.recipient_picker_add_to_highlights) : context.getResources().getString(R.string.recipient_picker_added_to_highlights, StringFormatter.join(", ", highlightTitles));
        viewHolder.labelView.setText(text);
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void bindViewHolder(RowViewHolder rowViewHolder, Object item, Object extra) {
        rowViewHolder.setPosition(0);
    }
}
