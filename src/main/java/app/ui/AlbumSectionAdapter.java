/*
 * Builds a sectioned list with the album preview first, then a header, then rows of photo grid
 * cells from the items list. rebuild clears the models and re-adds them in that order. The
 * constructor registers a listener on the media loader and gives it this adapter. Per-row
 * SectionState objects are cached by data-source key, so a row keeps the same state object across
 * rebuilds.
 */
package app.ui;

import android.content.Context;

import com.dalnera.creation.base.CreationSession;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AlbumSectionAdapter extends BaseSectionAdapter implements Refreshable {
    public final AlbumPreviewAdapter albumAdapter;
    public final PhotoGridAdapter gridAdapter;
    private final Map sectionCache = new HashMap();
    public final SectionTitleRowAdapter headerAdapter;
    public final CreationSession session;
    public final List items = new ArrayList();
    public final ViewModelSource gridConfig;

    public AlbumSectionAdapter(Context context, CreationSession session, UserSession userSession, MediaLoader mediaRepository, ViewModelSource gridConfig, AnalyticsModule moduleLabel) {
        this.session = session;
        this.gridConfig = gridConfig;
        mediaRepository.addMediaListener(new AlbumRefreshListener(this, mediaRepository));
        this.albumAdapter = new AlbumPreviewAdapter(context, userSession, mediaRepository);
        this.headerAdapter = new SectionTitleRowAdapter(context.getResources().getString(R.string.creation_preview_header_title));
        this.gridAdapter = new PhotoGridAdapter(gridConfig, moduleLabel);
        init(this.albumAdapter, this.headerAdapter, this.gridAdapter);
    }

    public final void rebuild() {
        int i = 0;
        clear();
        addModel(this.session, this.albumAdapter);
        // The header and grid appear only with two or more items; with zero or one item only the
        // preview row is shown.
        if (this.items.size() > 1) {
            addModel(null, this.headerAdapter);
            // one grid row per full set of columns
            int size = this.items.size() / this.gridConfig.columnCount;
            while (i < size) {
                CollectionsDataSource collectionsDataSource = new CollectionsDataSource(this.items, this.gridConfig.columnCount * i, this.gridConfig.columnCount);
                SectionState sectionState = this.getSection(collectionsDataSource.getKey());
                // Only the final row is flagged as last, and PhotoGridAdapter gives that row no
                // bottom spacing.
                sectionState.setRowPosition(i, i == size + -1);
                addModelWithState(collectionsDataSource, sectionState, this.gridAdapter);
                i++;
            }
        }
        updateListView();
    }

    @Override
    public final SectionState getSection(String key) {
        SectionState sectionState = (SectionState) this.sectionCache.get(key);
        if (sectionState != null) {
            return sectionState;
        }
        SectionState sectionState2 = new SectionState();
        this.sectionCache.put(key, sectionState2);
        return sectionState2;
    }
}
