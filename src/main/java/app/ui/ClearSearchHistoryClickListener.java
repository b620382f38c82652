/*
 * Click handler for the clear-search-history row; it asks for confirmation in a dialog before
 * anything is cleared.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class ClearSearchHistoryClickListener implements View.OnClickListener {
    public final ClearSearchHistoryFragment fragment;

    public ClearSearchHistoryClickListener(ClearSearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceId = PerfTracer.beginClickTrace(this, -1339289337);
        // Only the primary button carries an action, a ClearSearchHistoryConfirmListener on the
        // same fragment; cancel passes null and just dismisses the dialog.
        new DialogBuilder3(this.fragment.getContext()).setTitleResource(R.string.are_you_sure).setPrimaryButton(R.string.yes_im_sure, new ClearSearchHistoryConfirmListener(this.fragment)).setNegativeButton(R.string.cancel, null).create().show();
        PerfTracer.endClickTrace(this, -10131300, traceId);
    }
}
