/*
 * Adapter for newsfeed megaphone rows that inflates either the v3 layout or the newsfeed layout
 * and passes all binding to MegaphoneHelper.bindMegaphone. getView picks the layout from the
 * payload model's version, while populateViewType reads the snapshot's megaphone field and gives
 * type 1 only when that field is non-null and its version is "v3" in any case.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class NewsfeedMegaphoneAdapter extends BaseRowAdapter {
    private final Context context;
    private final MegaphoneListener listener;

    public NewsfeedMegaphoneAdapter(Context context, MegaphoneListener megaphoneListener) {
        this.context = context;
        this.listener = megaphoneListener;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object state) {
        FeedSnapshot feedSnapshot = (FeedSnapshot) item;
        // The payload must be a MegaphoneModel, or this cast throws.
        MegaphoneModel megaphoneModel = (MegaphoneModel) feedSnapshot.payload;
        // A reused view is bound as it is; only a new view picks a layout by version.
        if (view == null) {
            if ("v3".equalsIgnoreCase(megaphoneModel.version)) {
                view = MegaphoneHelper.inflateMegaphone(this.context, R.layout.generic_v3_megaphone);
            } else {
                view = MegaphoneHelper.inflateMegaphone(this.context, R.layout.newsfeed_generic_megaphone);
            }
        }
        if ("v3".equalsIgnoreCase(megaphoneModel.version));
        MegaphoneHelper.bindMegaphone(this.context, feedSnapshot, view, this.listener);
        return view;
    }

    @Override
    public final void populateViewType(ItemBinder itemBinder, Object item, Object state) {
        FeedSnapshot feedSnapshot = (FeedSnapshot) item;
        Void unused = (Void) state;
        MegaphoneModel megaphoneModel = feedSnapshot.megaphone;
        // A null megaphone falls back to type 0 rather than throwing.
        if (megaphoneModel == null || !"v3".equalsIgnoreCase(megaphoneModel.version)) {
            itemBinder.setViewType(0);
        } else {
            itemBinder.setViewType(1);
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }
}
