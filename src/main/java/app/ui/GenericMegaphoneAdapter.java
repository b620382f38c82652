/*
 * Adapter for megaphone rows that uses either a v3 layout or a profile layout and hands all
 * binding to MegaphoneHelper. populateViewType gives type 1 when the payload's version is "v3" in
 * any case and 0 otherwise, in line with the two types getViewTypeCount reports.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class GenericMegaphoneAdapter extends BaseRowAdapter {
    private final Context context;
    private final MegaphoneListener listener;

    public GenericMegaphoneAdapter(Context context, MegaphoneListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object extra, Object extra2) {
        if (view == null) {
            // Only a new view picks a layout: position 1 gets the v3 layout, any other the profile
            // one; a supplied view is reused as it is.
            if (position == 1) {
                view = MegaphoneHelper.inflateMegaphone(this.context, R.layout.generic_v3_megaphone);
            } else {
                view = MegaphoneHelper.inflateMegaphone(this.context, R.layout.profile_generic_megaphone);
            }
        }
        // bindMegaphone reads the holder that inflateMegaphone stored as the tag, so every view
        // passed here must come from it.
        MegaphoneHelper.bindMegaphone(this.context, (FeedItem) extra, view, this.listener);
        return view;
    }

    @Override
    public final void populateViewType(ItemBinder binder, Object extra, Object extra2) {
        FeedItem snapshot = (FeedItem) extra;
        Void v = (Void) extra2;
        if ("v3".equalsIgnoreCase(((MegaphoneModel) snapshot.payload).version)) {
            binder.setViewType(1);
        } else {
            binder.setViewType(0);
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }
}
