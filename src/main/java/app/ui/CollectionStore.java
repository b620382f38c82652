package app.ui;

import java.util.ArrayList;

public class CollectionStore {

    public ArrayList getEntries() {
        return null;
    }
}
