package app.ui;

import android.view.View;

// A tap on the "view more" row asks its adapter's listener for more suggestions.
public final class ViewMoreClickListener implements View.OnClickListener {
    private final ViewMoreSuggestionsAdapter adapter;
    private final Object item;

    public ViewMoreClickListener(ViewMoreSuggestionsAdapter adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.callback != null) {
            this.adapter.callback.onViewMoreSuggestions((Integer) this.item);
        }
    }
}
