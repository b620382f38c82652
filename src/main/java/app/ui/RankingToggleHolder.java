/*
 * Keeps the ranking toggle row's sort spinner, found by id.
 */
package app.ui;

import android.view.View;
import android.widget.Spinner;

import info.greensoft.igplus.R;

public final class RankingToggleHolder {
    public final Spinner sortSpinner;

    public RankingToggleHolder(View view) {
        sortSpinner = (Spinner) view.findViewById(R.id.row_comment_ranking_toggle);
    }
}
