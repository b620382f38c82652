package app.ui;

import java.util.List;

// Gives the models shown inside a list row, by the row's key and index.
public interface ViewpointDataSource {
    List<ViewpointState> getSiblings(Object rowKey, int index);
}
