/*
 * Builds the live reels grid as rows of two from reelList and records which row each reel id falls
 * in. Each reel's cell state is kept by id in a separate map. rebuild drops all existing rows and
 * row indexes before adding new ones, so it is run after reelList changes. The cell states are not
 * cleared, so a reel keeps its state across rebuilds.
 */
package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The live reels screen's list: its reels laid out in rows of the grid, which row holds each reel, and each reel's cell state.
public final class ReelAdapter extends SectionedAdapter implements ReelStateProvider {
    private static final int COLUMNS = 2;
    /**
     * The source list read by rebuild; each entry is cast to ReelModel.
     */
    public final List reelList = new ArrayList();
    /**
     * Reel id to row index, filled only by rebuild.
     */
    public final Map rowCache = new HashMap();
    private final Map<String, ReelState> states = new HashMap<>();
    private final ReelGridAdapter gridAdapter;

    public ReelAdapter(Context context, UserSession userSession, ReelFragment fragment) {
        this.gridAdapter = new ReelGridAdapter(context, userSession, COLUMNS, fragment, this);
        init(this.gridAdapter);
    }

    public final void rebuild() {
        clearModels();
        rowCache.clear();
        // Rounds up: 5 reels give (5+1)/2 = 3 rows, and 0 reels give no rows.
        int rows = (reelList.size() + COLUMNS - 1) / COLUMNS;
        for (int row = 0; row < rows; row++) {
            int start = row * COLUMNS;
            // With 5 reels the rows start at 0, 2 and 4 with counts 2, 2 and 1.
            int count = Math.min(COLUMNS, reelList.size() - start);
            for (int i = start; i < start + count; i++) {
                // A repeated id keeps the row of its last occurrence.
                rowCache.put(((ReelModel) reelList.get(i)).getId(), row);
            }
            CollectionState state = new CollectionState();
            // The second argument marks the last row.
            state.setPosition(row, row == rows - 1);
            addModel(new ReelRow(new AssetList(reelList, start, count), reelList), state, gridAdapter);
        }
        // Runs even when there are no rows, so an empty list clears the view.
        updateListView();
    }

    public final int getRowIndex(ReelModel reel) {
        Integer row = (Integer) rowCache.get(reel.getId());
        // -1 for a reel that was not in reelList at the last rebuild.
        return row == null ? -1 : row;
    }

    @Override
    public final ReelState getState(ReelModel reel) {
        // Creates and stores a state the first time an id is asked for, so callers never get null.
        ReelState state = states.get(reel.getId());
        if (state == null) {
            state = new ReelState();
            states.put(reel.getId(), state);
        }
        return state;
    }

    public final void setCovered(ReelModel reel, boolean covered) {
        getState(reel).covered = covered;
    }
}
