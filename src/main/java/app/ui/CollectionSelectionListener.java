package app.ui;

import com.dalnera.save.model.SavedCollection;

// Told when the user taps a saved collection.
public interface CollectionSelectionListener {
    void openCollection(SavedCollection collection);
}
