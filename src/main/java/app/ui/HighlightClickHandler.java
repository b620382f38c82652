package app.ui;

import android.view.View;

import com.dalnera.archive.fragment.ArchivePrivateHighlightsFragment;

/** A tap on a private highlight's cell: the highlights screen opens it in the story viewer. */
public final class HighlightClickHandler implements View.OnClickListener {
    private final ArchivePrivateHighlightsFragment fragment;
    private final ReelModel reel;
    private final HighlightCell cell;

    public HighlightClickHandler(ArchivePrivateHighlightsFragment fragment, ReelModel reel, HighlightCell cell) {
        this.fragment = fragment;
        this.reel = reel;
        this.cell = cell;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onHighlightClicked(this.reel, this.cell);
    }
}
