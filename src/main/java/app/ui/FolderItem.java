package app.ui;

// One folder of the device gallery as the folder picker lists it: its bucket id and name.
public class FolderItem {
    public final long id;
    public final String name;

    public FolderItem(long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
