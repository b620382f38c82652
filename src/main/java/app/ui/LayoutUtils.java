/*
 * Static helpers for the saved collections grid. They compute margins and column width from
 * dimension resources, and classify a cell's edge position in its row. Two scans over the rows of
 * a CollectionsStore set or look for a collection's cover media.
 */
package app.ui;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalnera.save.model.SavedCollection;

import info.greensoft.igplus.R;

public final class LayoutUtils {
    /**
     * Writes only the start and bottom margins; other margins keep their values. The last row
     * takes precedence over the small-bottom-margin option.
     */
    public static void applyMargins(Context context, LinearLayout.LayoutParams lp, boolean isLastItem,
            boolean isLastRow, boolean usesSmallerBottomMargin)
    {
        int regularMarginPx = context.getResources().getDimensionPixelSize(
            R.dimen.save_home_collections_margin);
        int sideMarginPx = context.getResources().getDimensionPixelSize(
            R.dimen.save_home_collections_side_margin);
        int topBottomMarginPx = context.getResources().getDimensionPixelSize(
            R.dimen.save_home_collections_top_bottom_margin);
        if (isLastItem) {
            MarginUtil.setMarginStart(lp, sideMarginPx);
        } else {
            MarginUtil.setMarginStart(lp, regularMarginPx);
        }
        if (isLastRow) {
            lp.bottomMargin = topBottomMarginPx;
        } else if (usesSmallerBottomMargin) {
            lp.bottomMargin = context.getResources().getDimensionPixelSize(
                R.dimen.save_home_collections_bottom_margin_small);
        } else {
            lp.bottomMargin = regularMarginPx;
        }
    }

    /**
     * positionInRow 0 gives FIRST before the count is checked. Otherwise the result is LAST once
     * positionInRow + currentPosition reaches the item count. For example, with count 5,
     * currentPosition 4 and positionInRow 1, 5 >= 5 gives LAST, while positionInRow 0 would still
     * give FIRST.
     */
    public static EdgePosition getEdgePosition(CollectionsStore collectionsStore,
            int currentPosition, int positionInRow)
    {
        if (positionInRow == 0) {
            return EdgePosition.FIRST;
        }
        boolean isLastColumn = positionInRow + currentPosition >= collectionsStore.getItemCount();
        if (isLastColumn) {
            return EdgePosition.LAST;
        }
        else
        {
            return EdgePosition.MIDDLE;
        }
    }

    /**
     * Two columns share the screen width minus two side margins and one regular gap. For example,
     * width 1080, side 16 and regular 8 give (1080 - 40) / 2 = 520; integer division drops an odd
     * pixel.
     */
    public static int getColumnWidth(Context context) {
        int regularMarginPx = context.getResources().getDimensionPixelSize(
                R.dimen.save_home_collections_margin);
        int sideMarginPx = context.getResources().getDimensionPixelSize(
                R.dimen.save_home_collections_side_margin);
        int totalMargin = sideMarginPx + regularMarginPx + sideMarginPx;
        return (ViewUtils.getScreenWidth(context) - totalMargin) / 2;
    }

    public static void setCollectionCover(CollectionsStore collectionsStore,
            String collectionId, FeedItem feedItem)
    {
        // Every cell must be a SavedCollection. The break leaves only the inner loop, so later
        // rows are still scanned and a repeated id in another row also gets the cover.
        for (int i = 0; i < collectionsStore.getRowCount(); i++) {
            CollectionsDataSource dataSource = collectionsStore.getRow(i);
            for (int j = 0; j < dataSource.size(); j++) {
                if (((SavedCollection) dataSource.get(j))
                        .id.equals(collectionId)) {
                    ((SavedCollection) dataSource
                            .get(j))
                            .coverMedia = feedItem.getMedia();
                    break;
                }
            }
        }
    }

    public static boolean containsMedia(CollectionsStore collectionsStore, FeedItem feedItem)
    {
        for (int i = 0; i < collectionsStore.getRowCount(); i++) {
            CollectionsDataSource dataSource = collectionsStore.getRow(i);
            for (int j = 0; j < dataSource.size(); j++) {
                // Cells without cover media are skipped. A match is either an exact id or equal
                // normalized ids, and the first match returns true.
                Media storedMedia =
                        ((SavedCollection) dataSource
                                .get(j)).coverMedia;
                if (storedMedia != null
                        && (storedMedia.getId().equals(feedItem.getId())
                            || FeedItemPredicates.normalizeId(
                                storedMedia.getId())
                            .equals(
                            FeedItemPredicates.normalizeId(
                                feedItem.getId())))) {
                    return true;
                }
            }
        }
        return false;
    }
}
