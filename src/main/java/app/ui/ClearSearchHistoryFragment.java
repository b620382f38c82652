/*
 * Settings page with one clear-search-history action followed by an explanation text. The session
 * is read from the arguments in onCreate, and both rows are rebuilt on each resume. Tapping the
 * action row goes to ClearSearchHistoryClickListener, which holds this fragment and reads its
 * public session.
 */
package app.ui;

import android.os.Bundle;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class ClearSearchHistoryFragment extends SettingsListFragment implements AnalyticsModule {
    public UserSession userSession;

    @Override
    public final void configureActionBar(ActionBarHelper actionBarBuilder) {
        actionBarBuilder.setTitleRes(R.string.gdpr_search_history);
        actionBarBuilder.setBackButtonVisible(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceId = PerfTracer.beginTrace(this, -195191392);
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.parse(mArguments);
        PerfTracer.endTrace(this, -897700216, traceId);
    }

    @Override
    public final void onResume() {
        int traceId = PerfTracer.beginTrace(this, 212563537);
        super.onResume();
        List arrayList = new ArrayList();
        OptionRow optionRow = new OptionRow(R.string.clear_search_history, new ClearSearchHistoryClickListener(this));
        // The action row gets the blue_5 color straight from resources. The explanation row is
        // added after it, so it shows below the action.
        optionRow.color = getResources().getColor(R.color.blue_5);
        arrayList.add(optionRow);
        arrayList.add(new TextRowModel(getString(R.string.clear_search_history_explanation)));
        setItems(arrayList);
        PerfTracer.endTrace(this, 766062307, traceId);
    }

    @Override
    public final String getModuleName() {
        return "clear_search_history_page";
    }
}
