/*
 * Wires the GIF drawer's views when its layout inflates. It fills GifsDrawer's public view fields,
 * attaches the adapter, layout manager and spacing, and sends clear-button taps to the drawer.
 * Until this runs, those fields are null.
 */
package app.ui;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

public final class GifsDrawerViewBinder implements InflateListener {
    public final GifsDrawer drawer;

    public GifsDrawerViewBinder(GifsDrawer gifsDrawer) {
        this.drawer = gifsDrawer;
    }

    @Override
    public final void onInflate(View view) {
        this.drawer.recyclerView = (RecyclerView) view.findViewById(R.id.gifs_drawer_hscroll);
        this.drawer.recyclerView.setAdapter(this.drawer.adapter);
        this.drawer.recyclerView.setLayoutManager(new ListLayoutManager(view.getContext(), 0, false));
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip relayout of itself on each update.
        this.drawer.recyclerView.setHasFixedSize(true);
        this.drawer.loadingSpinner = view.findViewById(R.id.loading_spinner);
        this.drawer.searchEditText = (SearchEditText) view.findViewById(R.id.direct_gifs_search_edit_text);
        this.drawer.searchEditText.setAllowTextSelection(true);
        this.drawer.emptyView = view.findViewById(R.id.empty_view);
        this.drawer.clearButton = view.findViewById(R.id.clear_button);
        AvatarViewBuilder clickTargetHelper = new AvatarViewBuilder(this.drawer.clearButton);
        // The drawer is the click listener, so its onItemClick handles the clear button.
        clickTargetHelper.listener = this.drawer;
        clickTargetHelper.highlightOnPress = true;
        clickTargetHelper.scaleOnPress = true;
        clickTargetHelper.attach();
        Resources resources = this.drawer.recyclerView.getContext().getResources();
        this.drawer.recyclerView.addItemDecoration(new SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.direct_gifs_drawer_item_horizontal_inset_width), resources.getDimensionPixelSize(R.dimen.direct_gifs_drawer_item_horizontal_spacing)));
        // Apply a translation requested before the view was inflated
        view.setTranslationY(this.drawer.pendingTranslationY);
    }
}
