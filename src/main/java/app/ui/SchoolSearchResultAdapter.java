/*
 * Binds SchoolInfo items to search result rows, keeping a view holder in each row's tag. Every row
 * gets a click listener that carries the search listener and its school, and the location line is
 * built from the school's city and state.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class SchoolSearchResultAdapter extends RowAdapter {
    private final Context context;
    private final SchoolSearchListener listener;

    public SchoolSearchResultAdapter(Context context, SchoolSearchListener schoolSearchListener) {

        this.context = context;
        this.listener = schoolSearchListener;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.row_school_search_result, null);
            view.setTag(new SchoolSearchResultViewHolder(view));
        }
        SchoolSearchResultViewHolder schoolSearchResultViewHolder = (SchoolSearchResultViewHolder) view.getTag();
        SchoolInfo schoolInfo = (SchoolInfo) item;
        SchoolSearchListener schoolSearchListener = this.listener;
        // The listener is rebuilt on every bind, so a recycled row never keeps the previous
        // school.
        schoolSearchResultViewHolder.root.setOnClickListener(new SchoolResultClickListener(schoolSearchListener, schoolInfo));
        schoolSearchResultViewHolder.name.setText(schoolInfo.getName());
        // With both city and state present, the formatted address string is shown. With only one,
        // that value is shown alone; with neither, the state value is set as it is. For example, a
        // city with an empty state shows just the city.
        if (TextUtils.isEmpty(schoolInfo.getCity()) || TextUtils.isEmpty(schoolInfo.getState())) {
            if (!TextUtils.isEmpty(schoolInfo.getCity())) {
                schoolSearchResultViewHolder.location.setText(schoolInfo.getCity());
            } else {
                schoolSearchResultViewHolder.location.setText(schoolInfo.getState());
            }
        } else {
            schoolSearchResultViewHolder.location.setText(this.context.getString(R.string.search_school_address, schoolInfo.getCity(), schoolInfo.getState()));
        }
        return view;
    }

    @Override
    public final void bindViewHolder(ViewTypeBuilder viewTypeCollector, Object item, Object state) {
        SchoolInfo schoolInfo = (SchoolInfo) item;
        Void extra = (Void) state;
        // All rows share view type 0, the only type that getViewTypeCount reports.
        viewTypeCollector.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
