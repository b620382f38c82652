package app.ui;

import java.util.Map;

public class CollectionState {

    public boolean isFirstRow;
    public int position;
    public boolean firstRow;
    public int rowIndex;
    public Map carouselPositions;
    public boolean expanded;
    public Object index;
    public boolean collapsed;
    public boolean C;
    public int D;
    public int isLast;
    public boolean isLastRow;

    public void setExpanded(int p0, boolean p1) {
    }

    public void setPosition(int p0, boolean p1) {
    }

    public void setState(int p0, boolean p1) {
    }
}
