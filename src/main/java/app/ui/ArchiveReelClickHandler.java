/*
 * Forwards a tap on one cell of an archive grid row to the fragment, which opens the reels
 * starting at that cell's item.
 */
package app.ui;

import android.view.View;

import java.util.List;

import com.dalnera.archive.fragment.ArchiveReelFragment;

// Tapping a cell of the story archive grid opens the archive's reels at that cell's item.
public final class ArchiveReelClickHandler extends ReelClickHandler {
    public final ArchiveReelFragment fragment;
    public final ReelViewModel model;
    public final List items;
    public final ReelCell cell;
    public final int startPosition;
    public final int column;

    public ArchiveReelClickHandler(ArchiveReelFragment fragment, ReelViewModel model, List items, ReelCell cell, int startPosition, int column) {
        this.fragment = fragment;
        this.model = model;
        this.items = items;
        this.cell = cell;
        this.startPosition = startPosition;
        this.column = column;
    }

    @Override
    public void onClick(View view) {
        // The row's first index plus the column gives the item's place in items. For example,
        // startPosition 6 and column 2 open the reels at index 8.
        this.fragment.onReelClicked(this.model, this.items, this.startPosition + this.column);
    }
}
