package app.ui;

// A product option picked from a list: its name, the labels of its values still available, the one picked (-1 for
// none), whether it is the last option, and whether the page asks the user to pick one.
public final class OptionRowModel implements SelectorModel {
    public final int optionIndex;
    public final String name;
    public final String[] labels;
    public final int selectedIndex;
    public final boolean isLast;
    public boolean showSelectionError;

    public OptionRowModel(int optionIndex, String name, String[] labels, int selectedIndex, boolean isLast, boolean showSelectionError) {
        this.optionIndex = optionIndex;
        this.name = name;
        this.labels = labels;
        this.selectedIndex = selectedIndex;
        this.isLast = isLast;
        this.showSelectionError = showSelectionError;
    }
}
