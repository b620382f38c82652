package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.filterkit.filter.IgFilter;

// An editing tool behind a row of effect tiles: it applies or restores the chosen strength, makes its adjuster view, marks the tile of the current filter and ends an adjustment.
public interface FilterTool {
    void applyCurrentStrength();

    void restoreSavedStrength();

    View createAdjusterView(Context context);

    boolean restoreSelection(EffectTileView tile, IgFilter filter);

    void onAdjustFinished(boolean accepted);

    boolean onTileLongPressed(View tile, ViewGroup container, IgFilter filter, EditCallback callback);

    String getSelectedName();
}
