package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.filterkit.filter.IgFilter;

// An editing tool behind a row of effect tiles: bound to a photo's filter group it makes its adjuster view and edits the
// group live; it turns its effect off and on (to compare), marks the tile of the current filter and ends an adjustment,
// keeping the change or restoring the earlier values.
public interface FilterTool {
    void disableEffect();

    boolean bind(View view, ViewGroup toolsContainer, IgFilter filter, EditCallback callback);

    void enableEffect();

    String getTitle();

    boolean updateCheckState(EffectTileView tile, IgFilter filter);

    View createView(Context context);

    void release(boolean cancel);
}
