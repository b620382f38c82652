package app.ui;

import android.view.View;

import com.dalnera.save.model.SavedCollection;

// A tap on a collection of the save-to-collection sheet goes to the sheet, which puts the post in it or takes it out.
public final class CollectionClickListener implements View.OnClickListener {
    private final SavedCollectionsAdapter adapter;
    private final SavedCollection collection;

    public CollectionClickListener(SavedCollectionsAdapter adapter, SavedCollection collection) {
        this.adapter = adapter;
        this.collection = collection;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.openCollection(this.collection);
    }
}
