/*
 * Row binder for the loading spinner shown while hashtag results are pending.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class HashtagLoadingItemBinder extends BaseRowAdapter {
    private final Context context;

    public HashtagLoadingItemBinder(Context context) {
        this.context = context;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void setViewType(ItemBinder itemBinder, Object item, Object state) {
        itemBinder.setType(0);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
        // The spinner layout has no data to bind, so a recycled view is returned as it is and a
        // new one is inflated only when none is given.
        return view == null ? LayoutInflater.from(this.context).inflate(R.layout.hashtag_loading_spinner, viewGroup, false) : view;
    }
}
