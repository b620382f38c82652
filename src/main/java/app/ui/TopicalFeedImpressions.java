package app.ui;

import java.util.List;

// The cells, tabs and pages of a cluster feed page as they are seen.
public interface TopicalFeedImpressions {
    void onCellSelected(ClusterCell cell, int totalVisibleTime);

    void onTabChanged(int index);

    void onFeedPageLoaded(String currentFeedFilterId, int state, List metadataSet, BaseViewHolder updatedHolder, String feedFilterId);

    void onFeedPageError(String feedFilterId, int errorNum, List metadataSet);
}
