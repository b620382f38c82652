/*
 * The listener and one saved collection are captured when the cell is bound, and each tap passes
 * that same collection to the listener's openCollection.
 */
package app.ui;

import android.view.View;

import com.dalnera.save.model.SavedCollection;

// A tap on a saved collection's cell opens the collection.
public final class CollectionClickHandler implements View.OnClickListener {
    private final CollectionSelectionListener listener;
    private final SavedCollection collection;

    public CollectionClickHandler(CollectionSelectionListener listener, SavedCollection collection) {
        this.listener = listener;
        this.collection = collection;
    }

    @Override
    public void onClick(View view) {
        this.listener.openCollection(this.collection);
    }
}
