package app.ui;

import java.util.ArrayList;

/** Per-session store of saved collections. */
public class CollectionStore {

    public ArrayList getEntries() {
        return null;
    }

    public static CollectionStore getInstance(Object p0) {
        return null;
    }

    public boolean isSaved(Object p0) {
        return false;
    }

    public boolean contains(Object p0) {
        return false;
    }
}
