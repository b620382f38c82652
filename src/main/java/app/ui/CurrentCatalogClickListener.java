package app.ui;

import android.view.View;

// A tap on the current catalog row of a product search.
public final class CurrentCatalogClickListener implements View.OnClickListener {
    private final TagSearchModel model;

    public CurrentCatalogClickListener(TagSearchModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        this.model.onCurrentCatalogClicked();
    }
}
