package app.ui;

public class CollectionsDataSource {

    public SectionState getKey() {
        return null;
    }

    public int getCount() {
        return 0;
    }

    public Object getItem(int p0) {
        return null;
    }

    public SectionState getId() {
        return null;
    }

    public Object size() {
        return null;
    }

    public Object get(int p0) {
        return null;
    }

    public Object sectionState;
}
