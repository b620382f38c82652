/*
 * Holds a row's placement flags, set through three methods. setPosition writes the same value to
 * position, index and rowIndex, and sets the first-row flags when it is 0. setExpanded keeps
 * expanded and collapsed opposite. setState records the position and then sets those flags.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

/** Where a row sits in a grid or carousel: its index, whether it is first or last, expanded or collapsed. */
public class CollectionState {
    public int position;
    public int index;
    public int rowIndex;
    /**
     * Starts at -1, and none of the methods here sets it.
     */
    public int lastIndex = -1;
    public boolean firstRow;
    public boolean isFirstRow;
    public boolean isLast;
    public boolean isLastRow;
    public boolean expanded;
    public boolean collapsed;
    public boolean noRowSpacing;
    public int D;
    public final Map carouselPositions = new HashMap();

    public void setPosition(int position, boolean last) {
        this.position = position;
        this.index = position;
        this.rowIndex = position;
        this.firstRow = position == 0;
        this.isFirstRow = this.firstRow;
        this.isLast = last;
        this.isLastRow = last;
    }

    public void setState(int position, boolean expanded) {
        this.position = position;
        setExpanded(position, expanded);
    }

    /**
     * Writes only the two flags; the position argument is not stored.
     */
    public void setExpanded(int position, boolean expanded) {
        this.expanded = expanded;
        this.collapsed = !expanded;
    }
}
